/*
 * Int identifiers for mipmap image resources, resolved through the resources to get the image.
 * Many base names come in several entries whose numeric suffix is part of the name, such as back,
 * back32, back48 and back64; each is its own resource with its own value, and the suffixes are
 * sorted as text.
 */
package com.belvelor;

public final class R$mipmap {
    public static final int about = 2131755008;
    public static final int add = 2131755009;
    public static final int add_item = 2131755010;
    /**
     * add_item_128 comes before add_item_64 because names sort character by character, so 1
     * precedes 6.
     */
    public static final int add_item_128 = 2131755011;
    public static final int add_item_64 = 2131755012;
    public static final int add_photo = 2131755013;
    public static final int address = 2131755014;
    public static final int agent = 2131755015;
    /**
     * alipay128 and alipay64, like wechat128 and wechat64 near the end, join the suffix to the
     * name with no underscore, while collection_128 uses one; the exact spelling must be used.
     */
    public static final int alipay128 = 2131755016;
    public static final int alipay64 = 2131755017;
    public static final int avatar = 2131755018;
    public static final int back = 2131755019;
    public static final int back32 = 2131755020;
    public static final int back48 = 2131755021;
    public static final int back64 = 2131755022;
    public static final int backspace48 = 2131755023;
    public static final int backspace64 = 2131755024;
    /**
     * bg_rectangle_fail, bg_rectangle_load, bg_square_fail and bg_square_load form a two-by-two
     * set of names, each with its own value from 2131755025 to 2131755028.
     */
    public static final int bg_rectangle_fail = 2131755025;
    public static final int bg_rectangle_load = 2131755026;
    public static final int bg_square_fail = 2131755027;
    public static final int bg_square_load = 2131755028;
    public static final int buy = 2131755029;
    public static final int camera = 2131755030;
    public static final int city_hot = 2131755031;
    public static final int city_nearby = 2131755032;
    public static final int city_new = 2131755033;
    public static final int city_switch = 2131755034;
    public static final int close48 = 2131755035;
    public static final int collection_128 = 2131755036;
    public static final int collection_200 = 2131755037;
    public static final int collection_80 = 2131755038;
    public static final int collection_96 = 2131755039;
    /**
     * collection_solid_64 and collection_stroke_64 are two separate images; the same solid and
     * stroke split appears for heart_ in 32, 48 and 64 and for like_ in 48.
     */
    public static final int collection_solid_64 = 2131755040;
    public static final int collection_stroke_64 = 2131755041;
    public static final int comment48 = 2131755042;
    public static final int comment_128 = 2131755043;
    public static final int comment_200 = 2131755044;
    public static final int comment_80 = 2131755045;
    public static final int comment_96 = 2131755046;
    public static final int comment_stroke_64 = 2131755047;
    public static final int coupon = 2131755048;
    /**
     * The curtain_ images come as close and open, each in 32, 48 and 64, six ids in a row from
     * 2131755049 to 2131755054.
     */
    public static final int curtain_close_32 = 2131755049;
    public static final int curtain_close_48 = 2131755050;
    public static final int curtain_close_64 = 2131755051;
    public static final int curtain_open_32 = 2131755052;
    public static final int curtain_open_48 = 2131755053;
    public static final int curtain_open_64 = 2131755054;
    /**
     * exit is 2131755057, three above curtain_open_64 at 2131755054; neighbouring names need not
     * have neighbouring values.
     */
    public static final int exit = 2131755057;
    public static final int expression = 2131755058;
    public static final int flower = 2131755059;
    public static final int gallery = 2131755060;
    public static final int gift = 2131755061;
    public static final int go48 = 2131755062;
    public static final int heart_solid_32 = 2131755063;
    public static final int heart_solid_48 = 2131755064;
    public static final int heart_solid_64 = 2131755065;
    public static final int heart_stroke_32 = 2131755066;
    public static final int heart_stroke_48 = 2131755067;
    public static final int heart_stroke_64 = 2131755068;
    public static final int hot = 2131755069;
    public static final int ic_launcher = 2131755070;
    /**
     * ic_launcher_foreground here is 2131755071 and in R$drawable 2131231061; code must take the
     * one from the class matching the resource type it wants.
     */
    public static final int ic_launcher_foreground = 2131755071;
    public static final int ic_launcher_round = 2131755072;
    public static final int keyboard = 2131755073;
    public static final int like_128 = 2131755074;
    public static final int like_200 = 2131755075;
    public static final int like_80 = 2131755076;
    public static final int like_96 = 2131755077;
    public static final int like_solid_48 = 2131755078;
    public static final int like_stroke_48 = 2131755079;
    public static final int list_1 = 2131755080;
    public static final int list_24 = 2131755081;
    public static final int list_7 = 2131755082;
    public static final int list_local = 2131755083;
    public static final int list_reward = 2131755084;
    public static final int load_error = 2131755085;
    /**
     * Pairs ending in _highlight and _normal exist for me, message and square, matching the
     * menu_item_ names in R$id.
     */
    public static final int me_highlight = 2131755086;
    public static final int me_normal = 2131755087;
    public static final int message_highlight = 2131755088;
    public static final int message_normal = 2131755089;
    public static final int modify64 = 2131755090;
    public static final int off = 2131755091;
    public static final int play128 = 2131755092;
    public static final int play160 = 2131755093;
    public static final int policy = 2131755094;
    public static final int protocol = 2131755095;
    public static final int real_name = 2131755096;
    public static final int receive = 2131755097;
    public static final int reward = 2131755098;
    /**
     * select128 and select64 differ from selected and unselected, which are separate images with
     * no suffix.
     */
    public static final int select128 = 2131755099;
    public static final int select64 = 2131755100;
    public static final int selected = 2131755101;
    public static final int service = 2131755102;
    public static final int share48 = 2131755103;
    public static final int square_highlight = 2131755104;
    public static final int square_normal = 2131755105;
    public static final int success = 2131755106;
    public static final int sue48 = 2131755107;
    public static final int sue64 = 2131755108;
    public static final int talk = 2131755109;
    public static final int talk32 = 2131755110;
    public static final int talk_128 = 2131755111;
    public static final int talk_200 = 2131755112;
    /**
     * talk_end_48 and talk_start_48 sit beside talk, talk32, talk_128 and talk_200; the mix of
     * joined and underscored suffixes means each must be spelled as declared.
     */
    public static final int talk_end_48 = 2131755113;
    public static final int talk_start_48 = 2131755114;
    public static final int unselected = 2131755115;
    public static final int wallet = 2131755116;
    public static final int wechat128 = 2131755117;
    public static final int wechat64 = 2131755118;
    public static final int welcome = 2131755119;
    private R$mipmap() {
    }
}
