package com.dortelor.sdk.eventtimeline.api;

import android.content.Context;

import com.dortelor.sdk.inject.Injector;
import com.dortelor.sdk.util.KeyValueStore;

import org.json.JSONObject;

import java.util.Map;

/**
 * The app's calls into the event timeline.
 */
public class EventTimelineApi {

    public static final String KEY_TRANSPORT_TAGS = "event_timeline_transport_tags";

    private static EventTimelineApi instance;

    private final KeyValueStore store;

    private EventTimelineApi(KeyValueStore store) {
        this.store = store;
    }

    public static synchronized EventTimelineApi getInstance(Context context) {
        if (instance == null) {
            if (!Injector.isInitialized()) {
                Injector.init(context);
            }
            instance = new EventTimelineApi(Injector.get(KeyValueStore.class));
        }
        return instance;
    }

    /**
     * The tags that label the transports recorded from now on; they replace the earlier ones.
     */
    public void setTransportTags(Map<String, String> tags) {
        store.putString(KEY_TRANSPORT_TAGS, new JSONObject(tags).toString());
    }
}
