/*
 * Dark title bar style: a black bar, near-white text, a white back arrow and a white divider, with
 * every size and layout default kept from BarStyleBase. The left and right views get a background
 * that is clear at rest and shows a white overlay while focused or pressed.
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
 *    desc   : 深色标题栏样式实现类
 */
public class DarkBarStyle extends BarStyleBase {

    @Override
    public Drawable getTitleBarBackground(Context context) {
        return new ColorDrawable(Color.BLACK);
    }

    @Override
    public ColorStateList getRightTextColor(Context context) {
        // White at alpha 0xCC (204 of 255, about 80%), the same as the left text; the title uses
        // the less transparent 0xEE.
        return ColorStateList.valueOf(0xCCFFFFFF);
    }

    @Override
    public ColorStateList getTitleTextColor(Context context) {
        return ColorStateList.valueOf(0xEEFFFFFF);
    }

    @Override
    public ColorStateList getLeftTextColor(Context context) {
        return ColorStateList.valueOf(0xCCFFFFFF);
    }

    @Override
    public Drawable getLeftBackground(Context context) {
        // A new StateDrawable is built on each call, so the left and right views never share one
        // stateful drawable. Alpha 0x66 is 102 of 255, about 40% white.
        return new StateDrawable.Builder()
                .setDefaultDrawable(new ColorDrawable(Color.TRANSPARENT))
                .setFocusedDrawable(new ColorDrawable(0x66FFFFFF))
                .setPressedDrawable(new ColorDrawable(0x66FFFFFF))
                .build();
    }

    @Override
    public Drawable getRightBackground(Context context) {
        return new StateDrawable.Builder()
                .setDefaultDrawable(new ColorDrawable(Color.TRANSPARENT))
                .setFocusedDrawable(new ColorDrawable(0x66FFFFFF))
                .setPressedDrawable(new ColorDrawable(0x66FFFFFF))
                .build();
    }

    @Override
    public Drawable getBackIcon(Context context) {
        return WidgetUtils.getDrawable(context, R.drawable.bar_arrows_left_white);
    }

    @Override
    public Drawable getLineDrawable(Context context) {
        return new ColorDrawable(Color.WHITE);
    }
}
