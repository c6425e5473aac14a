/*
 * A static field, so the code outlives the activity that stored it.
 */
package com.gamesdk.sdk.user.network;

public class LoginFilter {

    /** WeChat's sign-in code, from WXEntryActivity. */
    public static String wxcode;
}
