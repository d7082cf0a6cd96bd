package com.galdalio.datamatrix_scanner.java;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;

/** Camera preview frames (NV21) of codes, handed to the launcher through its shadow camera. */
final class Frames {

    private Frames() {
    }

    static byte[] nv21(BitMatrix matrix) {
        byte[] frame = frame(matrix.getWidth(), matrix.getHeight());
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                frame[y * matrix.getWidth() + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    static byte[] nv21(BufferedImage image) {
        byte[] frame = frame(image.getWidth(), image.getHeight());
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int luminance = (299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000;
                frame[y * image.getWidth() + x] = (byte) luminance;
            }
        }
        return frame;
    }

    /** A frame whose interleaved chroma, a sample for each 2x2 block, is neutral grey. */
    private static byte[] frame(int width, int height) {
        byte[] frame = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }

    /** Sets the camera's preview size to the frame's, then delivers the frame. */
    static void deliver(MainActivity activity, byte[] frame, int width, int height) {
        Camera.Parameters parameters = activity.camera.getParameters();
        parameters.setPreviewSize(width, height);
        activity.camera.setParameters(parameters);
        shadowOf(activity.camera).invokePreviewCallback(frame);
    }
}
