/*
 * Builds a StateListDrawable from optional per-state drawables. The Builder holds one drawable per
 * state. build adds only the non-null ones, in a fixed priority order with the default last, so
 * the first matching state decides what is drawn.
 */
package widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class StateDrawable extends StateListDrawable
{
    public static final class Builder
    {
        /**
         * Only default, focused and pressed have setters; the other four fields are public and are
         * set by direct assignment.
         */
        public Drawable  defaultDrawable, focusedDrawable, pressedDrawable,checkedDrawable,
                selectedDrawable, enabledDrawable, hoveredDrawable;

        public Builder setDefaultDrawable(Drawable defaultDrawable) {
            this.defaultDrawable = defaultDrawable;
            return this;
        }

        public Builder setFocusedDrawable(Drawable focusedDrawable) {
            this.focusedDrawable = focusedDrawable;
            return this;
        }

        public Builder setPressedDrawable(Drawable pressedDrawable) {
            this.pressedDrawable = pressedDrawable;
            return this;
        }

        public StateDrawable build() {
            StateDrawable drawable = new StateDrawable();
            // StateListDrawable uses the first entry whose states match, so pressed wins over
            // focused. With enabledDrawable set, an enabled view matches it before
            // selectedDrawable or hoveredDrawable are tried.
            if (pressedDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_pressed},pressedDrawable);
            }
            if (focusedDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_focused},focusedDrawable);
            }
            if (checkedDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_checked},checkedDrawable);
            }
            if (enabledDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_enabled},enabledDrawable);
            }
            if (selectedDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_selected},selectedDrawable);
            }
            if (hoveredDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_hovered},hoveredDrawable);
            }
            if (defaultDrawable != null) {
                // An empty state set matches every state, so it must come last to act as the
                // fallback. With nothing set, build returns an empty drawable.
                drawable.addState(new int[]{},defaultDrawable);
            }
            return drawable;
        }
    }
}
