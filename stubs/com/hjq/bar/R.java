package com.hjq.bar;

/**
 * Stand-in for the hjq TitleBar library's R class, which no registry serves: only the drawables
 * this app's bar styles read, pointing at the app's own placeholders.
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bar_arrows_left_black = com.talks.R.drawable.bar_arrows_left_black;
        public static final int bar_arrows_left_white = com.talks.R.drawable.bar_arrows_left_white;

        private drawable() {
        }
    }
}
