// Stand-in for the mix SDK's account token, handed to the game on login.
package com.eagle.mixsdk.sdk.verify;

public class EagleToken {

    private long userID;
    private String username;
    private String token;

    public long getUserID() { return userID; }
    public void setUserID(long userID) { this.userID = userID; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
