/*
 * Holds createUser's failure text, which getDetails returns as is and toString wraps as
 * UserCreationError{details}; null details print as "null".
 */
package com.dortelor.sdk.usercreation;

/**
 * Why createUser failed, in words.
 */
public class UserCreationError {

    private final String details;

    public UserCreationError(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "UserCreationError{" + details + "}";
    }
}
