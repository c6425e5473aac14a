/*
 * Defines the calls a host makes on a channel proxy, most of which a subclass must implement;
 * ChannelTest shows getSdkListener returning the listener given to initSdk.
 */
package com.zenvovia.proxy.impl;

import android.app.Activity;

import com.eagle.mixsdk.sdk.PayParams;
import com.eagle.mixsdk.sdk.UserExtraData;
import com.zenvovia.proxy.ISdkListener;

import java.util.Map;

/**
 * The channel proxy that the host calls.
 */
public abstract class DefaultDrama {

    public abstract void initSdk(Activity activity, String appId, Map<String, String> extraParams,
                                 ISdkListener listener);

    /**
     * login, onResume and onPause do nothing here and are the only calls a subclass need not
     * override.
     */
    public void login(Activity activity) {
    }

    public abstract void switchLogin(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void exitSdk(Activity activity);

    public abstract void pay(Activity activity, PayParams payParams);

    public abstract void submitExtraData(UserExtraData extraData);

    public abstract ISdkListener getSdkListener();

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * ChannelTest shows DramaSdkImpl answering true for login, switchLogin, logout and exit, and
     * false for pay.
     */
    public abstract boolean isSupport(String methodName);
}
