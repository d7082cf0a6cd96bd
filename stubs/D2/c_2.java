// Stand-in for the barcode-detection library (not served), handing the work to ZXing.
package D2;

/** Makes scanners. */
public class c_2 {
    public static a_2 a(b_2 options) {
        return new a_2(options);
    }
}
