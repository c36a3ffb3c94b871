/*
 * Carries a reply whose data object holds a title and a detail text, each filled from the JSON key
 * of the same name and null when absent.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

/*协议结果*/
public class ProtocolResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String detail;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }
}
