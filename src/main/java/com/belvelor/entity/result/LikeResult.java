/*
 * Carries a reply whose data field is a boolean, false when absent.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

/*点赞结果*/
public class LikeResult extends BaseResult {

    private boolean data; //点赞状态是否改变

    public boolean isData() {
        return data;
    }
}
