/*
 * Static helpers that read styled attribute values. Color lists and drawables that point at a
 * resource are loaded through AppCompatResources first, falling back to the TypedArray's own
 * value; dimensions that point at a theme attribute are resolved against the current theme; font
 * scale checks compare the configuration's fontScale with fixed thresholds.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class AttributeResolver {

    public static ColorStateList getColorStateList(Context context, TypedArray attrs, int id) {
        if (attrs.hasValue(id)){
            // A resource id of 0 means the attribute holds a literal value, such as a plain color,
            // so it goes straight to the array's own lookup; the same fallback covers a null from
            // AppCompatResources.
            int resourceId = attrs.getResourceId(id, 0);
            if (resourceId != 0){
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null)
                    return value;
            }
        }
        return attrs.getColorStateList(id);
    }

    public static ColorStateList getColorStateListFromTint(Context context, TintTypedArray tints, int id)
    {
        if (tints.hasValue(id)){
            int resourceId = tints.getResourceId(id, 0);
            if (resourceId != 0){
                ColorStateList csl = AppCompatResources.getColorStateList(context, resourceId);
                if (csl != null)
                    return csl;
            }
        }
        return tints.getColorStateList(id);
    }

    public static int getDimensionPixelSize(Context context, TypedArray attrs, int id, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // For a ?attr/ reference the type is TYPE_ATTRIBUTE and data holds the attribute id, which
        // is looked up in the theme; the temporary array is recycled before returning.
        if (attrs.getValue(id, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray values = context.getTheme().obtainStyledAttributes(new int[]{
                    typedValue.data
            });
            int value = values.getDimensionPixelSize(0, defaultValue);
            values.recycle();
            return value;
        }
        return attrs.getDimensionPixelSize(id, defaultValue);
    }

    public static Drawable getDrawable(Context context, TypedArray attrs, int id) {
        if (attrs.hasValue(id)){
            int resourceId = attrs.getResourceId(id, 0);
            if (resourceId != 0){
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null)
                    return value;
            }
        }
        return attrs.getDrawable(id);
    }

    static int getResourceIndex(TypedArray attrs ,int id, int defaultValue) {
        // Returns the index itself when the attribute is set, not a resource id; otherwise
        // defaultValue.
        return attrs.hasValue(id) ? id : defaultValue;
    }

    public static TextStyle getTypeface(Context context, TypedArray attrs, int id){
        if(attrs.hasValue(id)) {
            // Null when the attribute is unset or not a resource reference; otherwise a TextStyle
            // is built from that resource.
            int resourceId = attrs.getResourceId(id, 0);
            if (resourceId != 0) {
                return new TextStyle(context, resourceId);
            }
        }
        return null;
    }

    public static boolean isLargeFontScale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Thresholds are inclusive: fontScale 1.3 counts as large, 1.15 does not, and 2.0 counts
        // as both large and extra large.
        return config.fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.fontScale >= 2f;
    }
}
