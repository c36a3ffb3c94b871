/*
 * Carries six counters in one Data object: goods_comment, goods_like, message, user_fans, user_sq
 * and xxnum. The outer class only wraps Data alongside whatever BaseResult holds.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

public class NumberResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * All six are long primitives, so a counter that was never set reads 0 and cannot be told
         * from a real zero; Data itself stays null until setData is called.
         */
        private long goods_comment;
        private long goods_like;
        private long message;
        private long user_fans;
        private long user_sq;
        private long xxnum;

        /**
         * Getters return the stored value directly; nothing here sums or derives any counter.
         */
        public long getGoods_comment() {
            return goods_comment;
        }

        public long getGoods_like() {
            return goods_like;
        }

        public long getMessage() {
            return message;
        }

        public long getUser_fans() {
            return user_fans;
        }

        public long getUser_sq() {
            return user_sq;
        }

        public long getXxnum() {
            return xxnum;
        }

        public void setGoods_comment(long goods_comment) {
            this.goods_comment = goods_comment;
        }

        public void setGoods_like(long goods_like) {
            this.goods_like = goods_like;
        }

        public void setMessage(long message) {
            this.message = message;
        }

        public void setUser_fans(long user_fans) {
            this.user_fans = user_fans;
        }

        public void setUser_sq(long user_sq) {
            this.user_sq = user_sq;
        }

        public void setXxnum(long xxnum) {
            this.xxnum = xxnum;
        }
    }
}
