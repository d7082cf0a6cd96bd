// Stand-in for the barcode-detection library (not served), handing the work to ZXing.
package I2;

/** A camera preview frame in NV21; its first width * height bytes are the luminance plane. */
public class a_2 {
    private final byte[] nv21;
    private final int width;
    private final int height;

    public a_2(byte[] nv21, int width, int height) {
        this.nv21 = nv21;
        this.width = width;
        this.height = height;
    }

    public byte[] getNv21() {
        return nv21;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
