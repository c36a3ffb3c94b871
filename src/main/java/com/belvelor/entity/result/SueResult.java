/*
 * Defines name-only entry types, a group and a nested child, each name filled from the JSON name
 * key of its own object.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

/*投诉类型结果*/
public class SueResult extends BaseResult {

    public static class GroupItem {
        private String name; //名称

        public String getName() {
            return name;
        }

        public static class ChildItem {
            private String name; //名称

            public String getName() {
                return name;
            }
        }
    }
}
