// Stand-in for play-services-wallet (Google Pay), which no registry serves and which needs Google Play
// services on a device: a plain stand-in that lets the code run. Google Pay is not ready and every
// payment sheet comes back cancelled, unless a test sets Wallet.readyToPayForTests /
// Wallet.paymentDataJsonForTests.
package com.google.android.gms.wallet;

public class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
