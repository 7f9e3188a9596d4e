package com.dortelor.sdk;

import com.dortelor.sdk.init.InitStateBase;
import com.dortelor.sdk.inject.Injector;
import com.dortelor.sdk.util.KeyValueStore;

/**
 * Links the SDK's user to the app's own id for that user.
 */
public interface UserLinker {

    String KEY_LINKED_USER_ID = "linked_user_id";

    boolean link(String userId);

    /**
     * Keeps the app's id beside the SDK's user; false while the SDK is not initialized or has no
     * user.
     */
    static boolean defaultLink(String userId) {
        if (!InitStateBase.getInstance().isStartedOrRunning()
                || Injector.get(KeyValueStore.class).getString(Dortelor.KEY_USER_ID) == null) {
            return false;
        }
        Injector.get(KeyValueStore.class).putString(KEY_LINKED_USER_ID, userId);
        return true;
    }
}
