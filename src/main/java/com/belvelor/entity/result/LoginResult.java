/*
 * Holds the login response payload, a String login_token, a String user_id and a long zhuxiaotime,
 * inside one Data object.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

public class LoginResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * An inner class, not static, so new Data() needs an enclosing LoginResult instance; user_id
     * is a String here, unlike the long ids in the other classes.
     */
    public class Data {

        private String login_token;
        private String user_id;
        private long zhuxiaotime;

        public String getLogin_token() {
            return login_token;
        }

        public String getUser_id() {
            return user_id;
        }

        public long getZhuxiaotime() {
            return zhuxiaotime;
        }

        public void setLogin_token(String login_token) {
            this.login_token = login_token;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setZhuxiaotime(long zhuxiaotime) {
            this.zhuxiaotime = zhuxiaotime;
        }
    }
}
