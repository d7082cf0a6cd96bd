package M2;

import A1.l_2;

import android.content.Context;

import com.galdalio.datamatrix_scanner.GraphicOverlay;

/**
 * Base of the frame processors: each camera preview frame becomes an input image for detect, whose
 * results go to onSuccess and are drawn on the overlay, or whose failure goes to onFailure.
 */
public abstract class VisionProcessorBase {

    private boolean stopped;

    public VisionProcessorBase(Context context) {
    }

    /**
     * Runs detection on one NV21 preview frame of the given size. Frames that come after stop are
     * dropped.
     */
    public void processFrame(byte[] data, int width, int height, GraphicOverlay graphicOverlay) {
        if (stopped) {
            return;
        }
        graphicOverlay.setImageSourceInfo(width, height);
        graphicOverlay.clear();
        l_2<?> task = detect(new I2.a_2(data, width, height));
        if (task.isSuccessful()) {
            onSuccess(task.getResult(), graphicOverlay);
            graphicOverlay.postInvalidate();
        } else {
            onFailure(task.getException());
        }
    }

    public void stop() {
        stopped = true;
    }

    protected abstract l_2 detect(I2.a_2 image);

    protected abstract void onSuccess(Object results, GraphicOverlay graphicOverlay);

    protected abstract void onFailure(Exception e);
}
