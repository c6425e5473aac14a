// Stand-in for the mix SDK's array helper.
package com.eagle.mixsdk.sdk.utils;

public class Arrays {

    public static boolean contain(String[] values, String value) {
        return java.util.Arrays.asList(values).contains(value);
    }
}
