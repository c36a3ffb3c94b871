/*
 * Carries a reply whose data is a JSON array read into FlowerItem objects, null when absent.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;
import com.belvelor.entity.FlowerItem;

/*鲜花列表结果*/
public class FlowerListResult extends BaseResult {

    private FlowerItem[] data;

    public FlowerItem[] getData() {
        return data;
    }
}
