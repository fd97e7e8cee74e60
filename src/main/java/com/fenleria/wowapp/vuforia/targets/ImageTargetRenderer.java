package com.fenleria.wowapp.vuforia.targets;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.fenleria.wowapp.activity.LandmarkDetailActivity;
import com.fenleria.wowapp.gallery.GalleryDatabase;
import com.fenleria.wowapp.gallery.GalleryItem;
import com.fenleria.wowapp.vuforia.SampleApplicationSession;
import com.fenleria.wowapp.vuforia.utils.Texture;
import com.qualcomm.vuforia.Renderer;
import com.qualcomm.vuforia.State;
import com.qualcomm.vuforia.Trackable;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The image targets' renderer: on each frame while it is active, the first trackable in view is the
 * detected target; its landmark or location (GalleryDatabase.getDetectedItemByName) opens in
 * LandmarkDetailActivity. The video background and the models over the targets are Vuforia's
 * drawing and are not drawn here.
 */
public class ImageTargetRenderer implements GLSurfaceView.Renderer {

    /** Frames are looked at only while this is set; it clears once a target has been opened. */
    public boolean mIsActive = false;

    private final Activity activity;
    private final ImageTargetRendererCallback callback;
    private Vector<Texture> textures;

    /**
     * @param session the AR session whose camera frames this draws
     */
    public ImageTargetRenderer(Activity activity, SampleApplicationSession session, ImageTargetRendererCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setTextures(Vector<Texture> textures) {
        this.textures = textures;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // While inactive, begin and end are not called and no State is read.
        if (!mIsActive) {
            return;
        }
        // begin and end are paired; end runs whether or not a target was found.
        State state = Renderer.getInstance().begin();
        if (state.getNumTrackableResults() > 0) {
            // Cleared on the drawing thread before explore posts its work, so later frames do not
            // open the place again.
            mIsActive = false;
            // Only the first trackable counts when several are in view.
            explore(state.getTrackableResult(0).getTrackable());
        }
        Renderer.getInstance().end();
    }

    /** Opens the detected target's place, on the UI thread. */
    private void explore(final Trackable trackable) {
        // Starting an activity and the callbacks belong on the UI thread, not the thread that
        // draws frames.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onDetected runs before the detail screen starts, and onExplored after it has
                // been started.
                callback.onDetected();
                GalleryItem item = GalleryDatabase.getDetectedItemByName(trackable.getName());
                Intent intent = new Intent(activity, LandmarkDetailActivity.class);
                // Landmark type 1 becomes index 0, matching the targets' order in Constants.
                intent.putExtra("index", item.getLandmarkType() - 1);
                intent.putExtra("subindex", item.getLandmarkSubType());
                activity.startActivity(intent);
                callback.onExplored();
            }
        });
    }
}
