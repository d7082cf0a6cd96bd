package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;

/**
 * The text appearance of a style: its text size, colour, text style and typeface family.
 */
public class TextStyle {

    // obtainStyledAttributes wants the attributes in ascending id order.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.fontFamily};

    public final float textSize;
    public final int textStyle;
    public final ColorStateList textColor;
    public final String fontFamily;

    public TextStyle(Context context, int resourceId) {
        TypedArray attrs = context.obtainStyledAttributes(resourceId, ATTRS);
        textSize = attrs.getDimension(0, 0f);
        textStyle = attrs.getInt(1, Typeface.NORMAL);
        textColor = AttributeResolver.getColorStateList(context, attrs, 2);
        fontFamily = attrs.getString(3);
        attrs.recycle();
    }
}
