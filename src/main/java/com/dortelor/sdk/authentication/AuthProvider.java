package com.dortelor.sdk.authentication;

import java.util.Collections;
import java.util.Set;

/**
 * The server the SDK authenticates with; only its host is trusted with the SDK's requests.
 */
public class AuthProvider extends PlatformUrlProvider {

    public Set<String> getWhitelistedHosts() {
        return Collections.singleton(getPlatformUrl().host());
    }
}
