/*
 * Reads a picture from the app's assets and turns it into a width, a height and a direct buffer of
 * RGBA bytes, four per pixel, or gives null when the asset can't be opened or decoded.
 */
package com.fenleria.wowapp.vuforia.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A texture read from the app's assets: its size and its RGBA pixels.
 */
public class Texture {

    public int mWidth;
    public int mHeight;
    public ByteBuffer mData;

    /**
     * @return the texture of that picture, or null when it can't be read
     */
    public static Texture loadTextureFromApk(String fileName, AssetManager assets) {
        try {
            InputStream in = assets.open(fileName, AssetManager.ACCESS_BUFFER);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // Closing in finally releases the asset stream even when decoding throws.
                in.close();
            }
            // decodeStream yields null for data it can't decode, so a present but unreadable asset
            // ends here.
            if (bitmap == null) {
                return null;
            }
            Texture texture = new Texture();
            texture.mWidth = bitmap.getWidth();
            texture.mHeight = bitmap.getHeight();
            int[] pixels = new int[texture.mWidth * texture.mHeight];
            bitmap.getPixels(pixels, 0, texture.mWidth, 0, 0, texture.mWidth, texture.mHeight);
            // Four bytes per pixel, so a 100 by 50 picture takes 20000 bytes.
            texture.mData = ByteBuffer.allocateDirect(pixels.length * 4).order(ByteOrder.nativeOrder());
            for (int pixel : pixels) {
                // ARGB to RGBA
                texture.mData.put((byte) (pixel >>> 16)).put((byte) (pixel >>> 8)).put((byte) pixel).put((byte) (pixel >>> 24));
            }
            // The puts leave the position at the end; rewinding lets a reader start at the first
            // byte.
            texture.mData.rewind();
            return texture;
        } catch (IOException e) {
            // A failed open or close gives null, like an undecodable picture.
            return null;
        }
    }
}
