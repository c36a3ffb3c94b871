/*
 * Without a default style the bar gets bare views with no padding, background or line, unlike the
 * library's TitleBar, which falls back to its light style.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import widget.TitleBarStyle;
import widget.WidgetUtils;

/**
 * Stand-in for the hjq TitleBar library, which no registry serves: only the members this app
 * calls. A bar with a left (back) view, a centred title and a right view, drawn by the
 * {@link TitleBarStyle} set through {@link #setDefaultStyle}; clicks go to a
 * {@link OnTitleBarListener}. XML attributes (app:): title, leftTitle, rightTitle, leftIcon,
 * rightIcon; leftIcon="@null" drops the back arrow.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static TitleBarStyle defaultStyle;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    public static void setDefaultStyle(TitleBarStyle style) {
        defaultStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TitleBarStyle style = defaultStyle;
        leftView = style != null ? style.createLeftView(context) : new TextView(context);
        titleView = style != null ? style.createCenterView(context) : new TextView(context);
        rightView = style != null ? style.createRightView(context) : new TextView(context);
        lineView = style != null ? style.createLineView(context) : new View(context);
        if (style != null) {
            setBackground(style.getTitleBarBackground(context));
            int h = style.getChildHorizontalPadding(context);
            int v = style.getChildVerticalPadding(context);
            leftView.setPadding(h, v, h, v);
            rightView.setPadding(h, v, h, v);
            int t = style.getTitleHorizontalPadding(context);
            titleView.setPadding(t, v, t, v);

            style(leftView, style.getLeftText(context), style.getLeftTextColor(context), style.getLeftTextSize(context),
                    style.getLeftTypeface(context, Typeface.NORMAL), style.getLeftBackground(context),
                    style.getLeftIconPadding(context), style.getLeftEllipsize(context), style.getBackIcon(context),
                    style.getLeftIconWidth(context), style.getLeftIconHeight(context), style.getLeftIconTint(context),
                    style.getLeftIconGravity(context));
            style(titleView, style.getTitleText(context), style.getTitleTextColor(context), style.getTitleTextSize(context),
                    style.getTitleTypeface(context, Typeface.NORMAL), titleView.getBackground(),
                    style.getTitleIconPadding(context), style.getTitleEllipsize(context), style.getTitleIcon(context),
                    style.getTitleIconWidth(context), style.getTitleIconHeight(context), style.getTitleIconTint(context),
                    style.getTitleIconGravity(context));
            style(rightView, style.getRightText(context), style.getRightTextColor(context), style.getRightTextSize(context),
                    style.getRightTypeface(context, Typeface.NORMAL), style.getRightBackground(context),
                    style.getRightIconPadding(context), style.getRightEllipsize(context), style.getRightIcon(context),
                    style.getRightIconWidth(context), style.getRightIconHeight(context), style.getRightIconTint(context),
                    style.getRightIconGravity(context));

            WidgetUtils.setViewBackground(lineView, style.getLineDrawable(context));
            lineView.setVisibility(style.isLineVisible(context) ? VISIBLE : GONE);
        }

        if (attrs != null) {
            // Attributes are looked up in the app's TitleBar styleable rather than in the
            // library's own resources, so only what the app declares there is read.
            TypedArray a = context.obtainStyledAttributes(attrs, com.talks.R.styleable.TitleBar);
            if (a.hasValue(com.talks.R.styleable.TitleBar_title)) {
                titleView.setText(a.getText(com.talks.R.styleable.TitleBar_title));
            }
            if (a.hasValue(com.talks.R.styleable.TitleBar_leftTitle)) {
                leftView.setText(a.getText(com.talks.R.styleable.TitleBar_leftTitle));
            }
            if (a.hasValue(com.talks.R.styleable.TitleBar_rightTitle)) {
                rightView.setText(a.getText(com.talks.R.styleable.TitleBar_rightTitle));
            }
            if (a.hasValue(com.talks.R.styleable.TitleBar_leftIcon) || isNull(attrs, com.talks.R.attr.leftIcon)) {
                setIcon(leftView, a.getDrawable(com.talks.R.styleable.TitleBar_leftIcon), 0, 0, 0, Gravity.START);
            }
            if (a.hasValue(com.talks.R.styleable.TitleBar_rightIcon)) {
                setIcon(rightView, a.getDrawable(com.talks.R.styleable.TitleBar_rightIcon), 0, 0, 0, Gravity.END);
            }
            a.recycle();
        }

        int lineSize = style != null ? style.getLineSize(context) : 0;
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(leftView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(rightView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(lineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineSize, Gravity.BOTTOM));
        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        updateSides();
    }

    /** Whether the layout gives the attribute as @null (which TypedArray reads as absent). */
    private static boolean isNull(AttributeSet attrs, int attr) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == attr) {
                return attrs.getAttributeResourceValue(i, -1) == 0 || "@null".equals(attrs.getAttributeValue(i));
            }
        }
        return false;
    }

    /** Gives one of the three views the style's text, look and icon for it. */
    private static void style(TextView view, CharSequence text, ColorStateList color, float size, Typeface typeface,
                              Drawable background, int iconPadding, TextUtils.TruncateAt ellipsize, Drawable icon,
                              int iconWidth, int iconHeight, int iconTint, int iconGravity) {
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        view.setTypeface(typeface);
        view.setBackground(background);
        view.setCompoundDrawablePadding(iconPadding);
        WidgetUtils.applyEllipsize(view, ellipsize);
        setIcon(view, icon, iconWidth, iconHeight, iconTint, iconGravity);
    }

    private static void setIcon(TextView view, Drawable icon, int width, int height, int tint, int gravity) {
        WidgetUtils.setDrawableBounds(icon, width, height);
        WidgetUtils.tintDrawable(icon, tint);
        WidgetUtils.setCompoundDrawableForGravity(view, icon, gravity);
    }

    /** A side with neither text nor icon takes no room and no clicks. */
    private void updateSides() {
        leftView.setVisibility(WidgetUtils.hasTextOrDrawable(leftView) ? VISIBLE : GONE);
        rightView.setVisibility(WidgetUtils.hasTextOrDrawable(rightView) ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view == leftView) {
            listener.onLeftClick(this);
        } else if (view == titleView) {
            listener.onTitleClick(this);
        } else if (view == rightView) {
            listener.onRightClick(this);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }
}
