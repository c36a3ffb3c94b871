/*
 * Int identifiers for custom attributes; each value reappears in exactly one R$styleable array,
 * nine in PercentBar and four in RoundBar.
 */
package com.belvelor;

public final class R$attr {
    /**
     * Example: descText, 2130969002, is element 0 of R$styleable.PercentBar, which is why
     * R$styleable.PercentBar_descText is 0.
     */
    public static final int descText = 2130969002;
    public static final int descTextColor = 2130969003;
    public static final int descTextSize = 2130969004;
    public static final int progressTextColor = 2130969647;
    public static final int progressTextSize = 2130969648;
    public static final int radiusSize = 2130969656;
    public static final int ringBarColor = 2130969688;
    public static final int ringColor = 2130969689;
    public static final int roundBarColor = 2130969693;
    public static final int roundColor = 2130969694;
    public static final int roundRadiusSize = 2130969696;
    public static final int roundStrokeWidth = 2130969697;
    public static final int strokeWidth = 2130969805;
    private R$attr() {
    }
}
