/*
 * Models a paged listing on top of BaseResult: Data holds a Count with three totals and a Lists
 * page whose data list holds Datas entries. A caller walks getData().getList().getData() to reach
 * the entries. Each link in that chain is null until its setter runs, so each one needs a null
 * check. Nothing here computes or cross-checks any value; every setter just stores what it is
 * given.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

import java.util.List;

public class VIPListResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private Count count;
        private Lists list;

        public Count getCount() {
            return count;
        }

        public Lists getList() {
            return list;
        }

        public void setCount(Count count) {
            this.count = count;
        }

        public void setList(Lists list) {
            this.list = list;
        }

        /**
         * count0, count1 and count2 are independent longs; nothing ties them to total or to the
         * size of the entry list.
         */
        public static class Count {
            private long count0;
            private long count1;
            private long count2;

            public long getCount0() {
                return count0;
            }

            public long getCount1() {
                return count1;
            }

            public long getCount2() {
                return count2;
            }

            public void setCount0(long count0) {
                this.count0 = count0;
            }

            public void setCount1(long count1) {
                this.count1 = count1;
            }

            public void setCount2(long count2) {
                this.count2 = count2;
            }
        }

        /**
         * The paging numbers are not derived from each other: with total 45 and per_page 20,
         * last_page still reads whatever was set, 0 by default, and current_page may exceed it.
         */
        public static class Lists {
            private int current_page;
            /**
             * The entry list is a mutable reference shared with whoever set it; an unset list is
             * null, not empty, so check it before iterating.
             */
            private List<Datas> data;
            private int last_page;
            private int per_page;
            private int total;

            public int getCurrent_page() {
                return current_page;
            }

            public List<Datas> getData() {
                return data;
            }

            public int getLast_page() {
                return last_page;
            }

            public int getPer_page() {
                return per_page;
            }

            public int getTotal() {
                return total;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public void setData(List<Datas> data) {
                this.data = data;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }

            public void setPer_page(int per_page) {
                this.per_page = per_page;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Each entry pairs an id and num_total, both long and defaulting to 0, with avatar and
             * nickname strings that default to null.
             */
            public static class Datas {
                private String avatar;
                private long id;
                private String nickname;
                private long num_total;

                public String getAvatar() {
                    return avatar;
                }

                public long getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public long getNum_total() {
                    return num_total;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setNum_total(long num_total) {
                    this.num_total = num_total;
                }
            }
        }
    }

}
