/*
 * Turns a string map describing a local payment outcome into three string fields and answers
 * whether it succeeded. The constructor is the only writer, and getters, isSuccess and toString
 * read what it stored.
 */
package com.belvelor.entity.result;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝本地返回的支付结果
 */

public class AliPayResult {

    //结果状态  9000代表支付成功
    private String resultStatus;
    //结果详情
    private String result;
    private String memo;

    /**
     * Reads only the keys resultStatus, result and memo and ignores every other key; a key absent
     * from the map leaves its field null.
     */
    public AliPayResult(Map<String, String> map) {
        // A null map leaves all three fields null, so isSuccess then returns false.
        if (null == map) {
            return;
        }
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = map.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = map.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = map.get(key);
            }

        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * TextUtils.equals accepts null, so a missing status gives false rather than throwing; only
     * the exact string matches, so " 9000" with a space returns false.
     */
    public boolean isSuccess() {
        return TextUtils.equals(resultStatus, "9000");
    }

    @Override
    public String toString() {
        return "AliPayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
