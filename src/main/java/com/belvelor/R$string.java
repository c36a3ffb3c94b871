/*
 * Int identifiers for string resources, turned into text through the resources; the int is never
 * the text itself. Many names end in _value, and number_0 is just a name, not the number zero.
 */
package com.belvelor;

public final class R$string {
    public static final int allow_user_view = 2131951643;
    public static final int app_name = 2131951645;
    public static final int browse_value = 2131951655;
    public static final int cancel = 2131951660;
    public static final int city = 2131951718;
    /**
     * comment_count_value and comment_value are separate strings, as are like, like_count_value
     * and like_value.
     */
    public static final int comment_count_value = 2131951720;
    public static final int comment_value = 2131951721;
    public static final int concern = 2131951740;
    /**
     * concern, concern_highlight and concern_normal are three ids; the highlight and normal pair
     * mirrors the R$mipmap names for me, message and square.
     */
    public static final int concern_highlight = 2131951741;
    public static final int concern_normal = 2131951742;
    public static final int curtain = 2131951743;
    public static final int date_value = 2131951744;
    public static final int define = 2131951746;
    public static final int desc_value = 2131951747;
    public static final int emoji_value = 2131951748;
    public static final int fans = 2131951807;
    public static final int hide = 2131951808;
    public static final int home = 2131951810;
    public static final int hot_value = 2131951811;
    public static final int ip_value = 2131951814;
    public static final int label_value = 2131951817;
    public static final int like = 2131951818;
    public static final int like_count_value = 2131951819;
    public static final int like_value = 2131951820;
    /**
     * me, message and square match the menu_item_ ids in R$id and the fragment_main_ layouts.
     */
    public static final int me = 2131951854;
    public static final int men = 2131951862;
    public static final int message = 2131951863;
    public static final int ms = 2131951889;
    public static final int note_value = 2131951955;
    public static final int number_0 = 2131951956;
    /**
     * The four pay_ strings end in cancel, error, failure and success, with consecutive values
     * 2131951962 to 2131951965.
     */
    public static final int pay_cancel = 2131951962;
    public static final int pay_error = 2131951963;
    public static final int pay_failure = 2131951964;
    public static final int pay_success = 2131951965;
    public static final int personal_center = 2131951966;
    public static final int photo_value = 2131951967;
    public static final int popularity_money = 2131951968;
    public static final int recommend = 2131951969;
    public static final int rmb_value = 2131951970;
    public static final int secret = 2131951975;
    public static final int share = 2131951976;
    public static final int square = 2131951979;
    public static final int time_value = 2131951981;
    public static final int vip_value = 2131951985;
    public static final int wallet_money = 2131951986;
    private R$string() {
    }
}
