/*
 * One shared instance, reached through getLogger, writes info lines under the tag SDKLogger.
 */
package com.seldenix.doraemon.utils.logger;

import android.util.Log;

public class SDKLoggerUtil {

    private static final SDKLoggerUtil LOGGER = new SDKLoggerUtil();

    public static SDKLoggerUtil getLogger() {
        return LOGGER;
    }

    public void i(String msg) {
        Log.i("SDKLogger", msg);
    }
}
