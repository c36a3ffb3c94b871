/*
 * Carries one conversation. SessionMsgResult wraps a Data that names both sides and holds a list
 * of SessionItem entries. Unlike SessionListResult, the avatar and nickname of each side are flat
 * strings on Data rather than nested objects. SessionItem is static nested, so entries can be
 * built on their own, and setters store values and list references as given.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

import java.util.List;

public class SessionMsgResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String beizhu;
        /**
         * A String, while news_pid and news_uid are longs, so comparing it with them needs a
         * conversion.
         */
        private String news_all_id;
        private long news_pid;
        private long news_uid;
        /**
         * The pid_ and uid_ prefixes match those of news_pid and news_uid, but the code does not
         * tie them together; each field is set on its own.
         */
        private String pid_avatar;
        private String pid_nickname;
        private String uid_avatar;
        private String uid_nickname;
        /**
         * Stored by reference; getList returns null until setList is called.
         */
        private List<SessionItem> list;

        public String getBeizhu() {
            return beizhu;
        }

        public List<SessionItem> getList() {
            return list;
        }

        public String getNews_all_id() {
            return news_all_id;
        }

        public long getNews_pid() {
            return news_pid;
        }

        public long getNews_uid() {
            return news_uid;
        }

        public String getPid_avatar() {
            return pid_avatar;
        }

        public String getPid_nickname() {
            return pid_nickname;
        }

        public String getUid_avatar() {
            return uid_avatar;
        }

        public String getUid_nickname() {
            return uid_nickname;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public void setList(List<SessionItem> list) {
            this.list = list;
        }

        public void setNews_all_id(String news_all_id) {
            this.news_all_id = news_all_id;
        }

        public void setNews_pid(long news_pid) {
            this.news_pid = news_pid;
        }

        public void setNews_uid(long news_uid) {
            this.news_uid = news_uid;
        }

        public void setPid_avatar(String pid_avatar) {
            this.pid_avatar = pid_avatar;
        }

        public void setPid_nickname(String pid_nickname) {
            this.pid_nickname = pid_nickname;
        }

        public void setUid_avatar(String uid_avatar) {
            this.uid_avatar = uid_avatar;
        }

        public void setUid_nickname(String uid_nickname) {
            this.uid_nickname = uid_nickname;
        }

        public static class SessionItem {

            private String addtime;
            private String content;
            /**
             * id, nid and uid are long primitives that read 0 when unset.
             */
            private long id;
            /**
             * Kept as a String, not a number, so code that needs a numeric value must parse it and
             * handle text that does not parse.
             */
            private String miao;
            private long nid;
            /**
             * Separate from Data's news_uid; nothing here checks that the two match.
             */
            private long uid;
            private String xxtime;
            private String yyxx;
            /**
             * The only int field on SessionItem, reading 0 when never set.
             */
            private int yyxxyd;
            /**
             * A list of strings held by reference, as in the Content class of SessionListResult.
             */
            private List<String> xiangche;

            public String getAddtime() {
                return addtime;
            }

            public String getContent() {
                return content;
            }

            public long getId() {
                return id;
            }

            public String getMiao() {
                return miao;
            }

            public long getNid() {
                return nid;
            }

            public long getUid() {
                return uid;
            }

            public List<String> getXiangche() {
                return xiangche;
            }

            public String getXxtime() {
                return xxtime;
            }

            public String getYyxx() {
                return yyxx;
            }

            public int getYyxxyd() {
                return yyxxyd;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setMiao(String miao) {
                this.miao = miao;
            }

            public void setNid(long nid) {
                this.nid = nid;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public void setXiangche(List<String> xiangche) {
                this.xiangche = xiangche;
            }

            public void setXxtime(String xxtime) {
                this.xxtime = xxtime;
            }

            public void setYyxx(String yyxx) {
                this.yyxx = yyxx;
            }

            public void setYyxxyd(int yyxxyd) {
                this.yyxxyd = yyxxyd;
            }
        }
    }
}
