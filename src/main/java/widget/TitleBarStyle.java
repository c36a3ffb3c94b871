/*
 * Describes, as getters that each take a Context, the settings of a title bar's left, title and
 * right text views and its divider line. These cover texts, text colors and sizes, paddings, icons
 * with their size, tint and gravity, typefaces and ellipsizing. Factory methods create the three
 * text views and the line view. The interface holds no state; an implementation supplies every
 * value.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 标题栏样式
 */
public interface TitleBarStyle
{
    /**
     * When icon sizes are passed to WidgetUtils.setDrawableBounds, a value of 0 or less falls back
     * to the intrinsic size, or to the intrinsic aspect ratio if the other side is given.
     */
    int getTitleIconHeight(Context context);

    int getLineSize(Context context);

    Drawable getLineDrawable(Context context);

    int getChildVerticalPadding(Context context);

    Drawable getTitleBarBackground(Context context);

    Drawable getBackIcon(Context context);

    int getLeftIconWidth(Context context);

    int getLeftIconHeight(Context context);

    int getChildHorizontalPadding(Context context);

    int getLeftIconPadding(Context context);

    int getRightIconPadding(Context context);

    int getTitleMargin(Context context);

    int getTitleIconPadding(Context context);

    int getTitleHorizontalPadding(Context context);

    CharSequence getTitleText(Context context);
    CharSequence getRightText(Context context);

    /**
     * A tint of Color.TRANSPARENT given to WidgetUtils.tintDrawable leaves the icon untinted.
     */
    int getTitleIconTint(Context context);
    int getLeftIconTint(Context context);

    float getTitleTextSize(Context context);
    float getLeftTextSize(Context context);

    float getRightTextSize(Context context);
    int getRightIconTint(Context context);

    /**
     * The style int is passed through with the Context; WidgetUtils.typefaceFor shows one mapping
     * from such ints to a Typeface.
     */
    Typeface getTitleTypeface(Context context, int style);

    Typeface getRightTypeface(Context context, int style);

    Typeface getLeftTypeface(Context context, int style);

    boolean isLineVisible(Context context);

    TextUtils.TruncateAt getTitleEllipsize(Context context);
    TextUtils.TruncateAt getLeftEllipsize(Context context);

    /**
     * Gravity values may be relative, such as START. WidgetUtils.setCompoundDrawableForGravity
     * resolves them against the layout direction before placing the icon.
     */
    int getLeftIconGravity(Context context);

    int getTitleIconGravity(Context context);

    CharSequence getLeftText(Context context);

    Drawable getRightIcon(Context context);

    int getRightIconWidth(Context context);

    Drawable getTitleIcon(Context context);

    Drawable getRightBackground(Context context);

    int getRightIconGravity(Context context);

    int getTitleIconWidth(Context context);
    int getRightIconHeight(Context context);

    ColorStateList getLeftTextColor(Context context);
    ColorStateList getRightTextColor(Context context);
    ColorStateList getTitleTextColor(Context context);

    Drawable getLeftBackground(Context context);

    TextUtils.TruncateAt getRightEllipsize(Context context);

    TextView createLeftView(Context context);
    TextView createRightView(Context context);
    TextView createCenterView(Context context);


    View createLineView(Context context);
}
