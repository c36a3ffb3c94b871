/*
 * Carries a reply whose data field is left untyped as Object.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

/*验证码结果*/
public class CodeResult extends BaseResult {

    private Object data;

    public Object getData() {
        return data;
    }
}
