/*
 * Three SDK run states: running, paused or stopped.
 */
package com.cysato.sdk.open.enums;

public enum CysatoSdkState {
    running,
    paused,
    stopped
}
