// Stand-in for the barcode-detection library (not served), handing the work to ZXing.
package D2;

import A1.l_2;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.util.*;

/** Finds every barcode in an image. */
public class a_2 {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private volatile boolean closed;

    a_2(b_2 options) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < F2.a_2.FORMATS.size(); i++) {
            if ((options.formats >> i & 1) != 0) formats.add(F2.a_2.FORMATS.get(i));
        }
        if (!formats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    /** Decodes the image: a list of the barcodes found (empty if none) or the failure. */
    public l_2<List<F2.a_2>> G(I2.a_2 image) {
        if (closed) return l_2.forException(new IllegalStateException("Scanner is closed"));
        try {
            int w = image.getWidth(), h = image.getHeight();
            PlanarYUVLuminanceSource source =
                    new PlanarYUVLuminanceSource(image.getNv21(), w, h, 0, 0, w, h, false);
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
            List<F2.a_2> barcodes = new ArrayList<>();
            for (Result result : results) barcodes.add(new F2.a_2(result));
            return l_2.forResult(barcodes);
        } catch (NotFoundException e) {
            return l_2.forResult(new ArrayList<>());
        } catch (Exception e) {
            return l_2.forException(e);
        }
    }

    public void close() {
        closed = true;
    }
}
