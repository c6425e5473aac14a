// Stand-in for the mix SDK's player data, filled by the game.
package com.eagle.mixsdk.sdk;

public class UserExtraData {

    public int dataType;

    public int getDataType() { return dataType; }
}
