/*
 * Centres a left drawable and the text as one block by shifting the whole drawing right by half
 * the spare width in onDraw. Other drawables get bounds but no centring, and without a left
 * drawable the superclass draws unchanged.
 */
package com.belvelor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button whose left drawable sits right beside its text, the two centred together. A drawable
 * given without bounds is drawn at its own size.
 */
public class DrawableHorizontalButton extends AppCompatButton {

    public DrawableHorizontalButton(Context context) {
        this(context, null);
    }

    public DrawableHorizontalButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public DrawableHorizontalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        for (Drawable d : new Drawable[]{left, top, right, bottom}) {
            // TextView draws a compound drawable within its bounds, so empty bounds would leave it
            // invisible; bounds the caller already set are kept.
            if (d != null && d.getBounds().isEmpty()) {
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Start gravity puts the block at the left padding, so the translate below is the only
            // centring.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            CharSequence text = getText();
            float textWidth = TextUtils.isEmpty(text) ? 0 : getPaint().measureText(text.toString());
            float bodyWidth = left.getBounds().width() + getCompoundDrawablePadding() + textWidth;
            float room = getWidth() - getPaddingLeft() - getPaddingRight();
            canvas.save();
            // E.g. width 300 with padding 20 on each side gives room 260; drawable 24 plus padding
            // 8 plus text 100 gives 132, so the shift is 64. Content wider than the room is not
            // shifted left.
            canvas.translate(Math.max(0, (room - bodyWidth) / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
