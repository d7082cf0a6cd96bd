/*
 * Checks AttributeResolver against AppCompat's styles under a light AppCompat theme: drawables,
 * pixel sizes, a text appearance read into a TextStyle, null or default results when a style lacks
 * an attribute, and the font-scale checks. Every style is read through the same array, so index 0
 * is textAppearance, 1 textColor, 2 background and 3 minHeight.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import androidx.appcompat.content.res.AppCompatResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AttributeResolver on AppCompat's own styles. */
@RunWith(RobolectricTestRunner.class)
public class AttributeResolverTest {

    /**
     * The theme wrapper lets style values that point at theme attributes resolve.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
    /**
     * The styles declare sizes in dp, and density turns them into the pixels the resolver returns.
     */
    private final float density = context.getResources().getDisplayMetrics().density;

    // In ascending id order, as obtainStyledAttributes wants them.
    private static final int[] ATTRS = {android.R.attr.textAppearance, android.R.attr.textColor,
            android.R.attr.background, android.R.attr.minHeight};

    @Test
    public void resolvesTheValuesOfAStyle() {
        TypedArray button = context.obtainStyledAttributes(
                androidx.appcompat.R.style.Widget_AppCompat_Button_Borderless_Colored, ATTRS);
        assertNotNull(AttributeResolver.getDrawable(context, button, 2));
        // A 48dp minimum height: at density 2 this expects Math.round(96.0) = 96 pixels.
        assertEquals(Math.round(48 * density), AttributeResolver.getDimensionPixelSize(context, button, 3, -1));

        // Index 0 is the button's textAppearance reference, so the TextStyle is read from that
        // appearance and not from the button.
        TextStyle textStyle = AttributeResolver.getTypeface(context, button, 0);
        assertEquals(context.getResources().getDimension(
                androidx.appcompat.R.dimen.abc_text_size_button_material), textStyle.textSize, 0f);
        assertEquals(AppCompatResources.getColorStateList(context,
                        androidx.appcompat.R.color.abc_btn_colored_borderless_text_material).getDefaultColor(),
                textStyle.textColor.getDefaultColor());
        assertTrue(textStyle.textColor.isStateful());
    }

    @Test
    public void aThemeAttributeDimensionIsResolvedAgainstTheTheme() {
        TypedArray toolbar = context.obtainStyledAttributes(
                androidx.appcompat.R.style.Widget_AppCompat_Toolbar, ATTRS);
        // The toolbar's minHeight must equal the action-bar height dimen, which the resolver only
        // reaches by following the theme.
        assertEquals(context.getResources().getDimensionPixelSize(
                        androidx.appcompat.R.dimen.abc_action_bar_default_height_material),
                AttributeResolver.getDimensionPixelSize(context, toolbar, 3, -1));
    }

    @Test
    public void withoutTheAttributeItFallsBack() {
        TypedArray textAppearance = context.obtainStyledAttributes(
                androidx.appcompat.R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored, ATTRS);
        // A text appearance sets neither background nor minHeight, so these lookups give null and
        // the supplied -1.
        assertNull(AttributeResolver.getColorStateList(context, textAppearance, 2));
        assertNull(AttributeResolver.getDrawable(context, textAppearance, 2));
        assertEquals(-1, AttributeResolver.getDimensionPixelSize(context, textAppearance, 3, -1));
        assertNull(AttributeResolver.getTypeface(context, textAppearance, 2));
    }

    @Test
    public void fontScaleChecks() {
        // 1.3 counts as large but not extra large, and 2 counts as extra large, so the extra-large
        // threshold lies between them.
        RuntimeEnvironment.setFontScale(1.3f);
        assertTrue(AttributeResolver.isLargeFontScale(context));
        assertFalse(AttributeResolver.isExtraLargeFontScale(context));
        RuntimeEnvironment.setFontScale(2f);
        assertTrue(AttributeResolver.isExtraLargeFontScale(context));
    }
}
