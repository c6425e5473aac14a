// Stand-in for the channel's sign-in and billing SDK: it keeps what it was asked. The sign-in
// service answers events 3, 9 and 16, not this; logout and exit answer at once; billing, unpaid.
package com.gamesdk.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.seldenix.component.mvp.model.PaymentResult;
import com.seldenix.doraemon.event.SDKEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XSDK {

    public static final List<String> asked = new ArrayList<>();
    public static HashMap<String, Object> payment;

    public static void setIsVisitorLogin(boolean visitor) { asked.add("setIsVisitorLogin " + visitor); }

    public static void initSDK(Context context, String ip, int appId, boolean landscape) {
        asked.add("initSDK " + ip + " " + appId + " " + landscape);
    }

    public static void doLogin(Context context, int type) { asked.add("doLogin " + type); }

    public static void doLogout() {
        asked.add("doLogout");
        SDKEventBus.getDefault().post(6);
    }

    public static void doExit(Context context) {
        asked.add("doExit");
        SDKEventBus.getDefault().post(7);
    }

    public static void doPayment(Activity activity, HashMap<String, Object> params) {
        asked.add("doPayment");
        payment = params;
        SDKEventBus.getDefault().post(5, new PaymentResult(0));
    }

    public static void doGetPlayerCertificationInfo(Context context) { asked.add("doGetPlayerCertificationInfo"); }

    public static void doSubmitEnterGameEvent() { asked.add("doSubmitEnterGameEvent"); }

    public static void onResume() { asked.add("onResume"); }

    public static void onPause() { asked.add("onPause"); }
}
