/*
 * Holds the reply to a message send as a BaseResult plus one nested Data object reached through
 * getData. The outer data field stays null until setData is called, so callers must check it
 * before reading any nested value. Each Data member is a plain value with a getter and a setter,
 * and nothing is checked or converted.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

import java.util.List;

public class SessionMsgSendResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String addtime;
        private String content;
        /**
         * The long fields id, nid and uid, and the int yyxxyd, read 0 when never set, so 0 cannot
         * be told apart from a missing value.
         */
        private long id;
        private String miao;
        private long nid;
        private long uid;
        /**
         * The String fields and this list start as null, not as empty values.
         */
        private List<String> xiangche;
        private String xxtime;
        private String yyxx;
        private int yyxxyd;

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

        /**
         * The list reference is stored as given and getXiangche hands back that same reference, so
         * a change made through either one shows up in this object.
         */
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
