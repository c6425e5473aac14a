/*
 * Adapts the DefaultDrama API used by the game to the XSDK login, payment and exit flows. initSdk
 * must run first: it stores the game's ISdkListener, creates the AntiAddictionImpl and registers
 * this object on SDKEventBus. After that, XSDK results arrive as @Subscribe methods keyed by event
 * number (3 login, 5 payment, 6 logout, 7 exit, 9 and 16 certification). A successful login is not
 * passed on straight away. It first triggers a certification query whose result goes to
 * mAntiAddictionImpl, and the token is delivered only from the registered callback's allow(). The
 * isSwitch field decides whether that delivery is reported as a login or an account switch.
 */
package com.zenvovia.proxy.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvovia.proxy.ISdkListener;
import com.zenvovia.proxy.help.SdkConfig;
import com.eagle.mixsdk.sdk.EagleSDK;
import com.eagle.mixsdk.sdk.PayParams;
import com.eagle.mixsdk.sdk.ToastUtil;
import com.eagle.mixsdk.sdk.UserExtraData;
import com.eagle.mixsdk.sdk.utils.Arrays;
import com.eagle.mixsdk.sdk.utils.StoreUtils;
import com.eagle.mixsdk.sdk.verify.EagleAntiAddictionInfo;
import com.eagle.mixsdk.sdk.verify.EagleToken;
import com.gamesdk.sdk.api.XSDK;
import com.gamesdk.sdk.common.utils.LogUtil;
import com.seldenix.component.mvp.model.LoginResult;
import com.seldenix.component.mvp.model.PaymentResult;
import com.seldenix.doraemon.event.SDKEventBus;
import com.seldenix.doraemon.event.Subscribe;
import com.seldenix.doraemon.utils.logger.SDKLoggerUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DramaSdkImpl extends DefaultDrama {

    private ISdkListener initListener;
    /**
     * isSupport answers true only for these four names.
     */
    private String[] supportedMethods = new String[]{"login", "switchLogin", "logout", "exit"};
    private boolean isSilentLogin = false;
    /**
     * This is set by every login call and read by sendLoginResult when the certification check
     * passes.
     */
    private boolean isSwitch = false;
    private AntiAddictionImpl mAntiAddictionImpl;

    @Override
    public void initSdk(Activity activity, String appId, Map<String, String> extraParams,
                        ISdkListener listener) {
        initListener = listener;
        EagleSDK.getInstance().setContext(activity);
        if (extraParams != null) {
            // Silent login is enabled only when X_SILENT_LOGIN is exactly "true". With a null map,
            // it keeps its previous value, which is false on first init.
            isSilentLogin = !TextUtils.isEmpty(extraParams.get("X_SILENT_LOGIN")) &&
                    "true".equals(extraParams.get("X_SILENT_LOGIN"));
        }
        SDKEventBus.getDefault().register(this);
        XSDK.setIsVisitorLogin(isSilentLogin);
        // appId must be numeric, or Integer.valueOf throws NumberFormatException. Orientation is
        // passed as true only for the config value "landscape".
        XSDK.initSDK(EagleSDK.getInstance().getContext(), SdkConfig.getConfig("IP"), Integer.valueOf(appId),
                "landscape".equals(SdkConfig.getConfig("Game_Orientation")));
        mAntiAddictionImpl = new AntiAddictionImpl(this);
        // Success is reported immediately after the synchronous setup calls, without waiting for
        // any XSDK callback.
        ToastUtil.logd("初始化成功");
        // 初始化成功
        initListener.onInitSuccess();
    }


    @Override
    public void switchLogin(Activity activity) {
        login(activity, true);
    }

    @Override
    public void login(Activity activity) {
        super.login(activity);

        login(activity, false);
    }

    private void login(Activity activity, boolean isSwitch) {
        this.isSwitch = isSwitch;
        // In silent mode the login always uses mode 3, even for a switch. Otherwise a switch uses
        // 2 and a normal login uses 1. The isSwitch flag is still recorded in both cases.
        if (isSilentLogin) {
            XSDK.doLogin(EagleSDK.getInstance().getContext(), 3);
        } else {
            XSDK.doLogin(EagleSDK.getInstance().getContext(), isSwitch ? 2 : 1);
        }
    }

    @Subscribe(event = 3)
    public void onReceiverLoginResult(LoginResult result) {
        switch (result.getResultCode()) {
            case 1:
                try {

                    // The data must be JSON with uid (long), userName and accessToken. If any of
                    // them is missing, a JSONException leads to onLoginFail.
                    JSONObject jsonObject = new JSONObject(result.getData());
                    ToastUtil.logd("login success；" + result.getData());
                    EagleToken token = new EagleToken();
                    long uid = jsonObject.getLong("uid");
                    token.setUserID(uid);
                    token.setUsername(jsonObject.getString("userName"));
                    token.setToken(jsonObject.getString("accessToken"));
                    // The uid is persisted as a string under "seiya_uid" before the certification
                    // check, so it is stored even if the check later refuses the login.
                    StoreUtils.putString(EagleSDK.getInstance().getContext(), "seiya_uid", "" + uid);
                    // The token is delivered only from allow(). A refusal reports onLoginFail with
                    // the given reason and leaves the callback registered.
                    getPlayerCertificationInfo(new AntiAddictionImpl.AntiAdditionCallback() {
                        @Override
                        public void allow() {
                            LogUtil.d("allow");
                            sendLoginResult(token);
                            unregisterCallback();
                        }

                        @Override
                        public void refuse(String reason) {
                            // 失败
                            initListener.onLoginFail(reason);
                            LogUtil.d("refuse");

                        }
                    });
                    // 返回给游戏方
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Resetting the flag means the next successful login is reported as a fresh
                    // login, not a switch.
                    isSwitch = false;
                    //登录失败
                    initListener.onLoginFail("login fail" );
                }
                break;
            default:
                ToastUtil.logd("login failed." + result.getData());
                initListener.onLoginFail(result.getData());
                break;
        }
    }

    @Override
    public void logout(Activity activity) {
        ToastUtil.logd("登出");
        XSDK.doLogout();
    }

    /**
     * Logout completion reaches the game only through this event, not from logout() itself.
     */
    @Subscribe(event = 6)
    public void onLogoutResult() {
        ToastUtil.logd("注销成功");
        initListener.onLogout();
    }

    @Override
    public void exitSdk(Activity activity) {
        ToastUtil.logd("退出");
        XSDK.doExit(EagleSDK.getInstance().getContext());
    }

    /**
     * The exit is confirmed by XSDK as event 7 after exitSdk calls doExit; only then is the game
     * closed.
     */
    @Subscribe(event = 7)
    public void onExitApp() {
        SDKLoggerUtil.getLogger().i("退出应用");
        EagleSDK.getInstance().exitGame();
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        try {
            // Values are copied from PayParams without checks. Any exception while building the
            // map or starting the payment is reported as onPayFail.
            HashMap<String, Object> payParamMap = new HashMap<String, Object>();
            payParamMap.put("product_id", payParams.getProductId());
            payParamMap.put("product_name", payParams.getProductName());
            payParamMap.put("cp_order_id", payParams.getGameOrderID());
            payParamMap.put("product_price", payParams.getMoney());
            payParamMap.put("game_server_name", payParams.getServerName());
            payParamMap.put("game_player_name", payParams.getRoleName());
            payParamMap.put("pay_notify_url", payParams.getPayNotifyUrl());
            payParamMap.put("cp_extension", payParams.getExtension());
            payParamMap.put("game_server_id", payParams.getServerId());
            payParamMap.put("game_player_id", payParams.getRoleId());
            payParamMap.put("currency", payParams.getCurrency());
            ToastUtil.logd("支付");
            XSDK.doPayment(activity, payParamMap);
        } catch (Exception e) {
            ToastUtil.logd("支付失败");
            initListener.onPayFail("pay failed");
            e.printStackTrace();
        }
    }

    @Subscribe(event = 5)
    public void onPaymentResult(PaymentResult result) {
        switch (result.getResultCode()) {
            case 1://支付成功
                ToastUtil.logd("支付成功");
                initListener.onPaySuccess();
                break;
            case 2:
                ToastUtil.logd("支付取消");
                initListener.onPayCancel();
                break;
            // Codes other than 1 and 2 are reported through EagleSDK's onPayFail rather than
            // initListener.
            default://支付失败
                ToastUtil.logd("支付失败");
                EagleSDK.getInstance().onPayFail("pay failed.");
                break;
        }
    }

    @Subscribe(event = 9)
    public void onBindCertificationResult(int responseCode, String resultInfo) {
        switch (responseCode) {
            case 1:
                LogUtil.d("实名认证绑定成功");
                // A successful binding re-queries certification info, whose answer arrives as
                // event 16. A failed binding sends the default anti-addiction info instead.
                if (mAntiAddictionImpl != null)
                    XSDK.doGetPlayerCertificationInfo(EagleSDK.getInstance().getContext());
                break;
            default:
                LogUtil.d("实名认证绑定失败" + resultInfo);
                callbackDefaultCertificationInfo();
                break;
        }
    }

    @Subscribe(event = 16)
    public void onPlayerCertificationInfoResult(int responseCode, String resultInfo) {

        switch (responseCode) {
            case 1:
                LogUtil.d("实名认证信息回调成功：" + resultInfo);

                try {
                    // If resultInfo is not valid JSON, the exception is only printed and nothing
                    // is passed to mAntiAddictionImpl.
                    certificationConfig(new JSONObject(resultInfo));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                LogUtil.d("实名认证信息查询失败：" + resultInfo);
                callbackDefaultCertificationInfo();
                break;
        }
    }

    private void certificationConfig(JSONObject json) {
        LogUtil.d("实名认证信息回调成功：" + json.toString());
        int act_age = json.optInt("age", -1);
        int real_name_switch = json.optInt("real_name_switch", 1);
        // real_name_switch defaults to 1 when absent. Any value other than 3 skips the fields
        // below and sends the default info.
        if (real_name_switch != 3) {
            //直接返回默认防沉迷信息。
            callbackDefaultCertificationInfo();
            return;
        }

        String identity = json.optString("identity");
        int has_adult = json.optInt("has_adult", -1);
        // For example, has_adult 0 with no age gives flag 1 and age 17, while has_adult 1 with no
        // age gives flag 0 and age 18. A missing has_adult gives flag -1, and the age stays -1 if
        // that is also absent. Any other has_adult value keeps flag 0 and the received age.
        int flag = 0;
        if (has_adult == -1)
            flag = -1; //未实名、未登录
        else if (has_adult == 0) {//未成年
            flag = 1;
            if (act_age == -1) act_age = 17;
        } else if (has_adult == 1) {//成年人
            flag = 0;
            if (act_age == -1) act_age = 18;
        }

        if (mAntiAddictionImpl != null)
            mAntiAddictionImpl.onResult(new EagleAntiAddictionInfo(flag, act_age, identity, ""));
    }

    /**
     * Clearing the listener after allow() keeps later certification results, such as those from a
     * re-bind, from delivering the login token again.
     */
    private void unregisterCallback() {
        mAntiAddictionImpl.setAntiAddictionListener(null);
    }

    private void sendLoginResult(EagleToken token) {
        if (!isSwitch) {
            // 登录成功回调
            initListener.onLoginSuccess(token);
            // After the first successful delivery the flag is set to true. This only affects
            // deliveries that happen before the next login call resets it.
            isSwitch = true;
        } else {
            // 切换回调
            initListener.onSwitchAccount(token);
        }
    }

    /**
     * This does nothing if initSdk has not yet created mAntiAddictionImpl.
     */
    private void callbackDefaultCertificationInfo() {
        if (mAntiAddictionImpl != null) {
            LogUtil.d("callback default certification info");
            mAntiAddictionImpl.onResult(new EagleAntiAddictionInfo());
        }
    }

    /**
     * The callback must be registered before the query starts, because the answer comes back
     * asynchronously via event 16 into mAntiAddictionImpl. This throws NullPointerException if
     * initSdk has not run.
     */
    public void getPlayerCertificationInfo(AntiAddictionImpl.AntiAdditionCallback callback) {
        mAntiAddictionImpl.setAntiAddictionListener(callback);
        XSDK.doGetPlayerCertificationInfo(EagleSDK.getInstance().getContext());
        LogUtil.d("getPlayerCertificationInfo");
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        if (extraData != null) {
            // Only data type 3 is forwarded, as an enter-game event. A null extraData and all
            // other types are ignored.
            switch (extraData.getDataType()) {
                case 3://enter game
                    XSDK.doSubmitEnterGameEvent();
                    break;
            }
        }
    }

    @Override
    public ISdkListener getSdkListener() {
        return initListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("onResume");
        XSDK.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("onPause");
        XSDK.onPause();
    }

    @Override
    public boolean isSupport(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }


}
