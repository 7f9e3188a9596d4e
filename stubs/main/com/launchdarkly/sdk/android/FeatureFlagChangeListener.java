// Stand-in for the LaunchDarkly Android client's flag listener (see LDClient.java).
package com.launchdarkly.sdk.android;

public interface FeatureFlagChangeListener {
    void onFeatureFlagChange(String flagKey);
}
