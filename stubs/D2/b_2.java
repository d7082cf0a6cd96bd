// Stand-in for the barcode-detection library (not served), handing the work to ZXing.
package D2;

/** Scanner options: a bitmask of barcode format numbers, 0 meaning all formats. */
public class b_2 {
    final int formats;

    private b_2(int formats) {
        this.formats = formats;
    }

    /** Builds the options. */
    public static class a_2 {
        private int formats;

        /** Sets the bitmask of formats to look for (0: all). */
        public a_2 b(int formats) {
            this.formats = formats;
            return this;
        }

        public b_2 a() {
            return new b_2(formats);
        }
    }
}
