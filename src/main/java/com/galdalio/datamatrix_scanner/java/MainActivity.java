/*
 * Ties the camera to the barcode processor across the activity lifecycle. When the camera
 * permission is held, onResume creates a processor, opens the camera and starts its preview. Each
 * preview frame then goes through onPreviewFrame to the processor along with the overlay, and
 * onPause releases the camera, then stops and drops the processor. The camera and overlay fields
 * are package-visible, and the tests in the same package reach them.
 */
package com.galdalio.datamatrix_scanner.java;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalio.datamatrix_scanner.GraphicOverlay;
import com.galdalio.datamatrix_scanner.R;
import com.galdalio.datamatrix_scanner.java.database.EskiBarkodListe;

import java.io.IOException;

import app.barcode.BarcodeProcessor;

/**
 * The launcher: the camera preview with the overlay, each preview frame handed to the barcode
 * processor, and a button to the scan history.
 */
public class MainActivity extends AppCompatActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback {

    SurfaceView previewView;
    GraphicOverlay graphicOverlay;
    Camera camera;
    BarcodeProcessor processor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        previewView = findViewById(R.id.preview_view);
        graphicOverlay = findViewById(R.id.graphic_overlay);
        previewView.getHolder().addCallback(this);
        findViewById(R.id.history_button).setOnClickListener(
                view -> startActivity(new Intent(this, EskiBarkodListe.class)));

        // Asked once; the camera starts in onResume, which follows the permission dialog.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // A new processor is made on every resume because onPause calls stop on the old one,
            // and its stopped flag is never cleared.
            processor = new BarcodeProcessor(this);
            camera = Camera.open();
            // Routes every preview frame to onPreviewFrame on this activity.
            camera.setPreviewCallback(this);
            startPreview(previewView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before release so that no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            processor.stop();
            processor = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // A failed display hookup is only logged, and startPreview still runs after it.
            Log.d("applog", e.toString());
        }
        camera.startPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame bytes carry no size, so width and height come from the camera's current
        // preview size; the tests set that size before they deliver a frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        processor.processFrame(data, size.width, size.height, graphicOverlay);
    }

    /** The preview starts in onResume; on a device it shows once the surface exists. */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
