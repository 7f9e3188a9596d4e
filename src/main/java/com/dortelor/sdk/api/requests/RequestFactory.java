package com.dortelor.sdk.api.requests;

import android.content.Context;
import android.os.Build;

import com.dortelor.okhttp3.MediaType;
import com.dortelor.okhttp3.Request;
import com.dortelor.okhttp3.RequestBody;
import com.dortelor.sdk.authentication.PlatformUrlProvider;
import com.dortelor.sdk.util.JsonSerializable;

import org.json.JSONException;

/**
 * Builds the requests to the SDK's API server: the path is resolved against the platform URL,
 * and every request names the SDK and the app in its User-Agent.
 */
public class RequestFactory {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Context context;
    private final PlatformUrlProvider urlProvider;

    public RequestFactory(Context context, PlatformUrlProvider urlProvider) {
        this.context = context;
        this.urlProvider = urlProvider;
    }

    public String getUserAgent() {
        return "DortelorSdk (" + context.getPackageName() + "; Android " + Build.VERSION.RELEASE + ")";
    }

    public Request createRequest(String path) {
        return builder(path).get().build();
    }

    /**
     * The body is sent as JSON, with POST (or PUT when post is false).
     */
    public Request createBodyRequest(String path, JsonSerializable body, boolean post) {
        RequestBody json;
        try {
            json = RequestBody.create(JSON, body.toJson());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Cannot write the body of " + path, e);
        }
        Request.Builder builder = builder(path);
        return (post ? builder.post(json) : builder.put(json)).build();
    }

    private Request.Builder builder(String path) {
        return new Request.Builder()
                .url(urlProvider.getPlatformUrl().resolve(path))
                .header("User-Agent", getUserAgent());
    }
}
