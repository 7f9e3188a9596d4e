package com.dortelor.sdk.usercreation;

/**
 * The user that the SDK's server created.
 */
public class UserInfo {

    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
