/*
 * Translucent style whose left and right backgrounds use the theme's borderless selectable-item
 * background. When the theme cannot resolve that attribute, it falls back to the
 * TranslucentBarStyle state drawables.
 */
package app.bar.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import widget.WidgetUtils;

/**
 *    desc   : 水波纹标题栏样式实现类
 */
public class RippleBarStyle extends TranslucentBarStyle {

    @Override
    public Drawable getLeftBackground(Context context) {

        Drawable selectableDrawable = getSelectableBackground(context);
        if (selectableDrawable != null) {
            return selectableDrawable;
        }
        return super.getLeftBackground(context);
    }

    @Override
    public Drawable getRightBackground(Context context) {

        Drawable selectableDrawable = getSelectableBackground(context);
        if (selectableDrawable != null) {
            return selectableDrawable;
        }
        return super.getRightBackground(context);
    }

    public Drawable getSelectableBackground(Context context) {

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs set to true, resolveAttribute follows references down to a resource id.
        // It returns false when the theme lacks the attribute; null is then returned so the
        // callers fall back.
        if (theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)) {
            return WidgetUtils.getDrawable(context, typedValue.resourceId);
        }
        return null;
    }
}
