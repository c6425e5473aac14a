/*
 * Delegates to SdkConfig.getConfig, so both read one cached settings file; a key not in it gives
 * null.
 */
package com.gamesdk.sdk.common.config;

import com.zenvovia.proxy.help.SdkConfig;

/**
 * The channel's game settings: the same settings file that SdkConfig reads.
 */
public class SDKConfig {

    public static String getGameConfig(String key) {
        return SdkConfig.getConfig(key);
    }
}
