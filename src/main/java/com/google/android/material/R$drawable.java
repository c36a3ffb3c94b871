/*
 * Maps drawable names to fixed int IDs, so code can pass a small int around in place of the
 * drawable itself. The class holds only public static final int fields and a private constructor,
 * so it has no state to share and no calls to order. Every value shares the upper half 0x7f08 and
 * differs only in its low 16 bits. The values rise strictly as the names go down the list, so no
 * two names here share an ID. The fields are constant expressions, so Java copies their values
 * into any class that reads them when that class is compiled, and a changed value is not seen by
 * callers until they are compiled again.
 */
package com.google.android.material;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, and callers read its IDs as static fields such as
 * R$drawable.abc_ab_share_pack_mtrl_alpha.
 */
public final class R$drawable {
    /**
     * This is the smallest value in the list. Taking away the shared 0x7f080000 leaves 0x29, or
     * 41, so the 41 values from 0x7f080000 to 0x7f080028 have no name in this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;
    public static final int abc_action_bar_item_background_material = 0x7f08002a;
    public static final int abc_btn_borderless_material = 0x7f08002b;
    public static final int abc_btn_check_material = 0x7f08002c;
    public static final int abc_btn_check_material_anim = 0x7f08002d;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;
    public static final int abc_btn_colored_material = 0x7f080030;
    public static final int abc_btn_default_mtrl_shape = 0x7f080031;
    public static final int abc_btn_radio_material = 0x7f080032;
    public static final int abc_btn_radio_material_anim = 0x7f080033;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;
    /**
     * The numeric suffixes 00001 and 00012 belong to the names only and do not relate to the IDs,
     * which are 0x36 and 0x37, one apart. Never work out an ID from digits in a name.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;
    public static final int abc_cab_background_internal_bg = 0x7f080038;
    public static final int abc_cab_background_top_material = 0x7f080039;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003a;
    public static final int abc_control_background_material = 0x7f08003b;
    public static final int abc_dialog_material_background = 0x7f08003c;
    public static final int abc_edit_text_material = 0x7f08003d;
    public static final int abc_ic_ab_back_material = 0x7f08003e;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;
    public static final int abc_ic_clear_material = 0x7f080040;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;
    public static final int abc_ic_go_search_api_material = 0x7f080042;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;
    public static final int abc_ic_menu_overflow_material = 0x7f080045;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080048;
    public static final int abc_ic_search_api_material = 0x7f080049;
    public static final int abc_ic_voice_search_api_material = 0x7f08004a;
    public static final int abc_item_background_holo_dark = 0x7f08004b;
    public static final int abc_item_background_holo_light = 0x7f08004c;
    public static final int abc_list_divider_material = 0x7f08004d;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08004e;
    public static final int abc_list_focused_holo = 0x7f08004f;
    public static final int abc_list_longpressed_holo = 0x7f080050;
    public static final int abc_list_pressed_holo_dark = 0x7f080051;
    public static final int abc_list_pressed_holo_light = 0x7f080052;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080053;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080054;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080055;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080056;
    public static final int abc_list_selector_holo_dark = 0x7f080057;
    public static final int abc_list_selector_holo_light = 0x7f080058;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;
    public static final int abc_popup_background_mtrl_mult = 0x7f08005a;
    public static final int abc_ratingbar_indicator_material = 0x7f08005b;
    public static final int abc_ratingbar_material = 0x7f08005c;
    public static final int abc_ratingbar_small_material = 0x7f08005d;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080061;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080062;
    public static final int abc_seekbar_thumb_material = 0x7f080063;
    public static final int abc_seekbar_tick_mark_material = 0x7f080064;
    public static final int abc_seekbar_track_material = 0x7f080065;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080066;
    public static final int abc_spinner_textfield_background_material = 0x7f080067;
    public static final int abc_star_black_48dp = 0x7f080068;
    public static final int abc_star_half_black_48dp = 0x7f080069;
    public static final int abc_switch_thumb_material = 0x7f08006a;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08006b;
    public static final int abc_tab_indicator_material = 0x7f08006c;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006d;
    public static final int abc_text_cursor_material = 0x7f08006e;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08006f;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080070;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080071;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080072;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080073;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080075;
    public static final int abc_textfield_search_material = 0x7f080076;
    public static final int abc_vector_test = 0x7f080077;
    public static final int avd_hide_password = 0x7f080078;
    /**
     * The values from 0x29 to 0x79 form one unbroken run: 0x79 minus 0x29 plus one is 81, which
     * matches the 81 names from abc_ab_share_pack_mtrl_alpha down to here.
     */
    public static final int avd_show_password = 0x7f080079;
    /**
     * The run breaks here, jumping from 0x79 to 0x81, so the seven values 0x7a to 0x80 go unnamed.
     * Code must not assume that neighbouring names have neighbouring IDs, or compute one ID by
     * adding an offset to another.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080081;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080082;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080083;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080084;
    public static final int btn_radio_off_mtrl = 0x7f080085;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080086;
    public static final int btn_radio_on_mtrl = 0x7f080087;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080088;
    /**
     * Another jump, from 0x88 to 0xd4, skips 75 values (0x89 through 0xd3). A loop that steps
     * through IDs from one constant to the next would pass over many values that no name here
     * stands for.
     */
    public static final int design_fab_background = 0x7f0800d4;
    public static final int design_ic_visibility = 0x7f0800d5;
    public static final int design_ic_visibility_off = 0x7f0800d6;
    public static final int design_password_eye = 0x7f0800d7;
    public static final int design_snackbar_background = 0x7f0800d8;
    /**
     * Gaps also occur inside one name prefix. For example, ic_clock_black_24dp is 0x130 and the
     * next name, ic_keyboard_black_24dp, is 0x153, which is 35 higher.
     */
    public static final int ic_arrow_back_black_24 = 0x7f08012b;
    public static final int ic_clear_black_24 = 0x7f08012f;
    public static final int ic_clock_black_24dp = 0x7f080130;
    public static final int ic_keyboard_black_24dp = 0x7f080153;
    /**
     * The ic_m3 names come before the ic_mtrl names because the character 3 sorts before t. This
     * matches their rising values, 0x156 to 0x158, then 0x1e0 onward.
     */
    public static final int ic_m3_chip_check = 0x7f080156;
    public static final int ic_m3_chip_checked_circle = 0x7f080157;
    public static final int ic_m3_chip_close = 0x7f080158;
    /**
     * These fields are constant expressions, so they can be used as case labels in a switch on a
     * drawable ID. No two values here are equal, so a switch over these fields cannot end up with
     * duplicate labels.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0801e0;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801e1;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0801e2;
    public static final int ic_mtrl_chip_close_circle = 0x7f0801e3;
    public static final int ic_search_black_24 = 0x7f0801e4;
    public static final int m3_appbar_background = 0x7f0801f0;
    public static final int m3_avd_hide_password = 0x7f0801f1;
    public static final int m3_avd_show_password = 0x7f0801f2;
    public static final int m3_password_eye = 0x7f0801f3;
    public static final int m3_popupmenu_background_overlay = 0x7f0801f4;
    public static final int m3_radiobutton_ripple = 0x7f0801f5;
    public static final int m3_selection_control_ripple = 0x7f0801f6;
    public static final int m3_tabs_background = 0x7f0801f7;
    public static final int m3_tabs_line_indicator = 0x7f0801f8;
    public static final int m3_tabs_rounded_line_indicator = 0x7f0801f9;
    public static final int m3_tabs_transparent_background = 0x7f0801fa;
    public static final int material_cursor_drawable = 0x7f0801fb;
    public static final int material_ic_calendar_black_24dp = 0x7f0801fc;
    public static final int material_ic_clear_black_24dp = 0x7f0801fd;
    public static final int material_ic_edit_black_24dp = 0x7f0801fe;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801ff;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080200;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080201;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080202;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080203;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080204;
    /**
     * The mtrl, navigation, notification and notify names form the longest unbroken run. It goes
     * from 0x22a to 0x25b, which is 50 values for the 50 names that follow.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f08022a;
    public static final int mtrl_checkbox_button = 0x7f08022b;
    /**
     * The checked_unchecked and unchecked_checked names are separate constants with different
     * values, 0x22c here and 0x234 further down. Swapping one for the other compiles without
     * complaint, because both are plain ints.
     */
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f08022c;
    public static final int mtrl_checkbox_button_icon = 0x7f08022d;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08022e;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08022f;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080230;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080231;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080232;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080233;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080234;
    public static final int mtrl_dialog_background = 0x7f080235;
    public static final int mtrl_dropdown_arrow = 0x7f080236;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080237;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080238;
    public static final int mtrl_ic_cancel = 0x7f080239;
    public static final int mtrl_ic_check_mark = 0x7f08023a;
    public static final int mtrl_ic_checkbox_checked = 0x7f08023b;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f08023c;
    public static final int mtrl_ic_error = 0x7f08023d;
    public static final int mtrl_ic_indeterminate = 0x7f08023e;
    public static final int mtrl_navigation_bar_item_background = 0x7f08023f;
    public static final int mtrl_popupmenu_background = 0x7f080240;
    public static final int mtrl_popupmenu_background_overlay = 0x7f080241;
    /**
     * The type int carries no check that a value is a drawable ID. The compiler accepts any int
     * where one of these is expected, and accepts one of these wherever any other int is expected,
     * so a wrong ID only shows up when it is used.
     */
    public static final int mtrl_switch_thumb = 0x7f080242;
    public static final int mtrl_switch_thumb_checked = 0x7f080243;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f080244;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080245;
    public static final int mtrl_switch_thumb_pressed = 0x7f080246;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f080247;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080248;
    public static final int mtrl_switch_thumb_unchecked = 0x7f080249;
    /**
     * Transition names read in order, so unchecked_checked (0x24a) and checked_unchecked (0x245)
     * are different IDs. Reversing the two words in a name selects a different constant.
     */
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f08024a;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f08024b;
    public static final int mtrl_switch_track = 0x7f08024c;
    public static final int mtrl_switch_track_decoration = 0x7f08024d;
    public static final int mtrl_tabs_default_indicator = 0x7f08024e;
    public static final int navigation_empty_icon = 0x7f08024f;
    public static final int notification_action_background = 0x7f080250;
    public static final int notification_bg = 0x7f080251;
    public static final int notification_bg_low = 0x7f080252;
    public static final int notification_bg_low_normal = 0x7f080253;
    public static final int notification_bg_low_pressed = 0x7f080254;
    public static final int notification_bg_normal = 0x7f080255;
    public static final int notification_bg_normal_pressed = 0x7f080256;
    public static final int notification_icon_background = 0x7f080257;
    public static final int notification_template_icon_bg = 0x7f080258;
    public static final int notification_template_icon_low_bg = 0x7f080259;
    public static final int notification_tile_bg = 0x7f08025a;
    public static final int notify_panel_notification_icon_bg = 0x7f08025b;
    /**
     * After 0x25b the values jump to 0x295, skipping the 57 values 0x25c through 0x294, the last
     * gap in this list.
     */
    public static final int test_level_drawable = 0x7f080295;
    public static final int tooltip_frame_dark = 0x7f080296;
    /**
     * This is the largest value here: 0x297, or 663, above 0x7f080000. It sits next to
     * tooltip_frame_dark at 0x296, but neither value is derived from the other.
     */
    public static final int tooltip_frame_light = 0x7f080297;

    /**
     * Being private and the only constructor, it stops any other class from creating an instance,
     * so the fields are reachable only through the class name.
     */
    private R$drawable() {
    }
}
