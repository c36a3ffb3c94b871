/*
 * Carries a page of session entries. SessionListResult wraps one Data with int paging fields and a
 * list of Item. Each Item names two sides by pid and uid, holds a PData and a UData with an avatar
 * and nickname for each side, has two int counters, and holds a Content object with the message
 * body fields. Every class stores and returns values as given, with no checks.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

import java.util.List;

public class SessionListResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private int current_page;
        private int last_page;
        private int per_page;
        /**
         * total is an int here, whereas CommentResult keeps its total as a long, so values above
         * Integer.MAX_VALUE cannot be held.
         */
        private int total;
        /**
         * The Item list for this page; the outer class's data field has the same name but a
         * different type.
         */
        private List<Item> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<Item> getData() {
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

        public void setData(List<Item> data) {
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

        public static class Item {

            private String addtime;
            private String beizhu;
            /**
             * The field and its type share the name Content, and Content has its own content
             * string, so the text is reached through item.getContent().getContent().
             */
            private Content content;
            private long id;
            /**
             * pid and uid are long ids, each paired with its own data object and int counter: pid
             * with pid_data and pid_num, uid with uid_data and uid_num.
             */
            private long pid;
            /**
             * Can be null whatever pid holds; a non-zero pid does not mean pid_data is set.
             */
            private PData pid_data;
            private int pid_num;
            private long uid;
            private UData uid_data;
            /**
             * Like pid_num, an int that reads 0 when never set.
             */
            private int uid_num;
            private String xxtime;

            public String getAddtime() {
                return addtime;
            }

            public String getBeizhu() {
                return beizhu;
            }

            public Content getContent() {
                return content;
            }

            public long getId() {
                return id;
            }

            public long getPid() {
                return pid;
            }

            public PData getPid_data() {
                return pid_data;
            }

            public int getPid_num() {
                return pid_num;
            }

            public long getUid() {
                return uid;
            }

            public UData getUid_data() {
                return uid_data;
            }

            public int getUid_num() {
                return uid_num;
            }

            public String getXxtime() {
                return xxtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setBeizhu(String beizhu) {
                this.beizhu = beizhu;
            }

            public void setContent(Content content) {
                this.content = content;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setPid(long pid) {
                this.pid = pid;
            }

            public void setPid_data(PData pid_data) {
                this.pid_data = pid_data;
            }

            public void setPid_num(int pid_num) {
                this.pid_num = pid_num;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public void setUid_data(UData uid_data) {
                this.uid_data = uid_data;
            }

            public void setUid_num(int uid_num) {
                this.uid_num = uid_num;
            }

            public void setXxtime(String xxtime) {
                this.xxtime = xxtime;
            }

            /**
             * Not static, so code outside Item must create it as item.new Content() rather than
             * new Content().
             */
            public class Content {

                private String content;
                /**
                 * content and content1 are two separate strings; no method here combines them or
                 * chooses between them.
                 */
                private String content1;
                private long oid;
                private long xid;
                private String yyxx;
                /**
                 * A list of strings whose reference is stored and returned as is.
                 */
                private List<String> xiangche;

                public String getContent() {
                    return content;
                }

                public String getContent1() {
                    return content1;
                }

                public long getOid() {
                    return oid;
                }

                public List<String> getXiangche() {
                    return xiangche;
                }

                public long getXid() {
                    return xid;
                }

                public String getYyxx() {
                    return yyxx;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setContent1(String content1) {
                    this.content1 = content1;
                }

                public void setOid(long oid) {
                    this.oid = oid;
                }

                public void setXiangche(List<String> xiangche) {
                    this.xiangche = xiangche;
                }

                public void setXid(long xid) {
                    this.xid = xid;
                }

                public void setYyxx(String yyxx) {
                    this.yyxx = yyxx;
                }
            }

            /**
             * PData and UData have the same two fields but are distinct types, so a PData cannot
             * be passed where a UData is expected; shared display code must take the strings
             * rather than either object.
             */
            public class PData {

                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }

            public class UData {

                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
