// Stand-in for play-services-wallet (Google Pay), which no registry serves and which needs Google Play
// services on a device: a plain stand-in that lets the code run. Google Pay is not ready and every
// payment sheet comes back cancelled, unless a test sets Wallet.readyToPayForTests /
// Wallet.paymentDataJsonForTests.
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {

    /** For tests only: what PaymentsClient.isReadyToPay answers (false: Google Pay unusable). */
    public static boolean readyToPayForTests = false;

    /** For tests only: the PaymentData JSON a payment sheet returns; null: the user cancels it. */
    public static String paymentDataJsonForTests = null;

    private Wallet() {}

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(context, options);
    }

    public static final class WalletOptions {
        public final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_TEST;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
