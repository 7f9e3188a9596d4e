package com.dortelor.sdk.usercreation;

/**
 * What createUser needs: the auth code that the app's backend issued for this user.
 */
public class UserCreationOptions {

    private final String authCode;

    private UserCreationOptions(Builder builder) {
        this.authCode = builder.authCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public static class Builder {

        private final String authCode;

        public Builder(String authCode) {
            this.authCode = authCode;
        }

        public UserCreationOptions build() {
            return new UserCreationOptions(this);
        }
    }
}
