/*
 * Carries a paged user list nested twice: the reply's data object extends BasePageResult and holds
 * its own data list, so the users sit at data.data in the JSON.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

import java.util.List;

/*用户列表结果*/
public class UserListResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends BasePageResult {
        private List<Item> data;

        public List<Item> getData() {
            return data;
        }

        /**
         * Each field is filled from the JSON key of the same name; id is 0 when absent and the
         * strings are null.
         */
        public static class Item {
            private long id;
            private String avatar;
            private String nickname;
            private String dec;

            public long getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getDec() {
                return dec;
            }
        }
    }
}
