/*
 * Starts a QQ or WeChat OAuth sign-in from an Activity and reports the outcome to the
 * OnOpenOauthListener passed to the constructor. doLogin stores the Activity, then picks the QQ or
 * WeChat path. QQ results come back through qqLoginListener, either directly or via
 * onActivityResult. WeChat results are collected later by handleCallbackWXResult from the static
 * LoginFilter.wxcode. The login type code (8 or 9) is echoed as loginType in every listener call.
 */
package com.seldenix.component.mvp.presenter.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.gamesdk.sdk.common.config.SDKConfig;
import com.gamesdk.sdk.common.utils.LogUtil;
import com.gamesdk.sdk.user.network.LoginFilter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.seldenix.doraemon.utils.CheckUtil;

public class OpenOauthPresenter {

    private Activity mActivity;

    private OnOpenOauthListener mOauthListener;

    public OpenOauthPresenter(OnOpenOauthListener oauthListener) {

        mOauthListener = oauthListener;
    }

    /**
     * The Activity must be stored before dispatching, because both login paths read mActivity.
     * Code 8 takes the WeChat path and 9 the QQ path; any other value does nothing and never
     * notifies the listener.
     */
    public void doLogin(Activity activity, int loginMethod) {

        mActivity = activity;

        switch (loginMethod) {

            case 8:
                doWeiXinLogin();
                break;
            case 9:
                doQQLogin();
                break;
        }
    }

    private void doQQLogin() {

        String qqAppId = SDKConfig.getGameConfig("qq_appid");

        // A missing qq_appid config fails at once with loginType 9, without creating a Tencent
        // instance.
        if (TextUtils.isEmpty(qqAppId)) {

            mOauthListener.onError(9, "登录失败");

        } else {
            Tencent tencent = Tencent.createInstance(qqAppId, mActivity.getApplicationContext());

            // The outcome arrives asynchronously in qqLoginListener rather than as a return value.
            tencent.login(mActivity, "all", qqLoginListener, true);
        }
    }

    private void doWeiXinLogin() {

        String wxAppId = SDKConfig.getGameConfig("wx_appid");
        if (TextUtils.isEmpty(wxAppId)) {

            mOauthListener.onError(8, "登录失败");

        } else {

            IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, wxAppId, true);

            // If WeChat is not installed, the request is never sent and an error with loginType 8
            // is reported instead.
            if (!wxapi.isWXAppInstalled()) {

                mOauthListener.onError(8, "请先安装微信");
            } else {

                // The request carries a fixed scope and state string, so every WeChat login asks
                // for the same permission.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "star_wx_login";
                wxapi.sendReq(req);
            }
        }
    }

    /**
     * This only fires when LoginFilter.wxcode holds a non-empty code. It clears the static field
     * before notifying, so a repeated call, such as on every resume, delivers each code at most
     * once.
     */
    public void handleCallbackWXResult() {

        if (!CheckUtil.isEmpty(LoginFilter.wxcode)) {
            String code = LoginFilter.wxcode;
            LoginFilter.wxcode = null;

            mOauthListener.onComplete(8, code);
        }
    }

    /**
     * This is also the listener handed to Tencent.onActivityResultData, so results from both the
     * direct login call and the activity result reach the same three callbacks.
     */
    private IUiListener qqLoginListener = new IUiListener() {
        //qq登陆成功
        @Override
        public void onComplete(Object response) {

            // The success response is passed on unchanged.
            mOauthListener.onComplete(9, response);
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.d(uiError.errorDetail);

            mOauthListener.onError(9, uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            mOauthListener.onQQLoginCancel();
        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 11101 is forwarded to the QQ SDK; other results are ignored. The host
        // Activity must call this from its own onActivityResult for that path to complete.
        if (requestCode == 11101) {

            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
    }

    public interface OnOpenOauthListener {

        void onComplete(int loginType, Object result);

        void onError(int loginType, String errorDetail);

        void onQQLoginCancel();
    }
}
