/*
 * Pairs each attribute array with index constants giving each attribute's position in it, for
 * reading values from a styled attribute set.
 */
package com.belvelor;

public final class R$styleable {
    /**
     * Element 5 of PercentBar is 2130969656, R$attr.radiusSize, so PercentBar_radiusSize is 5; the
     * entries stay in ascending order.
     */
    public static final int[] PercentBar = { 2130969002, 2130969003, 2130969004, 2130969647, 2130969648, 2130969656, 2130969688, 2130969693, 2130969805 }; public static final int PercentBar_descText = 0; public static final int PercentBar_descTextColor = 1; public static final int PercentBar_descTextSize = 2; public static final int PercentBar_progressTextColor = 3; public static final int PercentBar_progressTextSize = 4; public static final int PercentBar_radiusSize = 5; public static final int PercentBar_ringBarColor = 6; public static final int PercentBar_roundBarColor = 7; public static final int PercentBar_strokeWidth = 8;
    /**
     * RoundBar holds the other four R$attr values, ringColor through roundStrokeWidth, at indexes
     * 0 to 3.
     */
    public static final int[] RoundBar = { 2130969689, 2130969694, 2130969696, 2130969697 }; public static final int RoundBar_ringColor = 0; public static final int RoundBar_roundColor = 1; public static final int RoundBar_roundRadiusSize = 2; public static final int RoundBar_roundStrokeWidth = 3;
    private R$styleable() {
    }
}
