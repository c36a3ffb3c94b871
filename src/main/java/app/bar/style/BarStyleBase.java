/*
 * Supplies the default layout and text settings shared by the title bar styles here, implementing
 * TitleBarStyle. Each of the three create*View methods builds its TextView through an overridable
 * instantiate*View hook and then applies the same gravity, focus and single-line setup. Sizes are
 * given in dp or sp and turned into pixels from the context's display metrics on every call, so
 * they follow the device density. Icons, tints and icon sizes default to null or 0, and the title
 * text comes from the hosting activity. Colors, backgrounds, the back icon and the divider
 * drawable are supplied by the subclasses.
 */
package app.bar.style;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import widget.TitleBarStyle;
import widget.WidgetUtils;

/**
 *    desc   : 标题栏样式基类
 */
public abstract class BarStyleBase implements TitleBarStyle {

    /**
     * The view is built through instantiateLeftView, so a subclass can swap in another TextView
     * type and still get this setup. Making it focusable lets the view take key focus, which the
     * subclasses' focused-state backgrounds respond to.
     */
    @Override
    public TextView createLeftView(Context context) {
        TextView titleView = instantiateLeftView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setFocusable(true);
        titleView.setSingleLine();
        return titleView;
    }

    @Override
    public int getTitleIconTint(Context context) {
        return 0;
    }

    @Override
    public Typeface getTitleTypeface(Context context, int textStyle) {
        return WidgetUtils.typefaceFor(textStyle);
    }

    @Override
    public Drawable getTitleIcon(Context context) {
        return null;
    }

    @Override
    public TextUtils.TruncateAt getTitleEllipsize(Context context) {
        // Only the title uses MARQUEE; the left and right views return null. A marquee scrolls
        // only in a single-line TextView, which createCenterView sets up.
        return TextUtils.TruncateAt.MARQUEE;
    }

    @Override
    public int getTitleIconGravity(Context context) {
        return Gravity.END;
    }

    @Override
    public int getRightIconPadding(Context context) {
        // Converts 2 dp to pixels and truncates the result. For example, at a density of 2.625, 2
        // dp is 5.25 and is returned as 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
    }

    @Override
    public boolean isLineVisible(Context context) {
        return true;
    }

    @Override
    public TextView createCenterView(Context context) {
        TextView titleView = instantiateCenterView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setFocusable(true);
        titleView.setSingleLine();
        return titleView;
    }

    @Override
    public Drawable getRightIcon(Context context) {
        return null;
    }

    @Override
    public TextUtils.TruncateAt getLeftEllipsize(Context context) {
        return null;
    }

    @Override
    public int getRightIconTint(Context context) {
        return 0;
    }

    @Override
    public TextView createRightView(Context context) {
        TextView titleView = instantiateRightView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setFocusable(true);
        titleView.setSingleLine();
        return titleView;
    }

    @Override
    public int getTitleMargin(Context context) {
        // 0 dp converts to 0 px at any density, so this always returns 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getLineSize(Context context) {
        // Returned as a raw 1 rather than passed through the display metrics like the other sizes.
        return 1;
    }

    /**
     * Override to return a TextView subclass; createLeftView applies its setup to whatever this
     * returns.
     */
    public TextView instantiateLeftView(Context context) {
        return new TextView(context);
    }

    /**
     * Hook called by createCenterView before its setup.
     */
    public TextView instantiateCenterView(Context context) {
        return new TextView(context);
    }

    /**
     * Hook called by createRightView before its setup.
     */
    public TextView instantiateRightView(Context context) {
        return new TextView(context);
    }

    @Override
    public int getLeftIconPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
    }

    /**
     * Uses the activity title, unless it is only the application label.
     */
    @Override
    public CharSequence getTitleText(Context context) {
        // Only an Activity has a title to read, so any other context yields an empty title.
        if (!(context instanceof Activity)) {
            return "";
        }

        Activity activity = (Activity) context;
        CharSequence charSequence = activity.getTitle();
        // A null or empty activity title also yields empty text.
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The title and the app label are compared as strings. A title that reads the same as
            // the label is dropped even if it is styled, while a title such as "Settings" in an
            // app labeled "Notes" is kept.
            if (charSequence.toString().equals(packageInfo.applicationInfo.loadLabel(packageManager).toString())) {
                return "";
            } else {
                return charSequence;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the title is dropped rather than shown.
            return "";
        }
    }

    @Override
    public int getTitleIconPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
    }

    @Override
    public Typeface getLeftTypeface(Context context, int textStyle) {
        return WidgetUtils.typefaceFor(textStyle);
    }

    /**
     * Icon widths and heights all default to 0 here.
     */
    @Override
    public int getLeftIconWidth(Context context) {
        return 0;
    }

    @Override
    public float getTitleTextSize(Context context) {
        // The size stays a float and is not truncated. For example, 16 sp at a scaled density of
        // 3.0 gives 48.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
    }

    @Override
    public CharSequence getLeftText(Context context) {
        return "";
    }

    @Override
    public int getChildHorizontalPadding(Context context) {
        // 15 dp is 45 px at density 3.0; the vertical padding below is 10 dp, or 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public View createLineView(Context context) {
        return new View(context);
    }

    @Override
    public int getChildVerticalPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getLeftIconHeight(Context context) {
        return 0;
    }

    @Override
    public int getTitleHorizontalPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getRightIconWidth(Context context) {
        return 0;
    }

    @Override
    public int getRightIconHeight(Context context) {
        return 0;
    }

    @Override
    public int getTitleIconWidth(Context context) {
        return 0;
    }

    @Override
    public int getLeftIconGravity(Context context) {
        // Left icons sit at START, while title and right icons use END.
        return Gravity.START;
    }

    @Override
    public int getTitleIconHeight(Context context) {
        return 0;
    }

    @Override
    public float getLeftTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    @Override
    public Typeface getRightTypeface(Context context, int textStyle) {
        return WidgetUtils.typefaceFor(textStyle);
    }

    @Override
    public int getLeftIconTint(Context context) {
        return 0;
    }

    @Override
    public float getRightTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    @Override
    public CharSequence getRightText(Context context) {
        return "";
    }

    @Override
    public TextUtils.TruncateAt getRightEllipsize(Context context) {
        return null;
    }

    @Override
    public int getRightIconGravity(Context context) {
        return Gravity.END;
    }
}
