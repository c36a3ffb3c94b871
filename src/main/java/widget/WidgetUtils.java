/*
 * Static helpers for text views and drawables. They resolve gravity by layout direction, place a
 * compound drawable on one side, size drawable bounds by aspect ratio and tint drawables. They
 * also map int values to ellipsize modes and typefaces. Both compound-drawable helpers go through
 * resolveGravity.
 */
package widget;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class WidgetUtils
{
    /**
     * Compound drawables come as left, top, right, bottom; any non-null one, or any non-empty
     * text, gives true.
     */
    public static boolean hasTextOrDrawable(TextView view) {
        if (!TextUtils.isEmpty(view.getText())) return true;
        for (Drawable d : view.getCompoundDrawables()) {
            if (d != null) return true;
        }
        return false;
    }

    /**
     * Any value outside 1 to 4, 0 included, gives null, which TextView takes as no ellipsizing.
     */
    public static TextUtils.TruncateAt toEllipsize(int ellipsize) {
        switch (ellipsize) {
            case 1: return TextUtils.TruncateAt.START;
            case 2: return TextUtils.TruncateAt.MIDDLE;
            case 3: return TextUtils.TruncateAt.END;
            case 4: return TextUtils.TruncateAt.MARQUEE;
            default: return null;
        }
    }

    /**
     * 将 gravity 转换为当前视图的绝对 gravity
     */
    public static int resolveGravity(View view, int gravity) {
        // Uses the resources' configured direction, not the view's own resolved one. Example:
        // Gravity.START under an RTL configuration becomes Gravity.RIGHT.
        int layoutDirection = view.getResources().getConfiguration().getLayoutDirection();
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }

    public static boolean isRtl(Context ctx) {
        int dir = ctx.getResources().getConfiguration().getLayoutDirection();
        return dir == View.LAYOUT_DIRECTION_RTL;
    }

    public static Drawable getCompoundDrawableForGravity(TextView text, int gravity) {
        Drawable[] drawables = text.getCompoundDrawables();
        int absoluteGravity = resolveGravity(text, gravity);

        // Only exact single-side values match, so TOP|LEFT or CENTER returns null. Indexes follow
        // left, top, right, bottom, so START in LTR gives drawables[0].
        switch (absoluteGravity) {
            case Gravity.TOP:   return drawables[1];
            case Gravity.BOTTOM:return drawables[3];
            case Gravity.LEFT:  return drawables[0];
            case Gravity.RIGHT: return drawables[2];
        }

        return null;
    }

    public static void setCompoundDrawableForGravity(TextView text, Drawable drawable, int gravity) {
        gravity = resolveGravity(text, gravity);

        // Replaces all four slots, so the other sides are cleared, and an unmatched gravity clears
        // every drawable. setCompoundDrawables uses the drawable's existing bounds, so set them
        // first.
        switch (gravity) {
            case Gravity.TOP:
                text.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.LEFT:
                text.setCompoundDrawables(drawable, null, null, null);
                break;
            case Gravity.RIGHT:
                text.setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                text.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                text.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    public static void setDrawableBounds(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return;
        }
        if (width <= 0 && height <= 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return;
        }

        if (width > 0 && height > 0) {
            drawable.setBounds(0, 0, width, height);
            return;
        }

        // With one side given, the other keeps the intrinsic aspect ratio. Example: width 48,
        // height 0 and intrinsic 24 by 12 give a height of 12 * 48 / 24 = 24. A missing intrinsic
        // size is replaced by the requested one, so the divisor is never 0.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int safeWidth = intrinsicWidth > 0 ? intrinsicWidth : width;
        int safeHeight = intrinsicHeight > 0 ? intrinsicHeight : height;
        int boundsWidth;
        int boundsHeight;

        if (width > 0) {
            boundsWidth = width;
            boundsHeight = safeHeight * width / safeWidth;
        } else {
            boundsWidth = safeWidth * height / safeHeight;
            boundsHeight = height;
        }

        drawable.setBounds(0, 0, boundsWidth, boundsHeight);
    }

    public static void setViewBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setViewForeground(View view, Drawable foreground) {
        view.setForeground(foreground);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id, context.getTheme());
    }

    public static void tintDrawable(Drawable drawable, int color) {
        // Color.TRANSPARENT is treated as no tint, so any existing filter stays in place.
        if (drawable == null || color == Color.TRANSPARENT) {
            return;
        }

        // 先 mutate，着色不影响共享同一状态的其他 Drawable
        drawable.mutate();

        // BlendModeColorFilter exists only from API 29, so older versions use the PorterDuff
        // overload. SRC_IN keeps the drawable's alpha shape and fills it with the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(TintFilters.createTintFilter(color, BlendMode.SRC_IN));
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static Typeface typefaceFor(int style) {
        // 0 gives DEFAULT, 1 DEFAULT_BOLD, and 2 and 3 MONOSPACE; any other value falls back to
        // DEFAULT.
        switch (style) {
            case 0: return Typeface.DEFAULT;
            case 1: return Typeface.DEFAULT_BOLD;
            case 2: return Typeface.MONOSPACE;
            case 3: return Typeface.MONOSPACE;
        }
        return Typeface.DEFAULT;
    }

    public static void applyEllipsize(TextView view, TextUtils.TruncateAt ellipsize) {
        // Returns early when the mode is unchanged, so the marquee setup below runs only on a
        // change to MARQUEE.
        if (view.getEllipsize() == ellipsize) {
            return;
        }
        view.setEllipsize(ellipsize);
        if (ellipsize != TextUtils.TruncateAt.MARQUEE) {
            return;
        }
        // A TextView marquee scrolls only while the view is selected or focused, so both are
        // switched on. Switching away from MARQUEE later does not undo them.
        if (!view.isSelected()) {
            view.setSelected(true);
        }
        if (!view.isFocusable()) {
            view.setFocusable(true);
        }
        // -1 表示无限循环滚动
        view.setMarqueeRepeatLimit(-1);
    }
}
