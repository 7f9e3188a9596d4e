package app.net;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface UrlConnectionOpener {
    /**
     * Implementations must return a connection, never null, and report failure by throwing
     * IOException.
     */
    @NonNull
    HttpURLConnection openConnection(@NonNull Uri uri) throws IOException;
}
