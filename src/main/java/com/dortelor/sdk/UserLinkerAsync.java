package com.dortelor.sdk;

import com.dortelor.sdk.inject.Injector;
import com.dortelor.sdk.init.InitStateBase;
import com.dortelor.sdk.threading.executors.TaskExecutor;
import com.dortelor.sdk.threading.handlers.Handlers;

/**
 * Links the SDK's user to the app's id on the SDK's task thread and answers through a callback.
 */
public interface UserLinkerAsync {

    void link(String userId, UserLinkerCallback callback);

    static void defaultLink(String userId, UserLinkerCallback callback) {
        if (!InitStateBase.getInstance().isStartedOrRunning()) {
            Handlers.post(() -> callback.onLinked(false));
            return;
        }
        Injector.get(TaskExecutor.class).post(() -> {
            boolean linked = UserLinker.defaultLink(userId);
            Handlers.post(() -> callback.onLinked(linked));
        });
    }
}
