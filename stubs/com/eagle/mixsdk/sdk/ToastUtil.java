// Stand-in for the mix SDK's debug log.
package com.eagle.mixsdk.sdk;

import android.util.Log;

public class ToastUtil {

    public static void logd(String msg) {
        Log.d("ToastUtil", msg);
    }
}
