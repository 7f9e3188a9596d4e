package payloads;

import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the SDK's server for the user's access token, proving the user with the app's auth code.
 */
public class AuthTokenRequest implements JsonSerializable {

    private final String authCode;

    public AuthTokenRequest(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public String toJson() throws JSONException {
        return new JSONObject().put("authCode", authCode).toString();
    }
}
