/*
 * Wraps the created user's UserInfo; getUserInfo returns the same instance the constructor
 * received.
 */
package com.dortelor.sdk.usercreation;

/**
 * What a successful createUser answers.
 */
public class UserCreationResult {

    private final UserInfo userInfo;

    public UserCreationResult(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
