// Stand-in for the mix SDK's anti-addiction info: flag 0 adult, 1 minor, -1 no real name.
package com.eagle.mixsdk.sdk.verify;

public class EagleAntiAddictionInfo {

    private final int flag;

    /** The default info: an adult. */
    public EagleAntiAddictionInfo() {
        this(0, 18, "", "");
    }

    public EagleAntiAddictionInfo(int flag, int age, String identity, String msg) {
        this.flag = flag;
    }

    public int getFlag() { return flag; }
}
