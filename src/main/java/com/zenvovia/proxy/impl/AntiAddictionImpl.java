/*
 * Each onResult gives exactly one allow or refuse call, or nothing before setAntiAddictionListener
 * has run; a later set replaces the earlier callback.
 */
package com.zenvovia.proxy.impl;

import com.eagle.mixsdk.sdk.verify.EagleAntiAddictionInfo;

/**
 * Decides from the player's certification info whether a login may go on: flag 0 (adult)
 * allows; -1 (no real name) and 1 (minor) refuse.
 */
public class AntiAddictionImpl {

    private AntiAdditionCallback mCallback;

    public AntiAddictionImpl(DramaSdkImpl drama) {
    }

    public void setAntiAddictionListener(AntiAdditionCallback callback) {
        mCallback = callback;
    }

    public void onResult(EagleAntiAddictionInfo info) {
        if (mCallback == null) return;
        if (info.getFlag() == 0) {
            mCallback.allow();
        } else {
            // Flag 1 gets the minor message and every other non-zero flag the real-name one, so a
            // flag such as 2 is handled like -1.
            mCallback.refuse(info.getFlag() == 1 ? "未成年人不能登录游戏" : "请先完成实名认证");
        }
    }

    public interface AntiAdditionCallback {

        void allow();

        void refuse(String reason);
    }
}
