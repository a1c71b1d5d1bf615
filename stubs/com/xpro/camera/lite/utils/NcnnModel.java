/*
 * Stand-in for the native person-segmentation model (a native library with its own weights, which
 * can't be had here). InitPerson keeps the two model paths but reads neither file (the app's assets
 * modle/person.bin and person.proto are placeholders); GetPersonRectRefineContour writes an opaque
 * mask for the ellipse inscribed in the given rect and transparent pixels elsewhere.
 */
package com.xpro.camera.lite.utils;

import android.graphics.Bitmap;

public class NcnnModel {
    public String protoPath;
    public String binPath;

    public void InitPerson(String protoPath, String binPath) {
        this.protoPath = protoPath;
        this.binPath = binPath;
    }

    /**
     * rect is left, top, right, bottom; pixels gets one ARGB value per pixel of the bitmap.
     */
    public void GetPersonRectRefineContour(Bitmap bitmap, int[] rect, int[] pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float centerX = (rect[0] + rect[2]) / 2.0f;
        float centerY = (rect[1] + rect[3]) / 2.0f;
        float radiusX = (rect[2] - rect[0]) / 2.0f;
        float radiusY = (rect[3] - rect[1]) / 2.0f;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f - centerX) / radiusX;
                float dy = (y + 0.5f - centerY) / radiusY;
                pixels[y * width + x] = dx * dx + dy * dy <= 1.0f ? 0xFFFFFFFF : 0;
            }
        }
    }
}
