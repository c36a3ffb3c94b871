/*
 * Int identifiers that name views and menu items, used with lookups such as findViewById. Each
 * constant is one value shared by every layout that assigns that name, so one id can occur in many
 * layouts, and a lookup tells them apart only by which inflated view it searches. Fields are
 * compile-time constants, copied into each class that reads them when that class is compiled.
 */
package com.belvelor;

public final class R$id {
    /**
     * appbar, status_bar and title_bar carry no prefix; like every field here they are only
     * identifiers and say nothing on their own about what the view is.
     */
    public static final int appbar = 2131361901;
    /**
     * blue1, blue2, green1, green2, red1 and red2 form numbered pairs with gray alone among them;
     * each is a separate id, blue1 being 2131361920 and blue2 2131361921.
     */
    public static final int blue1 = 2131361920;
    public static final int blue2 = 2131361921;
    /**
     * Every value in this class is distinct, so bnv_menu and the menu_item_ ids further down can
     * never collide with any view id.
     */
    public static final int bnv_menu = 2131361923;
    /**
     * The btn_ block runs from btn_action to btn_view in name order, its values rising by exactly
     * one per entry from 2131361931 to 2131361962, which makes 32 ids.
     */
    public static final int btn_action = 2131361931;
    public static final int btn_add = 2131361932;
    public static final int btn_back = 2131361933;
    public static final int btn_backspace = 2131361934;
    public static final int btn_buy = 2131361935;
    public static final int btn_camera = 2131361936;
    public static final int btn_cancel = 2131361937;
    public static final int btn_close = 2131361938;
    public static final int btn_collection = 2131361939;
    public static final int btn_comment = 2131361940;
    public static final int btn_concern = 2131361941;
    public static final int btn_curtain = 2131361942;
    public static final int btn_define = 2131361943;
    public static final int btn_emoji = 2131361944;
    public static final int btn_enter = 2131361945;
    public static final int btn_gallery = 2131361946;
    public static final int btn_gift = 2131361947;
    public static final int btn_like = 2131361948;
    public static final int btn_location = 2131361949;
    public static final int btn_login = 2131361950;
    public static final int btn_note = 2131361951;
    public static final int btn_protocol = 2131361952;
    public static final int btn_recharge = 2131361953;
    public static final int btn_release = 2131361954;
    public static final int btn_select = 2131361955;
    public static final int btn_send = 2131361956;
    public static final int btn_session = 2131361957;
    public static final int btn_share = 2131361958;
    public static final int btn_submit = 2131361959;
    public static final int btn_take = 2131361960;
    public static final int btn_talk = 2131361961;
    public static final int btn_view = 2131361962;
    public static final int channel_view = 2131362007;
    public static final int cl_Item = 2131362012;
    public static final int cl_body = 2131362013;
    public static final int cl_bottom = 2131362014;
    public static final int cl_code = 2131362015;
    public static final int cl_collection = 2131362016;
    public static final int cl_flower = 2131362017;
    public static final int cl_info = 2131362018;
    public static final int cl_interact = 2131362019;
    public static final int cl_item = 2131362020;
    public static final int cl_login = 2131362021;
    public static final int cl_main = 2131362022;
    public static final int cl_money = 2131362023;
    public static final int cl_note = 2131362024;
    public static final int cl_price = 2131362025;
    public static final int cl_select = 2131362026;
    public static final int cl_service = 2131362027;
    public static final int cl_success = 2131362028;
    public static final int cl_talk = 2131362029;
    public static final int cl_user = 2131362030;
    public static final int cl_view = 2131362031;
    public static final int cl_way = 2131362032;
    public static final int cover_player = 2131362055;
    /**
     * The et_ ids run from 2131362113 to 2131362120 without a gap, eight names in all.
     */
    public static final int et_code_number = 2131362113;
    public static final int et_money = 2131362114;
    public static final int et_name = 2131362115;
    public static final int et_nickname = 2131362116;
    public static final int et_number = 2131362117;
    public static final int et_password = 2131362118;
    public static final int et_sign = 2131362119;
    public static final int et_text = 2131362120;
    public static final int fl_content = 2131362191;
    /**
     * gray appears here as a view id with value 2131362207 and in R$color with 2131099791; the two
     * numbers are unrelated.
     */
    public static final int gray = 2131362207;
    public static final int green1 = 2131362208;
    public static final int green2 = 2131362209;
    public static final int iv_avatar = 2131362245;
    public static final int iv_comment = 2131362246;
    public static final int iv_modify = 2131362247;
    public static final int iv_photo = 2131362248;
    public static final int iv_play = 2131362249;
    public static final int iv_select = 2131362250;
    public static final int iv_status = 2131362251;
    public static final int iv_success = 2131362252;
    public static final int iv_talk = 2131362253;
    public static final int iv_video = 2131362254;
    public static final int iv_welcome = 2131362255;
    public static final int labels_view = 2131362260;
    /**
     * The menu_item_ ids end in me, message and square, the same three words as R$drawable's
     * selector_menu_icon_ entries and R$layout's fragment_main_ layouts.
     */
    public static final int menu_item_me = 2131362314;
    public static final int menu_item_message = 2131362315;
    public static final int menu_item_square = 2131362316;
    public static final int pager = 2131362432;
    public static final int photo_view = 2131362444;
    public static final int player = 2131362446;
    public static final int progress_bar = 2131362456;
    public static final int red1 = 2131362462;
    public static final int red2 = 2131362463;
    public static final int refresh_layout = 2131362464;
    public static final int rv_add = 2131362473;
    public static final int rv_emoji = 2131362474;
    public static final int rv_flower = 2131362475;
    public static final int rv_list = 2131362476;
    /**
     * rv_list, rv_list_child and rv_list_group are three separate ids; the child and group pair
     * matches tv_item_child and tv_item_group here and the list_item_tree_ and list_item_sue_
     * layout names.
     */
    public static final int rv_list_child = 2131362477;
    public static final int rv_list_group = 2131362478;
    public static final int rv_photo = 2131362479;
    public static final int status_bar = 2131362557;
    public static final int surface_container = 2131362566;
    public static final int tab_layout = 2131362570;
    public static final int thumb = 2131362605;
    public static final int title_bar = 2131362609;
    public static final int tv_agree = 2131362629;
    public static final int tv_agreement = 2131362630;
    public static final int tv_all = 2131362631;
    public static final int tv_code_number = 2131362632;
    public static final int tv_code_remind = 2131362633;
    public static final int tv_code_title = 2131362634;
    public static final int tv_collection = 2131362635;
    public static final int tv_collection_desc = 2131362636;
    public static final int tv_collection_title = 2131362637;
    public static final int tv_collection_value = 2131362638;
    public static final int tv_comment = 2131362639;
    public static final int tv_comment_count = 2131362640;
    public static final int tv_concern = 2131362641;
    public static final int tv_concern_title = 2131362642;
    public static final int tv_concern_value = 2131362643;
    public static final int tv_content = 2131362644;
    public static final int tv_count = 2131362645;
    public static final int tv_desc = 2131362647;
    public static final int tv_fans = 2131362649;
    public static final int tv_fans_title = 2131362650;
    public static final int tv_fans_value = 2131362651;
    public static final int tv_flower_title = 2131362652;
    public static final int tv_hot = 2131362653;
    public static final int tv_indicator = 2131362654;
    public static final int tv_ip = 2131362655;
    public static final int tv_item_child = 2131362656;
    public static final int tv_item_group = 2131362657;
    public static final int tv_key = 2131362658;
    public static final int tv_like = 2131362659;
    public static final int tv_like_title = 2131362660;
    public static final int tv_like_value = 2131362661;
    /**
     * tv_list_1, tv_list_24 and tv_list_7 sort as text, so 24 comes before 7; with tv_list_local
     * and tv_list_reward they share suffixes with the R$mipmap list_ entries.
     */
    public static final int tv_list_1 = 2131362662;
    public static final int tv_list_24 = 2131362663;
    public static final int tv_list_7 = 2131362664;
    public static final int tv_list_local = 2131362665;
    public static final int tv_list_reward = 2131362666;
    public static final int tv_location = 2131362667;
    public static final int tv_money = 2131362668;
    public static final int tv_name = 2131362669;
    public static final int tv_new = 2131362670;
    public static final int tv_nickname = 2131362671;
    public static final int tv_note_desc = 2131362672;
    public static final int tv_note_title = 2131362673;
    public static final int tv_note_value = 2131362674;
    public static final int tv_number = 2131362675;
    /**
     * tv_number and tv_number1 to tv_number3 are four distinct ids, as are tv_value and tv_value1
     * to tv_value3; the unsuffixed name is not an alias of the first numbered one.
     */
    public static final int tv_number1 = 2131362676;
    public static final int tv_number2 = 2131362677;
    public static final int tv_number3 = 2131362678;
    public static final int tv_order = 2131362679;
    public static final int tv_policy = 2131362680;
    public static final int tv_popularity = 2131362681;
    public static final int tv_price = 2131362682;
    public static final int tv_price_title = 2131362683;
    public static final int tv_protocol = 2131362685;
    public static final int tv_record = 2131362686;
    public static final int tv_remind = 2131362687;
    public static final int tv_rmb = 2131362688;
    public static final int tv_select = 2131362689;
    public static final int tv_select_value = 2131362690;
    public static final int tv_service_title = 2131362691;
    public static final int tv_share = 2131362692;
    public static final int tv_sign = 2131362693;
    public static final int tv_success_desc = 2131362695;
    public static final int tv_success_title = 2131362696;
    public static final int tv_switch = 2131362697;
    public static final int tv_talk = 2131362698;
    public static final int tv_text = 2131362699;
    public static final int tv_time = 2131362700;
    /**
     * tv_time at 2131362700 is followed by tv_title at 2131362703, so neighbouring names do not
     * always have values one apart.
     */
    public static final int tv_title = 2131362703;
    public static final int tv_user = 2131362704;
    public static final int tv_value = 2131362705;
    public static final int tv_value1 = 2131362706;
    public static final int tv_value2 = 2131362707;
    public static final int tv_value3 = 2131362708;
    public static final int tv_view_desc = 2131362709;
    public static final int tv_view_title = 2131362710;
    public static final int tv_view_value = 2131362711;
    public static final int tv_vip = 2131362712;
    public static final int tv_wallet_money = 2131362713;
    public static final int tv_way = 2131362714;
    public static final int v_line = 2131362720;
    /**
     * pager and view_pager are both present and are separate ids, 2131362432 and 2131362724.
     */
    public static final int view_pager = 2131362724;
    public static final int view_space = 2131362725;
    /**
     * The private constructor blocks instances; every member is static, so nothing needs an
     * instance.
     */
    private R$id() {
    }
}
