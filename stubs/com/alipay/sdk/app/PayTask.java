// Stand-in for the Alipay SDK, billing: it answers unpaid (README).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Whatever the order: unpaid, resultStatus 6001. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // The order is ignored and no payment runs, unlike Alipay's payV2.
        result.put("resultStatus", "6001");
        result.put("memo", "payment not made: billing stand-in");
        result.put("result", "");
        return result;
    }
}
