/*
 * Adapts OkHttp's logging interceptor to the SDK's tagged logger, writing each message it receives
 * as one line.
 */
package com.dortelor.sdk.api;

import com.dortelor.okhttp3.logging.HttpLoggingInterceptor;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.logging.TaggedLogger;

@InjectUsing(componentName = "HttpLogger")
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    private final TaggedLogger logger;

    public HttpLogger(TaggedLogger logger) {
        this.logger = logger;
    }

    @Override
    public void log(String s) {
        logger.writeLine(s);
    }
}
