/*
 * Int identifiers for drawable resources, resolved through the resources to obtain the drawable;
 * the numbers carry no drawing data themselves.
 */
package com.belvelor;

public final class R$drawable {
    public static final int ic_launcher_background = 2131231060;
    /**
     * Not the same resource as R$mipmap.ic_launcher_foreground (2131755071); this one is
     * 2131231061, so the class must match the resource type wanted.
     */
    public static final int ic_launcher_foreground = 2131231061;
    public static final int load = 2131231214;
    public static final int rotate_load = 2131231365;
    /**
     * The three selector_menu_icon_ entries end in me, message and square, the same words as the
     * three menu_item_ ids in R$id.
     */
    public static final int selector_menu_icon_me = 2131231366;
    public static final int selector_menu_icon_message = 2131231367;
    public static final int selector_menu_icon_square = 2131231368;
    public static final int selector_menu_text = 2131231369;
    public static final int selector_menu_tint = 2131231370;
    public static final int shape_gradient = 2131231371;
    public static final int shape_line_dash = 2131231372;
    public static final int shape_oval_size_5_solid_black_trans = 2131231373;
    public static final int shape_oval_size_5_solid_theme = 2131231374;
    public static final int shape_oval_stroke_black = 2131231375;
    public static final int shape_stroke_line_corners_15 = 2131231378;
    public static final int shape_stroke_theme_corners_10 = 2131231379;
    public static final int shape_stroke_theme_corners_15 = 2131231380;
    private R$drawable() {
    }
}
