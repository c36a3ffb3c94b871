/*
 * Transparent title bar style: no bar background, white text in all three slots, a white back
 * arrow and a divider painted in a transparent color. The left and right views darken slightly
 * while focused or pressed. RippleBarStyle extends this class and reuses these state drawables as
 * its fallback.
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
 *    desc   : 透明标题栏样式实现类
 */
public class TranslucentBarStyle extends BarStyleBase {

    @Override
    public Drawable getTitleBarBackground(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public ColorStateList getRightTextColor(Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }

    @Override
    public ColorStateList getTitleTextColor(Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }

    @Override
    public ColorStateList getLeftTextColor(Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }

    @Override
    public Drawable getLeftBackground(Context context) {
        // A new drawable is built on each call. Alpha 0x22 is 34 of 255, about 13% black.
        return new StateDrawable.Builder()
                .setDefaultDrawable(new ColorDrawable(Color.TRANSPARENT))
                .setFocusedDrawable(new ColorDrawable(0x22000000))
                .setPressedDrawable(new ColorDrawable(0x22000000))
                .build();
    }

    @Override
    public Drawable getRightBackground(Context context) {
        return new StateDrawable.Builder()
                .setDefaultDrawable(new ColorDrawable(Color.TRANSPARENT))
                .setFocusedDrawable(new ColorDrawable(0x22000000))
                .setPressedDrawable(new ColorDrawable(0x22000000))
                .build();
    }

    @Override
    public Drawable getBackIcon(Context context) {
        return WidgetUtils.getDrawable(context, R.drawable.bar_arrows_left_white);
    }

    @Override
    public Drawable getLineDrawable(Context context) {
        // isLineVisible still returns true from BarStyleBase, so only this color keeps the divider
        // from showing.
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
