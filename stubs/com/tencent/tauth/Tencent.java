// Stand-in for the QQ sign-in SDK (served by no registry). login starts QQ's sign-in for result
// 11101; QQ answers RESULT_OK with its JSON response or an error detail in the extras below, and
// RESULT_CANCELED on cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_ERROR_DETAIL = "key_error_detail";
    private static final int REQUEST_LOGIN = 11101;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW).setPackage("com.tencent.mobileqq")
                .putExtra("app_id", mAppId).putExtra("scope", scope), REQUEST_LOGIN);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra(KEY_ERROR_DETAIL)) {
            listener.onError(new UiError(data.getStringExtra(KEY_ERROR_DETAIL)));
        } else {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra(KEY_RESPONSE)));
            } catch (JSONException | NullPointerException e) {
                listener.onError(new UiError("bad response: " + e.getMessage()));
            }
        }
        return true;
    }
}
