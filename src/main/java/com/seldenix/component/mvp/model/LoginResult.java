/*
 * Immutable; ChannelTest shows that code 1 whose JSON lacks accessToken fails as login fail, while
 * any other code passes data on as the failure reason.
 */
package com.seldenix.component.mvp.model;

/**
 * The sign-in answer (event 3): code 1 is success, with the account as JSON in data.
 */
public class LoginResult {

    private final int mResultCode;
    private final String mData;

    public LoginResult(int resultCode, String data) {
        mResultCode = resultCode;
        mData = data;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getData() {
        return mData;
    }
}
