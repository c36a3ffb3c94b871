/*
 * Carries a user's profile as a BaseResult with two levels of nesting: Data holds one UserInfo,
 * and UserInfo holds every profile value. Reading a value takes getData().getUserinfo() and then a
 * getter, and both the data and userinfo references are null until their setters run, so each step
 * needs a null check. No member validates, converts or links one field to another; each setter
 * just overwrites its field.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

public class UserInfoResult extends BaseResult {

    /**
     * This reference is the only link to the profile; replacing it with setData drops the previous
     * Data and its UserInfo from this result.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data exists only to hold the userinfo reference; a Data whose userinfo was never set returns
     * null from getUserinfo.
     */
    public static class Data {
        private UserInfo userinfo;

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * Field types are mixed: counts and the id are long, flags and codes are int, some amounts
         * are float and others, such as money, are String, so callers must parse the String ones
         * themselves before doing arithmetic.
         */
        public static class UserInfo {
            private String avatar;
            private String city;
            private String cityName;
            private String dec;
            /**
             * fansi, guanzhu, id, yjvip2 and zhan are long and read 0 when never set.
             */
            private long fansi;
            private long guanzhu;
            private long id;
            /**
             * The is_ prefixed fields are int, not boolean, so any value is accepted; nothing
             * limits them to 0 and 1.
             */
            private int is_follow;
            private int is_see_fans;
            private int is_see_follow;
            /**
             * jifen, jifen_dh, popularity and popularity_dh are float, which keeps about seven
             * significant digits: 12345678 stored here reads back as 12345678, but 123456789 reads
             * back as 123456792.
             */
            private float jifen;
            private float jifen_dh;
            /**
             * Latitude and longitude are kept as text, so no range check or numeric parsing
             * happens here; a caller needing a number must parse it and handle a null or malformed
             * value.
             */
            private String latitude;
            private String longitude;
            private String money;
            private String namecolor;
            private String nickname;
            private float popularity;
            private float popularity_dh;
            private String province;
            /**
             * sex and smrz are plain int codes with no allowed range enforced; an unset value
             * reads as 0.
             */
            private int sex;
            /**
             * shengri, shouru and xueli are stored as plain strings; no format is checked.
             */
            private String shengri;
            private String shouru;
            private int smrz;
            private String xueli;
            private long yjvip2;
            private long zhan;

            public String getAvatar() {
                return avatar;
            }

            public String getCity() {
                return city;
            }

            public String getCityName() {
                return cityName;
            }

            public String getDec() {
                return dec;
            }

            public long getFansi() {
                return fansi;
            }

            public long getGuanzhu() {
                return guanzhu;
            }

            public long getId() {
                return id;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public int getIs_see_fans() {
                return is_see_fans;
            }

            public int getIs_see_follow() {
                return is_see_follow;
            }

            public float getJifen() {
                return jifen;
            }

            public float getJifen_dh() {
                return jifen_dh;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            /**
             * money is returned as the stored String, possibly null, not as a number.
             */
            public String getMoney() {
                return money;
            }

            public String getNamecolor() {
                return namecolor;
            }

            public String getNickname() {
                return nickname;
            }

            public float getPopularity() {
                return popularity;
            }

            public float getPopularity_dh() {
                return popularity_dh;
            }

            public String getProvince() {
                return province;
            }

            public int getSex() {
                return sex;
            }

            public String getShengri() {
                return shengri;
            }

            public String getShouru() {
                return shouru;
            }

            public int getSmrz() {
                return smrz;
            }

            public String getXueli() {
                return xueli;
            }

            public long getYjvip2() {
                return yjvip2;
            }

            public long getZhan() {
                return zhan;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setDec(String dec) {
                this.dec = dec;
            }

            /**
             * Setters accept any value, including negative counts or ids, and store it unchanged.
             */
            public void setFansi(long fansi) {
                this.fansi = fansi;
            }

            public void setGuanzhu(long guanzhu) {
                this.guanzhu = guanzhu;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setIs_see_fans(int is_see_fans) {
                this.is_see_fans = is_see_fans;
            }

            public void setIs_see_follow(int is_see_follow) {
                this.is_see_follow = is_see_follow;
            }

            public void setJifen(float jifen) {
                this.jifen = jifen;
            }

            public void setJifen_dh(float jifen_dh) {
                this.jifen_dh = jifen_dh;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setNamecolor(String namecolor) {
                this.namecolor = namecolor;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPopularity(float popularity) {
                this.popularity = popularity;
            }

            public void setPopularity_dh(float popularity_dh) {
                this.popularity_dh = popularity_dh;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setShengri(String shengri) {
                this.shengri = shengri;
            }

            public void setShouru(String shouru) {
                this.shouru = shouru;
            }

            public void setSmrz(int smrz) {
                this.smrz = smrz;
            }

            public void setXueli(String xueli) {
                this.xueli = xueli;
            }

            public void setYjvip2(long yjvip2) {
                this.yjvip2 = yjvip2;
            }

            public void setZhan(long zhan) {
                this.zhan = zhan;
            }
        }
    }

}
