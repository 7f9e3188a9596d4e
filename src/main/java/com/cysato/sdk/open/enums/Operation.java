/*
 * Four operations: login, logout, start and stop.
 */
package com.cysato.sdk.open.enums;

public enum Operation {
    LOGIN,
    LOGOUT,
    START,
    STOP
}
