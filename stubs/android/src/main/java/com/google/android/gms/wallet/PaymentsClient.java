// Stand-in for play-services-wallet (Google Pay), which no registry serves and which needs Google Play
// services on a device: a plain stand-in that lets the code run. Google Pay is not ready and every
// payment sheet comes back cancelled, unless a test sets Wallet.readyToPayForTests /
// Wallet.paymentDataJsonForTests.
package com.google.android.gms.wallet;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    /**
     * Context and options are dropped, so the WalletOptions environment, test or production,
     * changes nothing here, unlike play-services-wallet.
     */
    PaymentsClient(Context context, Wallet.WalletOptions options) {}

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(Wallet.readyToPayForTests);
    }

    /** The payment sheet's answer: the test's PaymentData, or cancelled. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = Wallet.paymentDataJsonForTests;
        return json == null ? Tasks.forCanceled() : Tasks.forResult(PaymentData.fromJson(json));
    }
}
