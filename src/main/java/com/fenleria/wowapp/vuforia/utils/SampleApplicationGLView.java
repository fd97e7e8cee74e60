package com.fenleria.wowapp.vuforia.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

/**
 * The OpenGL ES 2.0 view that the AR renderer draws in.
 */
public class SampleApplicationGLView extends GLSurfaceView {

    public SampleApplicationGLView(Context context) {
        super(context);
    }

    /**
     * @param translucent whether the view is see-through (RGBA 8888), else RGB 565
     * @param depth the depth buffer's size
     * @param stencil the stencil buffer's size
     */
    public void init(boolean translucent, int depth, int stencil) {
        // A see-through view needs a surface format with alpha; the 8888 config below supplies the
        // matching alpha bits.
        if (translucent) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        // Asks for an OpenGL ES 2.0 context. GLSurfaceView needs this set before a renderer is
        // attached.
        setEGLContextClientVersion(2);
        if (translucent) {
            setEGLConfigChooser(8, 8, 8, 8, depth, stencil);
        } else {
            // No alpha bits here, so the surface is opaque 16-bit color.
            setEGLConfigChooser(5, 6, 5, 0, depth, stencil);
        }
    }
}
