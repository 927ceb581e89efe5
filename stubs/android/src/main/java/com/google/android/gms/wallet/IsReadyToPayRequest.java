// Stand-in for play-services-wallet (Google Pay), which no registry serves and which needs Google Play
// services on a device: a plain stand-in that lets the code run. Google Pay is not ready and every
// payment sheet comes back cancelled, unless a test sets Wallet.readyToPayForTests /
// Wallet.paymentDataJsonForTests.
package com.google.android.gms.wallet;

public class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
