/*
 * Carries a reply whose data is a JSON array read into VIPItem objects, null when absent.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;
import com.belvelor.entity.VIPItem;

/*VIP套餐结果*/
public class VIPResult extends BaseResult {

    private VIPItem[] data;

    public VIPItem[] getData() {
        return data;
    }
}
