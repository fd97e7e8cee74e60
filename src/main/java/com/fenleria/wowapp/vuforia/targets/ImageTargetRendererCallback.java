package com.fenleria.wowapp.vuforia.targets;

/**
 * Told by ImageTargetRenderer when a target is seen and when its place has been opened.
 */
public interface ImageTargetRendererCallback {

    /**
     * Both run on the UI thread, in this order, once per detection.
     */
    void onDetected();

    void onExplored();
}
