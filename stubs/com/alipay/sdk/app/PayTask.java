/*
 * payV2 never starts a payment and ignores its arguments, unlike the Alipay SDK, which runs the
 * payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask: a payment cannot complete here (no Alipay app or
 * service), so payV2 answers unpaid with resultStatus "6001". Only a test may set another answer,
 * through {@link #setAnswerForTest}.
 */
public class PayTask {
    private static String answerForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the resultStatus the next payV2 calls answer; null restores "6001". */
    public static void setAnswerForTest(String resultStatus) {
        answerForTest = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = answerForTest != null ? answerForTest : "6001";
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "Alipay is not available: the payment was not made");
        result.put("result", "");
        return result;
    }
}
