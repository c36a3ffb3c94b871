/*
 * Holds a BaseResult whose nested Data carries three long counters, an int code and one url
 * string. getData returns null until setData runs, and Data stores each value as given with no
 * checks.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

public class UserLinkResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private long shouchangnum;
        private int smrz;
        /**
         * url is kept as plain text, not parsed or validated, and is null if never set.
         */
        private String url;
        private long yujiannum;
        /**
         * The long counters and the int smrz read 0 when never set, so a zero count cannot be told
         * from a missing one.
         */
        private long zhongjidongtiao;

        public long getShouchangnum() {
            return shouchangnum;
        }

        public int getSmrz() {
            return smrz;
        }

        public String getUrl() {
            return url;
        }

        public long getYujiannum() {
            return yujiannum;
        }

        public long getZhongjidongtiao() {
            return zhongjidongtiao;
        }

        public void setShouchangnum(long shouchangnum) {
            this.shouchangnum = shouchangnum;
        }

        public void setSmrz(int smrz) {
            this.smrz = smrz;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setYujiannum(long yujiannum) {
            this.yujiannum = yujiannum;
        }

        public void setZhongjidongtiao(long zhongjidongtiao) {
            this.zhongjidongtiao = zhongjidongtiao;
        }
    }

}
