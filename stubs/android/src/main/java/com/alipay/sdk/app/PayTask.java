// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask, an AAR no registry serves; it opens
// the Alipay app on a device): a plain stand-in that lets the code run. payV2 answers resultStatus
// "6001" (the user left the payment), unless a test sets resultStatusForTests ("9000" is paid).
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public final class PayTask {

    /** For tests only: the resultStatus to answer; null: "6001". */
    public static String resultStatusForTests = null;

    public PayTask(Activity activity) {}

    /** Pays the signed order; blocks until Alipay answers, so it is called off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Answers at once and ignores orderInfo, whereas the real payV2 blocks while Alipay
        // handles the payment.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatusForTests == null ? "6001" : resultStatusForTests);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
