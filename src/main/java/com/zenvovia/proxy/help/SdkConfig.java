/*
 * Reads sdk_config.properties from the class path on the first lookup and answers every later key
 * from that cached Properties; synchronized so concurrent first calls load it once.
 */
package com.zenvovia.proxy.help;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings that ship with the app: sdk_config.properties on the class path.
 */
public class SdkConfig {

    private static Properties sConfig;

    public static synchronized String getConfig(String key) {
        if (sConfig == null) {
            sConfig = new Properties();
            try (InputStream in = SdkConfig.class.getClassLoader().getResourceAsStream("sdk_config.properties")) {
                sConfig.load(in);
            } catch (IOException e) {
                // An IOException is only printed; sConfig stays set, possibly partly filled, so
                // the file is never read again.
                e.printStackTrace();
            }
        }
        return sConfig.getProperty(key);
    }
}
