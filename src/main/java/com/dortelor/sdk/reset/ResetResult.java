package com.dortelor.sdk.reset;

import com.dortelor.sdk.InitState;

/**
 * The SDK's init state once a reset is done.
 */
public class ResetResult {

    private final InitState initState;

    public ResetResult(InitState initState) {
        this.initState = initState;
    }

    public InitState getInitState() {
        return initState;
    }
}
