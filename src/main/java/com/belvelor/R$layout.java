/*
 * Int identifiers for layout resources, passed to layout inflation or setContentView. The prefixes
 * activity_, dialog_, fragment_, list_header_, list_footer_ and list_item_ group them, and since
 * names sort as text each group is contiguous. Fields are compile-time constants, copied into
 * callers when those are compiled.
 */
package com.belvelor;

public final class R$layout {
    /**
     * activity_author and activity_author_tab are two separate layouts; a name that extends
     * another is only a different id here, not a variant of it.
     */
    public static final int activity_author = 2131558428;
    public static final int activity_author_tab = 2131558429;
    public static final int activity_city = 2131558430;
    public static final int activity_city_list = 2131558431;
    public static final int activity_collection = 2131558432;
    public static final int activity_concern = 2131558433;
    public static final int activity_flower_buy = 2131558434;
    public static final int activity_flower_buy_record = 2131558435;
    public static final int activity_flower_list = 2131558436;
    public static final int activity_flower_receive = 2131558437;
    public static final int activity_flower_reward_record = 2131558438;
    public static final int activity_info = 2131558439;
    public static final int activity_label = 2131558440;
    public static final int activity_launcher = 2131558441;
    public static final int activity_main = 2131558442;
    public static final int activity_me_tab = 2131558443;
    public static final int activity_note = 2131558444;
    public static final int activity_photos = 2131558445;
    public static final int activity_recharge = 2131558446;
    public static final int activity_release = 2131558447;
    public static final int activity_session = 2131558448;
    public static final int activity_store = 2131558449;
    public static final int activity_sue = 2131558450;
    public static final int activity_take = 2131558451;
    public static final int activity_take_popularity = 2131558452;
    public static final int activity_test = 2131558453;
    public static final int activity_top = 2131558454;
    public static final int activity_video = 2131558455;
    public static final int activity_vip = 2131558456;
    public static final int activity_wallet = 2131558457;
    public static final int activity_wx_entry = 2131558458;
    public static final int dialog_authentication = 2131558484;
    /**
     * dialog_comment, dialog_comment2 and dialog_comment3 are three distinct layouts with
     * consecutive values 2131558485 to 2131558487.
     */
    public static final int dialog_comment = 2131558485;
    public static final int dialog_comment2 = 2131558486;
    public static final int dialog_comment3 = 2131558487;
    public static final int dialog_flower_list = 2131558488;
    public static final int dialog_login = 2131558496;
    public static final int dialog_notice = 2131558497;
    /**
     * dialog_pay, dialog_pay_money and dialog_pay_way are separate ids; the way word lines up with
     * R$id.cl_way and R$id.tv_way and with list_item_pay_way.
     */
    public static final int dialog_pay = 2131558498;
    public static final int dialog_pay_money = 2131558499;
    public static final int dialog_pay_way = 2131558500;
    public static final int dialog_photo = 2131558501;
    public static final int dialog_protect = 2131558502;
    public static final int dialog_protocol = 2131558503;
    public static final int dialog_remind = 2131558504;
    public static final int dialog_vip = 2131558505;
    /**
     * The three fragment_main_ layouts end in me, message and square, the same words as R$id's
     * menu_item_ ids.
     */
    public static final int fragment_main_me = 2131558516;
    public static final int fragment_main_message = 2131558517;
    public static final int fragment_main_square = 2131558518;
    /**
     * The fragment_tab_ group holds author_item, city, concern, recommend and test; recommend and
     * city also appear as R$string entries.
     */
    public static final int fragment_tab_author_item = 2131558519;
    public static final int fragment_tab_city = 2131558520;
    public static final int fragment_tab_concern = 2131558521;
    public static final int fragment_tab_recommend = 2131558522;
    public static final int fragment_tab_test = 2131558523;
    public static final int fragment_user_concern = 2131558524;
    public static final int fragment_user_fans = 2131558525;
    /**
     * list_footer_info is the only footer entry outside the list_item_ group;
     * list_item_tree_footer is a row layout inside that group.
     */
    public static final int list_footer_info = 2131558526;
    public static final int list_header_city = 2131558527;
    public static final int list_header_city_list = 2131558528;
    public static final int list_header_info = 2131558529;
    public static final int list_header_label = 2131558530;
    /**
     * list_header_note and list_header_note_comment are distinct; only the latter has a list_item_
     * twin, list_item_note_comment.
     */
    public static final int list_header_note = 2131558531;
    public static final int list_header_note_comment = 2131558532;
    public static final int list_header_top = 2131558533;
    public static final int list_item_add = 2131558534;
    public static final int list_item_author = 2131558535;
    public static final int list_item_city = 2131558536;
    public static final int list_item_city_list = 2131558537;
    public static final int list_item_city_title = 2131558538;
    public static final int list_item_concern = 2131558539;
    public static final int list_item_emoji = 2131558540;
    public static final int list_item_flower = 2131558541;
    public static final int list_item_flower_give = 2131558542;
    public static final int list_item_home = 2131558543;
    public static final int list_item_info = 2131558544;
    public static final int list_item_me = 2131558545;
    public static final int list_item_note_comment = 2131558546;
    public static final int list_item_pay_way = 2131558547;
    public static final int list_item_photo = 2131558548;
    public static final int list_item_session = 2131558549;
    /**
     * list_item_session_msg_end and list_item_session_msg_start are two row layouts beside plain
     * list_item_session; they share the end and start words with R$mipmap.talk_end_48 and
     * talk_start_48.
     */
    public static final int list_item_session_msg_end = 2131558550;
    public static final int list_item_session_msg_start = 2131558551;
    public static final int list_item_sue_child = 2131558552;
    public static final int list_item_sue_group = 2131558553;
    public static final int list_item_test = 2131558554;
    public static final int list_item_title = 2131558555;
    /**
     * list_item_tree_child, list_item_tree_footer and list_item_tree_group make a three-part set,
     * and list_item_sue_child with list_item_sue_group a two-part one.
     */
    public static final int list_item_tree_child = 2131558556;
    public static final int list_item_tree_footer = 2131558557;
    public static final int list_item_tree_group = 2131558558;
    public static final int list_item_video = 2131558559;
    public static final int list_item_view = 2131558560;
    public static final int list_item_vip = 2131558561;
    public static final int list_item_vip_price = 2131558562;
    /**
     * photo_item breaks the prefix scheme and sorts after every list_ name, followed by
     * video_control and video_cover_control.
     */
    public static final int photo_item = 2131558644;
    public static final int video_control = 2131558650;
    public static final int video_cover_control = 2131558651;
    private R$layout() {
    }
}
