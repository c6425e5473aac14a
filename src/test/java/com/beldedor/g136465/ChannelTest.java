/*
 * Drives DramaSdkImpl and OpenOauthPresenter under Robolectric, checking what XSDK was asked and
 * what the shared HostExample.Listener heard. Channel answers are faked by posting numbered events
 * straight onto SDKEventBus: 3 for sign-in, 16 for certification info, 9 for real-name binding and
 * 5 for payment. Each test starts from an emptied bus and a fresh normal-mode init, and check()
 * empties both lists after comparing them.
 */
package com.beldedor.g136465;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldedor.g136465.wxapi.WXEntryActivity;
import com.eagle.mixsdk.sdk.UserExtraData;
import com.eagle.mixsdk.sdk.utils.StoreUtils;
import com.gamesdk.sdk.api.XSDK;
import com.gamesdk.sdk.common.config.SDKConfig;
import com.seldenix.component.mvp.model.LoginResult;
import com.seldenix.component.mvp.model.PaymentResult;
import com.seldenix.component.mvp.presenter.login.OpenOauthPresenter;
import com.seldenix.doraemon.event.SDKEventBus;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.zenvovia.proxy.help.SdkConfig;
import com.zenvovia.proxy.impl.DramaSdkImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * A complete account answer, code 1 with uid, userName and accessToken, which reaches the host
     * as 1001 hero tk.
     */
    private static final LoginResult ACCOUNT = new LoginResult(1, "{\"uid\":1001,\"userName\":\"hero\",\"accessToken\":\"tk\"}");
    /**
     * Certification JSON that allows; below, has_adult -1 refuses for lack of a real name, 0
     * refuses as a minor, and real_name_switch 1 falls back to the allowing default.
     */
    private static final String ADULT = "{\"real_name_switch\":3,\"has_adult\":1}";

    private final HostExample.Listener listener = new HostExample.Listener();
    private final DramaSdkImpl sdk = new DramaSdkImpl();
    private final OpenOauthPresenter presenter = new OpenOauthPresenter(listener);
    private Activity activity;

    /**
     * The bus has no unregister, so its private list is cleared by reflection; otherwise earlier
     * tests' proxies and presenters would still receive each posted event.
     */
    @Before
    public void setUp() throws Exception {
        ((List<?>) field(SDKEventBus.class, "mSubscribers").get(SDKEventBus.getDefault())).clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        XSDK.asked.clear();
        // The expected asks show init turning X_SILENT_LOGIN into setIsVisitorLogin, then calling
        // initSDK with an IP string, the app id parsed to the int 123, and true.
        init("false");
        check("[setIsVisitorLogin false, initSDK 127.0.0.1 123 true]", "[init]");
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private void init(String silent) {
        sdk.initSdk(activity, "123", Collections.singletonMap("X_SILENT_LOGIN", silent), listener);
    }

    private static void post(int event, Object... args) {
        SDKEventBus.getDefault().post(event, args);
    }

    /** Checks what XSDK was asked and what the host heard since the last check. */
    private void check(String asked, String heard) {
        assertEquals(asked, XSDK.asked.toString());
        assertEquals(heard, listener.heard.toString());
        XSDK.asked.clear();
        listener.heard.clear();
    }

    @Test
    public void silentModeLogsInAsVisitor() {
        init("true");
        sdk.login(activity);
        sdk.switchLogin(activity);
        // In visitor mode both login and switchLogin ask doLogin 3, while normal mode uses 1 for
        // login and 2 for switch.
        check("[setIsVisitorLogin true, initSDK 127.0.0.1 123 true, doLogin 3, doLogin 3]", "[init]");
        assertEquals(listener, sdk.getSdkListener());
    }

    @Test(expected = NumberFormatException.class)
    public void initSdkNeedsANumericAppId() {
        sdk.initSdk(activity, "abc", null, listener);
    }

    @Test
    public void loginReportsTheAccountOnceCertificationAllows() {
        sdk.login(activity);
        // The answer alone reports nothing yet; the proxy first asks for certification info, and
        // the host hears of the login only once event 16 allows it.
        post(3, ACCOUNT);
        check("[doLogin 1, doGetPlayerCertificationInfo]", "[]");
        // The uid is stored as a string under seiya_uid in StoreUtils.PREFS as soon as the sign-in
        // answer arrives, before any certification.
        assertEquals("1001", activity.getSharedPreferences(StoreUtils.PREFS, 0).getString("seiya_uid", null));
        // Event 16 takes a result code and the JSON; code 1 with the adult answer lets the pending
        // login through as onLoginSuccess.
        post(16, 1, ADULT);
        // a later answer with no new login() is a switch
        post(3, ACCOUNT);
        post(16, 1, ADULT);
        check("[doGetPlayerCertificationInfo]", "[login 1001 hero tk, switch 1001 hero tk]");

        // Code 1 without accessToken fails with the fixed reason login fail, and a non-1 code
        // passes its data string on as the reason; neither asks for certification.
        post(3, new LoginResult(1, "{\"uid\":1001,\"userName\":\"hero\"}"));
        post(3, new LoginResult(0, "network error"));
        check("[]", "[loginFail login fail, loginFail network error]");
    }

    @Test
    public void switchLoginReportsASwitch() {
        // switchLogin asks doLogin 2, and its answer goes through the same certification step
        // before arriving as onSwitchAccount.
        sdk.switchLogin(activity);
        post(3, ACCOUNT);
        post(16, 1, ADULT);
        check("[doLogin 2, doGetPlayerCertificationInfo]", "[switch 1001 hero tk]");
    }

    @Test
    public void refusedLoginGoesThroughAfterRealNameBind() {
        sdk.login(activity);
        post(3, ACCOUNT);
        // has_adult -1 refuses with the real-name message and 0 with the minor one; each refusal
        // is a loginFail, yet the login stays pending.
        post(16, 1, "{\"real_name_switch\":3,\"has_adult\":-1}");
        post(16, 1, "{\"real_name_switch\":3,\"has_adult\":0}");
        // A successful bind (event 9, code 1) makes the proxy ask for certification again, which
        // is the second doGetPlayerCertificationInfo in the check.
        post(9, 1, "bound");
        post(16, 1, ADULT);
        check("[doLogin 1, doGetPlayerCertificationInfo, doGetPlayerCertificationInfo]",
                "[loginFail 请先完成实名认证, loginFail 未成年人不能登录游戏, login 1001 hero tk]");
    }

    @Test
    public void otherCertificationAnswersGiveTheDefaultInfo() {
        // Three answers that all fall back to the allowing default info: real_name_switch 1, a
        // failed query (event 16, code 0) and a failed bind (event 9, code 0).
        Object[][] answers = {{16, 1, "{\"real_name_switch\":1,\"has_adult\":0}"}, {16, 0, "query failed"}, {9, 0, "bind failed"}};
        for (Object[] answer : answers) {
            sdk.switchLogin(activity);
            post(3, ACCOUNT);
            post((Integer) answer[0], answer[1], answer[2]);
            check("[doLogin 2, doGetPlayerCertificationInfo]", "[switch 1001 hero tk]");
        }
    }

    @Test
    public void logoutAndExit() {
        // XSDK.doLogout answers at once with event 6, which the proxy reports as onLogout.
        sdk.logout(activity);
        check("[doLogout]", "[logout]");
        // XSDK.doExit answers with event 7; no callback follows, but the activity is finishing
        // afterwards.
        sdk.exitSdk(activity);
        check("[doExit]", "[]");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pay() {
        ShadowLog.clear();
        sdk.pay(activity, HostExample.order());
        // The TreeMap sorts the keys so the comparison does not depend on HashMap order; money
        // arrives unchanged as product_price 600.
        assertEquals("{cp_extension=ext, cp_order_id=order-1, currency=CNY, game_player_id=r1, game_player_name=Hero, "
                + "game_server_id=s1, game_server_name=Server 1, pay_notify_url=http://127.0.0.1/notify, "
                + "product_id=gem_60, product_name=60 gems, product_price=600}", new TreeMap<>(XSDK.payment).toString());
        // the billing stand-in answers unpaid
        assertEquals("onPayFail: pay failed.", ShadowLog.getLogsForTag("EagleSDK").get(0).msg);
        // Code 1 reports onPaySuccess and code 2 onPayCancel; the earlier code 0 from doPayment
        // reached EagleSDK.onPayFail, not the listener, as the order of heard shows.
        post(5, new PaymentResult(1));
        post(5, new PaymentResult(2));
        // A null order asks XSDK nothing and reports payFail with pay failed at once, the last
        // entry in the check.
        sdk.pay(activity, null);
        check("[doPayment]", "[paid, payCancel, payFail pay failed]");
    }

    @Test
    public void extraDataLifecycleAndSupport() {
        UserExtraData data = new UserExtraData();
        data.dataType = 2;
        sdk.submitExtraData(data);
        sdk.submitExtraData(null);
        data.dataType = 3;
        sdk.submitExtraData(data);
        sdk.onResume();
        sdk.onPause();
        check("[doSubmitEnterGameEvent, onResume, onPause]", "[]");
        assertTrue(sdk.isSupport("login") && sdk.isSupport("switchLogin") && sdk.isSupport("logout") && sdk.isSupport("exit"));
        assertFalse(sdk.isSupport("pay"));
    }

    /** Runs doLogin with the key taken out of the shipped settings. */
    private void doLoginWithout(String key, int loginMethod) throws Exception {
        Properties config = (Properties) field(SdkConfig.class, "sConfig").get(null);
        // Removes the key from the live cached Properties so the presenter finds it missing;
        // finally puts it back so later tests see the full settings.
        String value = (String) config.remove(key);
        try {
            presenter.doLogin(activity, loginMethod);
        } finally {
            config.setProperty(key, value);
        }
    }

    @Test
    public void signInErrorsAndOtherMethods() throws Exception {
        // Without wx_appid, method 8 fails as error 8, and without qq_appid, method 9 fails as
        // error 9, both with the same message.
        doLoginWithout("wx_appid", 8);
        doLoginWithout("qq_appid", 9);
        // With wx_appid present, method 8 still fails, with a different message, and method 7,
        // neither WeChat nor QQ, reports nothing at all.
        presenter.doLogin(activity, 8);
        presenter.doLogin(activity, 7);
        check("[]", "[error 8 登录失败, error 9 登录失败, error 8 请先安装微信]");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void weChatAnswerReachesTheListenerOnce() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // WeChat's answer, sent as WeChat sends it
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.content = "weixin://sendresp?appid=" + SDKConfig.getGameConfig("wx_appid");
        args.bundle = bundle;
        MMessageActV2.send(activity, args);
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.beldedor.g136465.wxapi.WXEntryActivity", answer.getComponent().getClassName());

        // Creating the activity runs handleIntent, which stores wx-code in LoginFilter.wxcode, and
        // then finishes it.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).create().get().isFinishing());
        presenter.handleCallbackWXResult();
        // The second call adds nothing; the check holds one complete 8 entry, so the code is
        // reported only once.
        presenter.handleCallbackWXResult();
        check("[]", "[complete 8 wx-code]");
    }

    @Test
    public void qqSignIn() {
        presenter.doLogin(activity, 9);
        assertEquals(11101, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        Intent ok = new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"openid\":\"qq-open-id\"}");
        presenter.onActivityResult(11101, Activity.RESULT_OK, ok);
        // An error detail arrives as onError, a cancelled result as onQQLoginCancel, and request
        // code 1 is ignored, so four results give three entries.
        presenter.onActivityResult(11101, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_ERROR_DETAIL, "denied"));
        presenter.onActivityResult(11101, Activity.RESULT_CANCELED, null);
        presenter.onActivityResult(1, Activity.RESULT_OK, ok);
        check("[]", "[complete 9 {\"openid\":\"qq-open-id\"}, error 9 denied, qqCancel]");
    }
}
