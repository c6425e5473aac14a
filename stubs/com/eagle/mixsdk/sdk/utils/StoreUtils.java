// Stand-in for the mix SDK's store: the app's SharedPreferences.
package com.eagle.mixsdk.sdk.utils;

import android.content.Context;

public class StoreUtils {

    public static final String PREFS = "eagle_store";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
