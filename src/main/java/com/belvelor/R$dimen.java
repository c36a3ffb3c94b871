/*
 * Int identifiers for dimension resources; dp_10, for instance, holds 2131165373, an identifier
 * that must be resolved through the resources to obtain a size, not a size in itself.
 */
package com.belvelor;

public final class R$dimen {
    public static final int dp_0 = 2131165371;
    public static final int dp_1 = 2131165372;
    /**
     * Names are ordered as text, not by their number: dp_10 and dp_100 come before dp_15 and dp_2,
     * and dp_5 only follows dp_45.
     */
    public static final int dp_10 = 2131165373;
    public static final int dp_100 = 2131165374;
    public static final int dp_15 = 2131165375;
    public static final int dp_2 = 2131165376;
    public static final int dp_20 = 2131165377;
    public static final int dp_25 = 2131165378;
    public static final int dp_30 = 2131165379;
    public static final int dp_35 = 2131165380;
    public static final int dp_40 = 2131165382;
    public static final int dp_45 = 2131165383;
    /**
     * dp_5 is 2131165384, sitting between dp_45 and dp_50 in both name and value.
     */
    public static final int dp_5 = 2131165384;
    public static final int dp_50 = 2131165385;
    public static final int dp_55 = 2131165386;
    public static final int dp_60 = 2131165387;
    public static final int dp_65 = 2131165388;
    public static final int dp_70 = 2131165389;
    public static final int dp_75 = 2131165390;
    public static final int dp_80 = 2131165391;
    public static final int dp_85 = 2131165392;
    public static final int dp_90 = 2131165393;
    public static final int dp_95 = 2131165394;
    /**
     * The sp_ group follows the same text ordering, which is why sp_8 stands last, after sp_36.
     */
    public static final int sp_10 = 2131166006;
    public static final int sp_12 = 2131166007;
    public static final int sp_14 = 2131166008;
    public static final int sp_16 = 2131166009;
    public static final int sp_18 = 2131166010;
    public static final int sp_20 = 2131166011;
    public static final int sp_22 = 2131166012;
    public static final int sp_24 = 2131166013;
    public static final int sp_26 = 2131166014;
    public static final int sp_28 = 2131166015;
    public static final int sp_30 = 2131166016;
    public static final int sp_32 = 2131166017;
    public static final int sp_34 = 2131166018;
    public static final int sp_36 = 2131166019;
    public static final int sp_8 = 2131166020;
    private R$dimen() {
    }
}
