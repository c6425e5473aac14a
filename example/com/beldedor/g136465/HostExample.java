/*
 * Runs DramaSdkImpl and then the OpenOauthPresenter sign-in screen once under Robolectric,
 * printing each call's name, the XSDK requests it caused and the callbacks that came back. One
 * Listener plays both host roles: the ISdkListener given to initSdk and the OnOpenOauthListener
 * given to the presenter. Both kinds of callback therefore land in one heard list, in arrival
 * order. initSdk comes first, and the sign-in screen is tried with method 8 (WeChat) and then 9
 * (QQ).
 */
package com.beldedor.g136465;

import android.app.Activity;

import com.eagle.mixsdk.sdk.PayParams;
import com.eagle.mixsdk.sdk.UserExtraData;
import com.eagle.mixsdk.sdk.verify.EagleToken;
import com.gamesdk.sdk.api.XSDK;
import com.seldenix.component.mvp.presenter.login.OpenOauthPresenter;
import com.zenvovia.proxy.ISdkListener;
import com.zenvovia.proxy.impl.DramaSdkImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the hosts (the mix SDK and the login screen) and prints what each call led to.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** Prints and keeps each callback it hears. */
    public static class Listener implements ISdkListener, OpenOauthPresenter.OnOpenOauthListener {
        /**
         * Entries are appended in arrival order; ChannelTest compares this list's toString and
         * clears it after each check.
         */
        public final List<String> heard = new ArrayList<>();

        /**
         * Joins id, name and token with single spaces, so user 1001 named hero with token tk reads
         * 1001 hero tk.
         */
        private static String account(EagleToken t) {
            return t.getUserID() + " " + t.getUsername() + " " + t.getToken();
        }

        private void hear(String what) {
            heard.add(what);
            System.out.println("  heard " + what);
        }

        public void onInitSuccess() { hear("init"); }
        public void onLoginSuccess(EagleToken t) { hear("login " + account(t)); }
        public void onSwitchAccount(EagleToken t) { hear("switch " + account(t)); }
        public void onLoginFail(String reason) { hear("loginFail " + reason); }
        public void onLogout() { hear("logout"); }
        public void onPaySuccess() { hear("paid"); }
        public void onPayCancel() { hear("payCancel"); }
        public void onPayFail(String reason) { hear("payFail " + reason); }
        /**
         * loginType is the method the presenter was asked for, 8 or 9 here, so each entry tells
         * which sign-in answered.
         */
        public void onComplete(int loginType, Object result) { hear("complete " + loginType + " " + result); }
        public void onError(int loginType, String errorDetail) { hear("error " + loginType + " " + errorDetail); }
        public void onQQLoginCancel() { hear("qqCancel"); }
    }

    /** A filled order. */
    public static PayParams order() {
        PayParams order = new PayParams();
        order.productId = "gem_60";
        order.productName = "60 gems";
        order.gameOrderID = "order-1";
        order.money = 600;
        order.serverId = "s1";
        order.serverName = "Server 1";
        order.roleId = "r1";
        order.roleName = "Hero";
        order.payNotifyUrl = "http://127.0.0.1/notify";
        order.extension = "ext";
        order.currency = "CNY";
        return order;
    }

    /**
     * Emptying XSDK.asked before each call means each printed list holds only the requests that
     * this one call caused.
     */
    private static void call(String name, Runnable call) {
        System.out.println(name);
        XSDK.asked.clear();
        call.run();
        System.out.println("  XSDK asked " + XSDK.asked);
    }

    @Test
    public void run() {
        // setup takes the activity through create, start and resume, so it can start sign-in
        // activities and be finished by exitSdk.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Listener listener = new Listener();
        DramaSdkImpl sdk = new DramaSdkImpl();
        // The app id must parse as a number, and X_SILENT_LOGIN false keeps the normal,
        // non-visitor login.
        call("initSdk", () -> sdk.initSdk(activity, "10001", Collections.singletonMap("X_SILENT_LOGIN", "false"), listener));
        call("login", () -> sdk.login(activity));
        call("pay", () -> sdk.pay(activity, order()));
        UserExtraData enterGame = new UserExtraData();
        // ChannelTest shows dataType 3 is the value that leads to doSubmitEnterGameEvent.
        enterGame.dataType = 3;
        call("submitExtraData", () -> sdk.submitExtraData(enterGame));
        call("logout", () -> sdk.logout(activity));
        call("exitSdk", () -> sdk.exitSdk(activity));
        // Prints true after exitSdk, as ChannelTest's logoutAndExit asserts.
        System.out.println("  activity finishing: " + activity.isFinishing());

        OpenOauthPresenter presenter = new OpenOauthPresenter(listener);
        System.out.println("doLogin 8 (WeChat)");
        presenter.doLogin(activity, 8);
        System.out.println("doLogin 9 (QQ)");
        presenter.doLogin(activity, 9);
        // QQ's sign-in is started for a result with request code 11101, per ChannelTest; method 8
        // reports an error and starts nothing.
        System.out.println("  QQ login started for request " + shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
