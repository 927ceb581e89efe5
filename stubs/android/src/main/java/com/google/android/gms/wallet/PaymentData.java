// Stand-in for play-services-wallet (Google Pay), which no registry serves and which needs Google Play
// services on a device: a plain stand-in that lets the code run. Google Pay is not ready and every
// payment sheet comes back cancelled, unless a test sets Wallet.readyToPayForTests /
// Wallet.paymentDataJsonForTests.
package com.google.android.gms.wallet;

import android.content.Intent;

public class PaymentData {
    static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        return new PaymentData(json);
    }

    /** The PaymentData a payment sheet put into its result, or null. */
    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
