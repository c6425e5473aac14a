/*
 * True for null or a zero-length string, via Android's TextUtils.
 */
package com.seldenix.doraemon.utils;

import android.text.TextUtils;

public class CheckUtil {

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
