/*
 * Carries a reply whose data field is a single string value.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

/*单值结果：订单串、余额*/
public class DataResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
