/*
 * Int identifiers for style and theme resources; Theme_Talk sorts after TabLayoutTextStyle because
 * names are ordered character by character.
 */
package com.belvelor;

public final class R$style {
    public static final int BottomNavigationTextActive = 2132017433;
    public static final int BottomNavigationTextInactive = 2132017434;
    public static final int LauncherTheme = 2132017481;
    public static final int PWAnimationStyle = 2132017502;
    public static final int TabLayoutTextStyle = 2132017587;
    public static final int Theme_Talk = 2132017836;
    private R$style() {
    }
}
