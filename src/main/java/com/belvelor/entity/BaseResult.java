/*
 * Status code and message shared by server replies; the screens compare code with 200 and show msg
 * to the user.
 */
package com.belvelor.entity;

/*请求结果基类*/
public class BaseResult {
    private int code;   //状态码，200为成功
    private String msg; //提示信息

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
