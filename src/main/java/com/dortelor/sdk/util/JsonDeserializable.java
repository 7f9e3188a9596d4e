/*
 * Types that fill themselves from JSON text; JsonMapParser.parse creates and fills them.
 */
package com.dortelor.sdk.util;

import org.json.JSONException;

public interface JsonDeserializable {
    void fromJson(String json) throws JSONException;
}
