/*
 * Draws a green stroked rectangle around the box from barcode.a() on the overlay's canvas. The x
 * edges go through translateX and the y edges through translateY, so the box follows the overlay's
 * mapping each time the overlay calls draw.
 */
package app.barcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galdalio.datamatrix_scanner.GraphicOverlay;

/** Draws the bounding box of a detected barcode on the graphic overlay view. */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

  private final Paint rectPaint;
  private final F2.a_2 barcode;


  BarcodeGraphic(GraphicOverlay overlay, F2.a_2 barcode) {
    super(overlay);

    this.barcode = barcode;

    rectPaint = new Paint();
    rectPaint.setColor(Color.GREEN);
    rectPaint.setStyle(Paint.Style.STROKE);
    rectPaint.setStrokeWidth(8.0f);

  }

  @Override
    public void draw(Canvas canvas) {
      if (barcode == null) {
        throw new IllegalStateException("Attempting to draw a null barcode.");
      }

      // Copies the box into a new RectF, so translating its edges in place changes only this local
      // rectangle.
      RectF rect = new RectF(barcode.a());
      // Keep left below right once the x coordinates are translated.
        float translatedLeft = translateX(rect.left);
        float translatedRight = translateX(rect.right);
        rect.left = Math.min(translatedLeft, translatedRight);
        rect.right = Math.max(translatedLeft, translatedRight);
        // Only the x edges get the min/max guard; top and bottom are translated as they are.
        rect.top = translateY(rect.top);
        rect.bottom = translateY(rect.bottom);

      rectPaint.setColor(Color.GREEN);
      canvas.drawRect(rect, rectPaint);
    }


}
