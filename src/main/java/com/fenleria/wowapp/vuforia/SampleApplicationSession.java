package com.fenleria.wowapp.vuforia;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fenleria.wowapp.activity.ARDetectionActivity;
import com.fenleria.wowapp.vuforia.utils.LoadingDialogHandler;
import com.qualcomm.vuforia.CameraDevice;
import com.qualcomm.vuforia.State;
import com.qualcomm.vuforia.Vuforia;

/**
 * The AR session of an activity: initialises Vuforia and the activity's trackers and loads their
 * data off the UI thread, runs the camera and the trackers, and hands each frame's State to the
 * activity (SampleApplicationControl).
 */
public class SampleApplicationSession implements Vuforia.UpdateCallbackInterface {

    private final SampleApplicationControl control;
    /**
     * Set by initAR. startAR casts it to ARDetectionActivity, so only that activity can start AR.
     */
    private Activity activity;
    /**
     * Remembered so that resumeAR restarts the same camera.
     */
    private int camera;
    /**
     * True from startAR to stopAR. pauseAR leaves it set, so resumeAR knows to restart the camera.
     */
    private boolean started = false;

    public SampleApplicationSession(SampleApplicationControl control) {
        this.control = control;
    }

    /**
     * Initialises AR in the background; onInitARDone then runs on the UI thread, with the
     * exception of the step that failed.
     */
    public void initAR(final Activity activity, int orientation) {
        this.activity = activity;
        // The orientation is set on the calling thread, before initialisation begins.
        activity.setRequestedOrientation(orientation);
        // Vuforia init and data loading are slow, so they run off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SampleApplicationException error = initInBackground();
                // Posted to the main looper, so registration and onInitARDone run on the UI
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            // Frames reach the activity only after a successful init.
                            Vuforia.registerCallback(SampleApplicationSession.this);
                        }
                        control.onInitARDone(error);
                    }
                });
            }
        }).start();
    }

    private SampleApplicationException initInBackground() {
        try {
            // A negative result means failure. Each later step runs only if the one before it
            // succeeded.
            if (Vuforia.init(activity) < 0) {
                return new SampleApplicationException(SampleApplicationException.INITIALIZATION_FAILURE,
                        "Vuforia could not be initialised");
            }
            if (!control.doInitTrackers()) {
                return new SampleApplicationException(SampleApplicationException.TRACKERS_INITIALIZATION_FAILURE,
                        "The trackers could not be initialised");
            }
            if (!control.doLoadTrackersData()) {
                return new SampleApplicationException(SampleApplicationException.LOADING_TRACKERS_FAILURE,
                        "The trackers' data could not be loaded");
            }
        } catch (RuntimeException e) {
            // A runtime failure in any of the three steps is reported with the loading code.
            return new SampleApplicationException(SampleApplicationException.LOADING_TRACKERS_FAILURE, e.toString());
        }
        return null;
    }

    /** Starts the camera and the trackers; AR is then ready and the loading dialog hides. */
    public void startAR(int camera) throws SampleApplicationException {
        this.camera = camera;
        // start runs only if init succeeded. On failure the trackers are not started and started
        // stays false.
        if (!CameraDevice.getInstance().init(camera) || !CameraDevice.getInstance().start()) {
            throw new SampleApplicationException(SampleApplicationException.CAMERA_INITIALIZATION_FAILURE,
                    "The camera could not be started");
        }
        control.doStartTrackers();
        // Set before the dialog hides, so a pause from here on stops the camera.
        started = true;
        ((ARDetectionActivity) activity).loadingDialogHandler.sendEmptyMessage(LoadingDialogHandler.HIDE_LOADING_DIALOG);
    }

    /** Stops the camera and the trackers, unloads the data and ends Vuforia. */
    public void stopAR() throws SampleApplicationException {
        // The camera is stopped only if it was started.
        if (started) {
            stopCamera();
            started = false;
        }
        // Unload, deinit and Vuforia.deinit all run before either failure is thrown. When both
        // fail, the unload failure is the one thrown.
        boolean unloaded = control.doUnloadTrackersData();
        boolean deinitialised = control.doDeinitTrackers();
        Vuforia.deinit();
        if (!unloaded) {
            throw new SampleApplicationException(SampleApplicationException.UNLOADING_TRACKERS_FAILURE,
                    "The trackers' data could not be unloaded");
        }
        if (!deinitialised) {
            throw new SampleApplicationException(SampleApplicationException.TRACKERS_DEINITIALIZATION_FAILURE,
                    "The trackers could not be deinitialised");
        }
    }

    /** Back in front: Vuforia resumes, and the camera with it when AR had started. */
    public void resumeAR() throws SampleApplicationException {
        // Vuforia resumes before the camera restarts.
        Vuforia.onResume();
        if (started) {
            // startAR also sends the message that hides the loading dialog again.
            startAR(camera);
        }
    }

    /** Leaving the front: the camera stops, AR stays started for resumeAR. */
    public void pauseAR() throws SampleApplicationException {
        // The camera and trackers stop before Vuforia pauses.
        if (started) {
            stopCamera();
        }
        Vuforia.onPause();
    }

    /** The video background follows the screen; it is the renderer's and is not drawn here. */
    public void onConfigurationChanged() {
    }

    private void stopCamera() {
        // The trackers stop first, then the camera is stopped and deinitialised.
        control.doStopTrackers();
        CameraDevice.getInstance().stop();
        CameraDevice.getInstance().deinit();
    }

    @Override
    public void QCAR_onUpdate(State state) {
        // Registered only after a successful init, so this never runs before it.
        control.onQCARUpdate(state);
    }
}
