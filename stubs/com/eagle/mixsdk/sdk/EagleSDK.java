// Stand-in for the mix SDK (the host that loads the channel proxy), which cannot be had here.
package com.eagle.mixsdk.sdk;

import android.app.Activity;
import android.util.Log;

public class EagleSDK {

    private static final EagleSDK INSTANCE = new EagleSDK();

    private Activity mContext;

    public static EagleSDK getInstance() {
        return INSTANCE;
    }

    public void setContext(Activity context) {
        mContext = context;
    }

    public Activity getContext() {
        return mContext;
    }

    public void exitGame() {
        if (mContext != null) mContext.finish();
    }

    public void onPayFail(String msg) {
        Log.w("EagleSDK", "onPayFail: " + msg);
    }
}
