/*
 * Light title bar style: a white bar, gray text, a black back arrow and a light gray divider, with
 * the sizes and layout defaults kept from BarStyleBase. The left and right views get a background
 * that is clear at rest and faintly darkened while focused or pressed.
 */
package app.bar.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.R;

import widget.StateDrawable;
import widget.WidgetUtils;

/**
 *    desc   : 浅色标题栏样式实现类
 */
public class LightBarStyle extends BarStyleBase {

    @Override
    public Drawable getTitleBarBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public ColorStateList getRightTextColor(Context context) {
        // Text shades run from the title (0xFF222222, darkest) through the left text (0xFF666666)
        // to the right text (0xFFA4A4A4, lightest), all fully opaque.
        return ColorStateList.valueOf(0xFFA4A4A4);
    }

    @Override
    public ColorStateList getTitleTextColor(Context context) {
        return ColorStateList.valueOf(0xFF222222);
    }

    @Override
    public ColorStateList getLeftTextColor(Context context) {
        return ColorStateList.valueOf(0xFF666666);
    }

    @Override
    public Drawable getLeftBackground(Context context) {
        // A fresh drawable is built on each call. Alpha 0x0C is 12 of 255, about 5% black.
        return new StateDrawable.Builder()
                .setDefaultDrawable(new ColorDrawable(Color.TRANSPARENT))
                .setFocusedDrawable(new ColorDrawable(0x0C000000))
                .setPressedDrawable(new ColorDrawable(0x0C000000))
                .build();
    }

    @Override
    public Drawable getRightBackground(Context context) {
        return new StateDrawable.Builder()
                .setDefaultDrawable(new ColorDrawable(Color.TRANSPARENT))
                .setFocusedDrawable(new ColorDrawable(0x0C000000))
                .setPressedDrawable(new ColorDrawable(0x0C000000))
                .build();
    }

    @Override
    public Drawable getBackIcon(Context context) {
        return WidgetUtils.getDrawable(context, R.drawable.bar_arrows_left_black);
    }

    @Override
    public Drawable getLineDrawable(Context context) {
        return new ColorDrawable(0xFFECECEC);
    }
}
