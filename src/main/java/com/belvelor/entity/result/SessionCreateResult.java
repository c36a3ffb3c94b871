/*
 * Carries a reply whose data field is a long, 0 when absent.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

/*创建会话结果*/
public class SessionCreateResult extends BaseResult {

    private long data; //会话Id

    public long getData() {
        return data;
    }
}
