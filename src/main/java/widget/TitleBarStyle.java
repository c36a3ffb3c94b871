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
     * Every value takes a Context, so an implementation can resolve resources, dimensions and
     * theme for each caller.
     */
    int getTitleHeight(Context context);

    int getDividerHeight(Context context);

    Drawable getDividerDrawable(Context context);

    int getStatusBarHeight(Context context);

    Drawable getBackgroundDrawable(Context context);

    Drawable getLeftIcon(Context context);

    int getLeftIconSize(Context context);

    int getBarHeight(Context context);

    int getBarPadding(Context context);

    int getLeftMargin(Context context);

    int getRightMargin(Context context);

    int getCenterMargin(Context context);

    int getMenuMargin(Context context);

    int getCustomPadding(Context context);

    CharSequence getTitleText(Context context);
    CharSequence getSubtitleText(Context context);

    int getTitleTextColor(Context context);
    int getSubtitleColor(Context context);

    float getTitleSize(Context context);
    float getSubtitleSize(Context context);

    float getLetterSpacing(Context context);
    int getLineSpacing(Context context);

    /**
     * The style int is passed through as given. WidgetUtils.typefaceFor is one mapping for such
     * ints and returns DEFAULT outside 0 to 3.
     */
    Typeface getTypefaceForStyle(Context context, int style);

    Typeface getSubtitleTypeface(Context context, int style);

    Typeface getLeftTypeface(Context context, int style);

    boolean isTitleAllCaps(Context context);

    /**
     * Passing a null TruncateAt to TextView.setEllipsize turns ellipsizing off.
     * WidgetUtils.toEllipsize returns null for unknown codes.
     */
    TextUtils.TruncateAt getTitleEllipsize(Context context);
    TextUtils.TruncateAt getSubtitleEllipsize(Context context);

    int getSubtitleGravity(Context context);

    int getCenterGravity(Context context);

    CharSequence getLeftText(Context context);

    Drawable getRightIcon(Context context);

    int getRightIconSize(Context context);

    Drawable getCenterIcon(Context context);

    Drawable getMenuIcon(Context context);

    int getMenuPadding(Context context);

    int getLeftPadding(Context context);
    int getRightPadding(Context context);

    ColorStateList getLeftTintList(Context context);
    ColorStateList getRightTintList(Context context);
    ColorStateList getCenterTintList(Context context);

    Drawable getNavigationIcon(Context context);

    TextUtils.TruncateAt getCenterEllipsize(Context context);

    /**
     * Each returns a TextView, the type that the WidgetUtils compound-drawable and ellipsize
     * helpers accept.
     */
    TextView createLeftView(Context context);
    TextView createRightView(Context context);
    TextView createCenterView(Context context);


    View createCustomView(Context context);
}
