// Stand-in for Vuforia's Renderer (com.qualcomm.vuforia, a renderer, not served): begin() gives the
// State of the last camera frame; it draws no video background.
package com.qualcomm.vuforia;

public class Renderer {

    private static final Renderer INSTANCE = new Renderer();

    public static Renderer getInstance() {
        return INSTANCE;
    }

    public State begin() {
        return CameraDevice.getInstance().getLastState();
    }

    public void end() {
    }
}
