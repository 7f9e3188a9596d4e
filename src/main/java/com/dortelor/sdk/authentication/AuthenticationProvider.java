package com.dortelor.sdk.authentication;

/**
 * The SDK's user authentication, as the payload creators are handed it.
 */
public class AuthenticationProvider {
}
