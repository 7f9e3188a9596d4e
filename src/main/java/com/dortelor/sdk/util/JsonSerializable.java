/*
 * Types implementing this render themselves as JSON text, possibly throwing JSONException.
 */
package com.dortelor.sdk.util;

import org.json.JSONException;

public interface JsonSerializable {
    String toJson() throws JSONException;
}
