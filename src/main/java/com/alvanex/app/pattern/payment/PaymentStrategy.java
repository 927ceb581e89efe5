/*
 * Base for the payment methods. Subclasses implement handlePayment and decide when completed runs.
 * The base only holds source, which stays null until setSource is called.
 */
package com.alvanex.app.pattern.payment;

import android.content.Context;

import com.alvanex.app.model.PaymentObj;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One way of paying an order (card, Google Pay, WeChat Pay, Alipay, UnionPay). source names the
 * method, and is handed back to completed with the failure message, or null when nothing failed.
 */
public abstract class PaymentStrategy {

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public abstract void handlePayment(Context context, PaymentObj paymentObj, Function2<String, String, Unit> completed);
}
