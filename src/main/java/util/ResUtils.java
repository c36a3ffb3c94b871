/*
 * Thin wrappers over ContextCompat and Resources that look up colours, dimensions, strings and
 * drawables by resource id, plus a parser for hex colours.
 */
package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource look-ups. getDrawable returns a drawable with its intrinsic bounds set, ready for
 * TextView.setCompoundDrawables.
 */
public class ResUtils {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static ColorStateList getColorStateList(Context context, int colorId) {
        return ContextCompat.getColorStateList(context, colorId);
    }

    /**
     * The dimension in whole pixels.
     */
    public static int getDimen(Context context, int dimenId) {
        // Rounds to whole pixels, and a non-zero dimension is never smaller than 1 pixel.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static String getString(Context context, int stringId, Object... args) {
        // The args fill the format placeholders of the string resource.
        return context.getString(stringId, args);
    }

    /**
     * A hex colour with or without its leading '#', e.g. "FF4081" or "#80FF4081".
     */
    public static int parseColor(Context context, String hex) {
        // A '#' is added when it is missing; Color.parseColor throws IllegalArgumentException for
        // text that is not a valid colour, and a null hex throws before that.
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }
}
