package com.dortelor.sdk.api.requests;

import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the SDK's server for a signed URL to upload the logs of one log request to.
 */
public class SignedLogsRequest implements JsonSerializable {

    private final String signedLogsId;

    public SignedLogsRequest(String signedLogsId) {
        this.signedLogsId = signedLogsId;
    }

    @Override
    public String toJson() throws JSONException {
        return new JSONObject().put("signedLogsId", signedLogsId).toString();
    }
}
