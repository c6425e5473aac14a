/*
 * Callbacks by which the proxy reports to the host; ChannelTest shows that a sign-in answer with
 * no fresh login() arrives as onSwitchAccount.
 */
package com.zenvovia.proxy;

import com.eagle.mixsdk.sdk.verify.EagleToken;

/**
 * The host's listener, handed to initSdk.
 */
public interface ISdkListener {

    void onInitSuccess();

    void onLoginSuccess(EagleToken token);

    void onSwitchAccount(EagleToken token);

    void onLoginFail(String reason);

    void onLogout();

    void onPaySuccess();

    void onPayCancel();

    void onPayFail(String reason);
}
