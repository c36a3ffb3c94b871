/*
 * Carries one page of comments. CommentResult holds a single Data, Data holds the page numbers and
 * a list of Item, and each Item may hold a list of Child entries. Every class is a plain holder
 * whose setters store values and list references as given and whose getters return them unchanged.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

import java.util.List;

public class  CommentResult extends BaseResult {

    /**
     * Null until setData is called; nothing here builds a default Data.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance can be created on its own without an enclosing CommentResult.
     */
    public static class Data {

        /**
         * The three page fields are ints that read 0 when never set; nothing checks that
         * current_page stays within last_page, so callers that step to a next page must compare
         * the values themselves.
         */
        private int current_page;
        private int last_page;
        private int per_page;
        /**
         * total is a long while the page fields are ints; it is never compared with the size of
         * the data list.
         */
        private long total;
        /**
         * Shares its name with the outer data field but holds a different type: this one is the
         * Item list for the current page.
         */
        private List<Item> data;

        public int getCurrent_page() {
            return current_page;
        }

        /**
         * Returns the stored list itself, so changes the caller makes show up in this object;
         * returns null if setData was never called.
         */
        public List<Item> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public long getTotal() {
            return total;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<Item> data) {
            this.data = data;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        /**
         * Static nested inside Data, so outside code refers to it as CommentResult.Data.Item.
         */
        public static class Item {

            private String avatar;
            private String content;
            private String create_time;
            private long id;
            /**
             * is_ding exists only on Item; Child has no such field.
             */
            private int is_ding;
            /**
             * Stored as an int, not a boolean, so readers compare numbers and get 0 when the value
             * was never set.
             */
            private int is_like;
            private long like_num;
            private String namecolor;
            private String nickname;
            private String plcolor;
            /**
             * id, user_id and ziji_id are long primitives, so a missing value reads 0 and cannot
             * be told apart from a real 0.
             */
            private long user_id;
            private String xxtime;
            private long ziji_id;
            /**
             * Holds the Child entries under this Item; Child has no list of its own, so nesting
             * stops after one level.
             */
            private List<Child> child;

            public String getAvatar() {
                return avatar;
            }

            public List<Child> getChild() {
                return child;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public long getId() {
                return id;
            }

            public int getIs_ding() {
                return is_ding;
            }

            public int getIs_like() {
                return is_like;
            }

            public long getLike_num() {
                return like_num;
            }

            public String getNamecolor() {
                return namecolor;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPlcolor() {
                return plcolor;
            }

            public long getUser_id() {
                return user_id;
            }

            public String getXxtime() {
                return xxtime;
            }

            public long getZiji_id() {
                return ziji_id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Stores the list reference without copying, so later edits to the passed list change
             * this Item's children.
             */
            public void setChild(List<Child> child) {
                this.child = child;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIs_ding(int is_ding) {
                this.is_ding = is_ding;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public void setLike_num(long like_num) {
                this.like_num = like_num;
            }

            public void setNamecolor(String namecolor) {
                this.namecolor = namecolor;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPlcolor(String plcolor) {
                this.plcolor = plcolor;
            }

            public void setUser_id(long user_id) {
                this.user_id = user_id;
            }

            public void setXxtime(String xxtime) {
                this.xxtime = xxtime;
            }

            public void setZiji_id(long ziji_id) {
                this.ziji_id = ziji_id;
            }

            /**
             * Repeats Item's fields except is_ding and child, so a Child cannot hold further
             * entries.
             */
            public static class Child {

                private String avatar;
                private String content;
                private String create_time;
                private long id;
                private int is_like;
                private long like_num;
                private String namecolor;
                private String nickname;
                private String plcolor;
                private long user_id;
                private String xxtime;
                private long ziji_id;

                public String getAvatar() {
                    return avatar;
                }

                public String getContent() {
                    return content;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public long getId() {
                    return id;
                }

                public int getIs_like() {
                    return is_like;
                }

                public long getLike_num() {
                    return like_num;
                }

                public String getNamecolor() {
                    return namecolor;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getPlcolor() {
                    return plcolor;
                }

                public long getUser_id() {
                    return user_id;
                }

                public String getXxtime() {
                    return xxtime;
                }

                public long getZiji_id() {
                    return ziji_id;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setIs_like(int is_like) {
                    this.is_like = is_like;
                }

                public void setLike_num(long like_num) {
                    this.like_num = like_num;
                }

                public void setNamecolor(String namecolor) {
                    this.namecolor = namecolor;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setPlcolor(String plcolor) {
                    this.plcolor = plcolor;
                }

                public void setUser_id(long user_id) {
                    this.user_id = user_id;
                }

                public void setXxtime(String xxtime) {
                    this.xxtime = xxtime;
                }

                /**
                 * As with every setter in this file, no check is made; zero or negative ids are
                 * stored as given.
                 */
                public void setZiji_id(long ziji_id) {
                    this.ziji_id = ziji_id;
                }
            }
        }
    }
}
