package com.dortelor.sdk.authentication;

import com.dortelor.okhttp3.Interceptor;
import com.dortelor.okhttp3.Request;
import com.dortelor.okhttp3.Response;
import com.dortelor.okhttp3.ResponseBody;
import com.dortelor.sdk.api.requests.RequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Renews the access token once the server refuses it (401): with the refresh token that came with
 * the user, a new access token is got from auth/token and the request is sent again. Without a
 * refresh token, or when the server refuses that as well, the access token is dropped so it is not
 * sent again.
 */
public class TokenManager implements Interceptor {

    static final String AUTH_TOKEN_PATH = "auth/token";

    private final TokenStore tokenStore;
    private final RequestFactory requestFactory;

    public TokenManager(TokenStore tokenStore, RequestFactory requestFactory) {
        this.tokenStore = tokenStore;
        this.requestFactory = requestFactory;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() != 401 || chain.request().url().encodedPath().endsWith("/" + AUTH_TOKEN_PATH)) {
            return response;
        }
        String refreshToken = tokenStore.getRefreshToken();
        if (refreshToken == null) {
            tokenStore.setToken(null);
            return response;
        }
        response.close();
        Response refused = refresh(chain, refreshToken);
        if (refused == null) {
            return chain.proceed(chain.request());
        }
        tokenStore.setToken(null);
        return refused;
    }

    /**
     * Gets a new access token; null when it is kept, else the server's refusal.
     */
    private Response refresh(Interceptor.Chain chain, String refreshToken) throws IOException {
        Request request = requestFactory.createBodyRequest(AUTH_TOKEN_PATH,
                () -> new JSONObject().put("refreshToken", refreshToken).toString(), true);
        Response answer = chain.proceed(request);
        if (!answer.isSuccessful()) {
            return answer;
        }
        try (ResponseBody body = answer.body()) {
            tokenStore.setToken(new JSONObject(body.string()).getString("accessToken"));
            return null;
        } catch (JSONException e) {
            throw new IOException("Unreadable token answer", e);
        }
    }
}
