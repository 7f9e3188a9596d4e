/*
 * Uploads a file to a given URL with an HTTP PUT whose body streams the file's bytes as
 * application/octet-stream. Only a User-Agent header from the request factory is set here. upload
 * returns an unexecuted call from the client manager, and the file is opened only when the body is
 * written.
 */
package com.dortelor.sdk.api;

import androidx.annotation.NonNull;

import com.dortelor.okhttp3.Call;
import com.dortelor.okhttp3.Headers;
import com.dortelor.okhttp3.MediaType;
import com.dortelor.okhttp3.Request;
import com.dortelor.okhttp3.RequestBody;
import com.dortelor.okio.BufferedSink;
import com.dortelor.sdk.api.requests.RequestFactory;
import com.dortelor.sdk.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A generic API for uploading files.
 */
public class FileUploadApi {

    private static final String OCTET_STREAM = "application/octet-stream";
    private final HttpClientManager apiClient;
    private final RequestFactory requestFactory;

    public FileUploadApi(HttpClientManager apiClient, RequestFactory requestFactory) {
        this.apiClient = apiClient;
        this.requestFactory = requestFactory;
    }

    /**
     * The URL is used exactly as given, not built by the request factory.
     */
    public Call upload(String url, File file) {
        Request request = new Request.Builder()
                .url(url)
                .headers(buildHeaders())
                .put(fileBody(file))
                .build();
        return apiClient.newCall(request);
    }

    private Headers buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", requestFactory.getUserAgent());
        return Headers.of(headers);
    }

    @NonNull
    private RequestBody fileBody(final File file) {
        return new RequestBody() {
            @Override
            public long contentLength() {
                // Read each time it is asked, so it reflects the file's current size;
                // File.length() gives 0 for a file that does not exist.
                return file.length();
            }

            @Override
            public MediaType contentType() {
                return MediaType.get(OCTET_STREAM);
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // A new stream is opened on every write, so the body can be written more than
                // once. try-with-resources closes it even when the copy throws.
                try (final FileInputStream fis = new FileInputStream(file)) {
                    IoUtils.copy(fis, sink.outputStream());
                }
            }
        };
    }
}
