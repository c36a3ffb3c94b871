/*
 * Mutable profile record for one user, filled field by field through setters and read back through
 * getters. No constructor takes values, so each count, score and ID starts at 0, each flag at
 * false and each string at null until set. No setter checks or changes any other field. Values
 * that belong together, such as the nickname and its hex form or the available and used scores,
 * stay consistent only if callers set them together.
 */
package com.belvelor.entity;

public class UserEntity {

    private long userID;                                //id
    /**
     * Holds the avatar string as given; nothing here loads or validates it.
     */
    private String avatar;                              //头像地址
    private String nickname, nicknameHexValue;          //昵称、昵称十六进制表示
    private String sign;                                //签名
    /**
     * Plain int with no range check; this class defines no meaning for any code.
     */
    private int identity;                               //身份
    private boolean isAuthentication;                   //是否已认证
    private boolean isConcern;                          //是否已关注
    /**
     * Two separate flags; hiding one list does not affect the other.
     */
    private boolean isHideConcern, isHideFans;          //是否隐藏关注、粉丝
    private long concernCount, fansCount, likeCount;    //关注、粉丝、点赞数量
    /**
     * Location values, coordinates included, are kept as strings; nothing here parses or
     * range-checks lng and lat.
     */
    private String province, city, lng, lat, ip;        //地址信息
    private String position;                            //职业信息
    private String birthday, education, income;         //背景信息
    /**
     * The balance is kept as text; no arithmetic is done on it here.
     */
    private String money;                               //账户余额
    /**
     * A float keeps about seven significant digits: 16777217 stored here reads back as 16777216,
     * so large score values lose precision.
     */
    private float integralAvailable;                    //可用积分
    private float integralUsed;                         //已用积分
    private float popularityAvailable;                  //可用人气值
    private float popularityUsed;                       //已用人气值
    /**
     * Stored as a plain long with no conversion in the getter or setter.
     */
    private long vipTime;                               //VIP到期时间

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public long getConcernCount() {
        return concernCount;
    }

    public String getEducation() {
        return education;
    }

    public long getFansCount() {
        return fansCount;
    }

    public int getIdentity() {
        return identity;
    }

    public String getIncome() {
        return income;
    }

    public float getIntegralAvailable() {
        return integralAvailable;
    }

    public float getIntegralUsed() {
        return integralUsed;
    }

    public String getIp() {
        return ip;
    }

    public String getLat() {
        return lat;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getLng() {
        return lng;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNicknameHexValue() {
        return nicknameHexValue;
    }

    public float getPopularityAvailable() {
        return popularityAvailable;
    }

    public float getPopularityUsed() {
        return popularityUsed;
    }

    public String getPosition() {
        return position;
    }

    public String getProvince() {
        return province;
    }

    public String getSign() {
        return sign;
    }

    public long getUserID() {
        return userID;
    }

    public long getVipTime() {
        return vipTime;
    }

    /**
     * Boolean getters use the field name as is. The matching setters, such as setAuthentication
     * and setConcern, drop the is prefix.
     */
    public boolean isAuthentication() {
        return isAuthentication;
    }

    public boolean isConcern() {
        return isConcern;
    }

    public boolean isHideConcern() {
        return isHideConcern;
    }

    public boolean isHideFans() {
        return isHideFans;
    }

    public void setAuthentication(boolean authentication) {
        isAuthentication = authentication;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConcern(boolean concern) {
        isConcern = concern;
    }

    public void setConcernCount(long concernCount) {
        this.concernCount = concernCount;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public void setHideConcern(boolean hideConcern) {
        isHideConcern = hideConcern;
    }

    public void setHideFans(boolean hideFans) {
        isHideFans = hideFans;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIntegralAvailable(float integralAvailable) {
        this.integralAvailable = integralAvailable;
    }

    public void setIntegralUsed(float integralUsed) {
        this.integralUsed = integralUsed;
    }

    /**
     * Any string is accepted; no address format is checked.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Stores the given text directly; nothing here computes it from nickname.
     */
    public void setNicknameHexValue(String nicknameHexValue) {
        this.nicknameHexValue = nicknameHexValue;
    }

    public void setPopularityAvailable(float popularityAvailable) {
        this.popularityAvailable = popularityAvailable;
    }

    public void setPopularityUsed(float popularityUsed) {
        this.popularityUsed = popularityUsed;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    /**
     * Takes the value as given, with no check that it lies in the future or is nonnegative.
     */
    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }
}
