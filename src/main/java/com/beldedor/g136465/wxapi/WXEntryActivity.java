/*
 * Receives WeChat's reply intent and lets the WeChat API parse it back into onResp. For a
 * successful auth response, it stores the code in the static LoginFilter.wxcode, where
 * OpenOauthPresenter.handleCallbackWXResult later picks it up.
 */
package com.beldedor.g136465.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.gamesdk.sdk.common.config.SDKConfig;
import com.gamesdk.sdk.user.network.LoginFilter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answers: a sign-in's code goes to LoginFilter.wxcode.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, SDKConfig.getGameConfig("wx_appid"), true)
                .handleIntent(getIntent(), this);
        // Finishes at once because it shows nothing; ChannelTest asserts it is finishing right
        // after create.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failed or cancelled replies and other response types leave wxcode as it was.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LoginFilter.wxcode = ((SendAuth.Resp) resp).code;
        }
    }
}
