package com.seldenix.doraemon.utils;

public class CheckUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
