// Stand-in for the UnionPay payment control SDK (com.unionpay.UPPayAssistEx, a jar no registry serves; it
// opens the UnionPay app on a device): a plain stand-in that lets the code run. startPay answers the
// activity's onActivityResult with request code 10 and pay_result "cancel", unless a test sets
// payResultForTests.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Method;

public final class UPPayAssistEx {

    /** The request code of the result the payment control hands back to the activity. */
    public static final int REQUEST_CODE = 10;

    /** For tests only: the pay_result to answer ("success", "fail", "cancel"); null: "cancel". */
    public static String payResultForTests = null;

    private UPPayAssistEx() {}

    /** Starts a payment of the signed order (tn); mode "00" is production, "01" test. Returns 0. */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        // spId, sysProvider, orderInfo and mode are ignored, and nothing opens the UnionPay app,
        // so the answer depends only on payResultForTests.
        String payResult = payResultForTests == null ? "cancel" : payResultForTests;
        Intent data = new Intent().putExtra("pay_result", payResult);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return 0;
    }
}
