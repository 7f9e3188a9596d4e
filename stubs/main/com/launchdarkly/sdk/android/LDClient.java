// Stand-in for the LaunchDarkly Android client (com.launchdarkly:launchdarkly-android-client-sdk, not served):
// only the members RemoteConfigDataSource calls. Flag values come from the properties file that the system
// property "launchdarkly.flags" names (flagKey=value lines); a flag not listed there gets the caller's default.
package com.launchdarkly.sdk.android;

import android.app.Application;
import com.launchdarkly.sdk.LDContext;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

public class LDClient implements Closeable {
    public static final String FLAGS_PROPERTY = "launchdarkly.flags";

    private final LDConfig config;
    private volatile LDContext context;
    private final Properties flags = new Properties();
    private final Map<String, List<FeatureFlagChangeListener>> listeners = new ConcurrentHashMap<>();

    private LDClient(LDConfig config, LDContext context) {
        this.config = config;
        this.context = context;
        load();
    }

    /**
     * The application and startWaitSeconds arguments are ignored and nothing is fetched, unlike
     * the real client, which waits up to startWaitSeconds for flags from LaunchDarkly.
     */
    public static LDClient init(Application application, LDConfig config, LDContext context, int startWaitSeconds) {
        return new LDClient(config, context);
    }

    private void load() {
        String path = System.getProperty(FLAGS_PROPERTY);
        if (path == null || path.isEmpty()) return;
        try (InputStream in = new FileInputStream(path)) {
            flags.load(in);
        } catch (IOException ignored) {
            // unreadable file: every flag keeps its default
        }
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        String value = flags.getProperty(flagKey);
        // Any text other than true gives false here, while the real client returns the default for
        // a flag that is not a boolean.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public String stringVariation(String flagKey, String defaultValue) {
        String value = flags.getProperty(flagKey);
        return value == null ? defaultValue : value.trim();
    }

    public int intVariation(String flagKey, int defaultValue) {
        String value = flags.getProperty(flagKey);
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void registerFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
        listeners.computeIfAbsent(flagKey, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregisterFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
        List<FeatureFlagChangeListener> list = listeners.get(flagKey);
        if (list != null) list.remove(listener);
    }

    /** Switches to the new context and re-reads the flags; listeners hear of every flag whose value changed. */
    public Future<Void> identify(LDContext newContext) {
        this.context = newContext;
        Properties before = (Properties) flags.clone();
        flags.clear();
        load();
        for (Map.Entry<String, List<FeatureFlagChangeListener>> e : listeners.entrySet()) {
            if (!java.util.Objects.equals(before.getProperty(e.getKey()), flags.getProperty(e.getKey()))) {
                for (FeatureFlagChangeListener l : e.getValue()) l.onFeatureFlagChange(e.getKey());
            }
        }
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public void close() {
        listeners.clear();
    }
}
