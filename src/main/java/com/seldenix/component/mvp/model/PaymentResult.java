/*
 * Immutable and carries only a code; ChannelTest shows code 0 leads to the fixed reason pay
 * failed.
 */
package com.seldenix.component.mvp.model;

/**
 * The payment answer (event 5): code 1 is paid, 2 cancelled, any other code failed.
 */
public class PaymentResult {

    private final int mResultCode;

    public PaymentResult(int resultCode) {
        mResultCode = resultCode;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
