/*
 * Int identifiers for color resources, passed to resource lookups to get the actual color; the int
 * is not a color value itself. Every field is a compile-time constant, so a class that reads one
 * keeps the number copied in when that class was compiled.
 */
package com.belvelor;

public final class R$color {
    public static final int bg = 2131099681;
    public static final int black = 2131099682;
    public static final int black_trans = 2131099683;
    public static final int blue = 2131099684;
    public static final int cyan = 2131099735;
    public static final int edge = 2131099778;
    /**
     * gray here is 2131099791, while R$id.gray is 2131362207; the same name in two of these
     * classes gives two unrelated identifiers.
     */
    public static final int gray = 2131099791;
    public static final int green = 2131099792;
    /**
     * Shares its name with R$drawable.ic_launcher_background, whose value 2131231060 differs, so
     * the class prefix decides which resource is meant.
     */
    public static final int ic_launcher_background = 2131099795;
    public static final int khaki = 2131099796;
    public static final int level_1 = 2131099797;
    public static final int level_2 = 2131099798;
    public static final int level_3 = 2131099799;
    public static final int level_4 = 2131099800;
    public static final int line = 2131099801;
    public static final int menu_bar = 2131100267;
    public static final int orange = 2131100343;
    public static final int pink = 2131100344;
    public static final int pink_trans = 2131100345;
    public static final int plum = 2131100346;
    public static final int purple_200 = 2131100355;
    public static final int purple_500 = 2131100356;
    public static final int purple_700 = 2131100357;
    public static final int red = 2131100358;
    public static final int sky_blue = 2131100365;
    public static final int teal = 2131100374;
    public static final int teal_200 = 2131100375;
    public static final int teal_700 = 2131100376;
    public static final int text = 2131100377;
    public static final int theme = 2131100378;
    public static final int theme_trans = 2131100379;
    public static final int transparent = 2131100382;
    public static final int violet = 2131100389;
    public static final int white = 2131100390;
    public static final int white_trans = 2131100391;
    public static final int yellow = 2131100392;
    private R$color() {
    }
}
