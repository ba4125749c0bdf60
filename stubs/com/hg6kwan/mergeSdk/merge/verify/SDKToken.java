// Stand-in for the 6kw channel SDK's login token, which can't be had here.
package com.hg6kwan.mergeSdk.merge.verify;

public class SDKToken {

    private String userID;
    private String username;
    private String token;

    public SDKToken(String userID, String username, String token) {
        this.userID = userID;
        this.username = username;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String get6kToken() {
        return token;
    }
}
