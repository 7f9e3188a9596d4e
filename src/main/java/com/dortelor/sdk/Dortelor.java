/*
 * The SDK's entry point keeps one instance per application context. initialize moves the shared
 * InitStateBase initializer through its states, builds the Injector and starts the modules when
 * the stored detections flag is on. createUser, setDetections and reset all require the started or
 * running state; setDetections and reset post their work to the TaskExecutor, where
 * applyDetections writes the flag, sets the state and notifies the status listener through
 * Handlers. This instance's monitor guards the init check, resetInProgress and applyDetections,
 * while the class monitor guards modulesStarted and startedModules.
 */
package com.dortelor.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.dortelor.okhttp3.Call;
import com.dortelor.okhttp3.Callback;
import com.dortelor.okhttp3.Response;
import com.dortelor.okhttp3.ResponseBody;
import com.dortelor.sdk.api.AuthTokenApi;
import com.dortelor.sdk.api.HttpLogger;
import com.dortelor.sdk.authentication.TokenStore;
import com.dortelor.core.model.events.SdkStartedEvent;
import com.dortelor.sdk.devicestate.DeviceNetworkState;
import com.dortelor.sdk.events.ControlMessage;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.eventtimeline.timelines.creators.PhoneUsageTimelineCreator;
import com.dortelor.sdk.eventtimeline.timelines.creators.TransportChangeTimelineCreator;
import com.dortelor.sdk.eventtimeline.transportchangedetector.TransportChangeDetector;
import com.dortelor.sdk.devicestate.NetworkState;
import com.dortelor.sdk.init.DortelorOptions;
import com.dortelor.sdk.init.InitStateBase;
import com.dortelor.sdk.init.InitializationResult;
import com.dortelor.sdk.init.Initializer;
import com.dortelor.sdk.inject.InstanceProvider;
import com.dortelor.sdk.inject.Injector;
import com.dortelor.sdk.killswitch.KillswitchListener;
import com.dortelor.sdk.logging.RotationListener;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.util.database.SqlErrorHandler;
import com.dortelor.sdk.pendingoperation.PendingOperation;
import com.dortelor.sdk.phone.CallStateDetector;
import com.dortelor.sdk.phone.PhoneStateCallDetector;
import com.dortelor.sdk.phone.TelephonyCallDetector;
import com.dortelor.sdk.pendingoperation.ResultPendingOperation;
import com.dortelor.sdk.reset.ResetController;
import com.dortelor.sdk.reset.ResetError;
import com.dortelor.sdk.reset.ResetFailureReason;
import com.dortelor.sdk.reset.ResetResult;
import com.dortelor.sdk.segments.SegmentModules;
import com.dortelor.sdk.segments.SegmentTaskList;
import com.dortelor.sdk.sensorstream.SensorStreamManager;
import com.dortelor.sdk.sensorstream.resampling.SensorDataResampler;
import com.dortelor.sdk.task.Task;
import com.dortelor.sdk.task.TaskManager;
import com.dortelor.sdk.threading.executors.TaskExecutor;
import com.dortelor.sdk.threading.handlers.Handlers;
import com.dortelor.sdk.usercreation.UserCreationError;
import com.dortelor.sdk.usercreation.UserCreationOptions;
import com.dortelor.sdk.usercreation.UserCreationResult;
import com.dortelor.sdk.usercreation.UserInfo;
import com.dortelor.sdk.util.Clock;
import com.dortelor.sdk.util.KeyValueStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import payloads.AuthTokenRequest;

/**
 * The SDK's entry: the app initializes it once from Application.onCreate, creates the user and
 * turns detections on and off.
 */
public class Dortelor {

    /**
     * KeyValueStore key of the SDK user's id; its presence is what userExists and
     * UserLinker.defaultLink test, which is why it is package-visible.
     */
    static final String KEY_USER_ID = "user_id";
    /**
     * Read by initialize to choose RUNNING or STARTED and written by applyDetections; when absent
     * it reads as false.
     */
    static final String KEY_DETECTIONS_ENABLED = "detections_enabled";

    /**
     * Replaced whenever getInstance is given a different application context.
     */
    private static Dortelor instance;
    /**
     * Static, so modules start at most once per process even if the instance is replaced; both
     * fields are touched only inside static synchronized methods.
     */
    private static boolean modulesStarted;
    private static final List<KillswitchListener> startedModules = new ArrayList<>();

    private final Context context;
    /**
     * Read once per notification in notifyStatus, so a listener set later affects only later
     * changes.
     */
    @Nullable private SdkStatusUpdateListener statusListener;
    /**
     * Set by reset under this monitor and cleared in the posted task's finally block; while it is
     * set, setDetections refuses with SDK_RESET_IN_PROGRESS.
     */
    private boolean resetInProgress = false;

    private Dortelor(Context context) {
        this.context = context;
    }

    /**
     * One instance per application context; a context without one is kept as it is, and
     * initialize then fails with INVALID_CONTEXT.
     */
    public static synchronized Dortelor getInstance(Context context) {
        // An activity and its application both resolve to the same application context, so both
        // calls return the same instance.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compared by reference; a different context gives a fresh instance, whose listener and
        // reset flag start empty.
        if (instance == null || instance.context != appContext) {
            instance = new Dortelor(appContext);
        }
        return instance;
    }

    /**
     * Runs the init states NOT_STARTED, STARTING, STARTED (RUNNING when detections were left
     * enabled). A second call answers as the first did: success once started, the wait for a
     * concurrent call, and a retry after an error.
     */
    public InitializationResult initialize(DortelorOptions options) {
        // The initializer is static state, so the init state outlives any replaced Dortelor
        // instance.
        Initializer initializer = InitStateBase.getInitializer();
        // This only logs; initialization still goes ahead off the main thread.
        if (options.isIncorrectInitializationNotificationEnabled() && Looper.myLooper() != Looper.getMainLooper()) {
            initializer.logNotInitialized(Dortelor.class);
        }
        // Checked before any state change, so this failure leaves the state as it was and a later
        // call can try again.
        if (context.getApplicationContext() == null) {
            return InitializationResult.failure(InitializationResult.FailureReason.INVALID_CONTEXT, null);
        }
        boolean concurrent;
        // The check and the move to STARTING happen under one monitor, so only one caller runs the
        // setup and others see STARTING and wait.
        synchronized (this) {
            if (initializer.isStartedOrRunning()) {
                return InitializationResult.success();
            }
            // NOT_STARTED or ERROR fall through to a fresh attempt; after an ERROR, a second call
            // sets STARTING and runs the setup again.
            concurrent = initializer.getState() == InitStateBase.STATE_STARTING;
            if (!concurrent) {
                initializer.setState(InitStateBase.STATE_STARTING);
            }
        }
        if (concurrent) {
            // The answer depends on the state after the wait; if the first caller ended in ERROR,
            // this returns EXCEPTION_OR_ERROR with no throwable.
            initializer.tryWaitForInit();
            return initializer.isStartedOrRunning() ? InitializationResult.success()
                    : InitializationResult.failure(InitializationResult.FailureReason.EXCEPTION_OR_ERROR, null);
        }
        try {
            // The Injector is initialized and the provider added before the first get, so its
            // bindings are in place for every later lookup.
            Injector.init(context);
            Injector.addProvider(new SdkInstanceProvider());
            KeyValueStore store = Injector.get(KeyValueStore.class);
            // With no stored flag, as on a first launch, the state becomes STARTED and no modules
            // start.
            boolean detecting = store.getBoolean(KEY_DETECTIONS_ENABLED, false);
            initializer.setState(detecting ? InitStateBase.STATE_RUNNING : InitStateBase.STATE_STARTED);
            if (detecting) {
                startModules();
            }
            return InitializationResult.success();
        } catch (RuntimeException e) {
            initializer.setState(InitStateBase.STATE_ERROR);
            return InitializationResult.failure(InitializationResult.FailureReason.EXCEPTION_OR_ERROR, e);
        } finally {
            // In finally so waiters blocked in tryWaitForInit are woken on every exit path.
            initializer.notifyWaiters();
        }
    }

    /**
     * Starts the SDK's modules once detections run: their components subscribe to the events they
     * work on, their tasks are scheduled, SdkStartedEvent is published and the call detector is
     * told to start its detectors (CALL_DETECTOR_START).
     */
    private static synchronized void startModules() {
        // Both initialize and applyDetections(true) call this; the flag makes every call after the
        // first return here.
        if (modulesStarted) {
            return;
        }
        modulesStarted = true;
        // Copied so the modules added below do not change the list SegmentModules returns.
        List<Class<? extends KillswitchListener>> modules = new ArrayList<>(SegmentModules.getModules());
        modules.add(SensorDataResampler.class);
        modules.add(SensorStreamManager.class);
        modules.add(TransportChangeDetector.class);
        modules.add(TransportChangeTimelineCreator.class);
        modules.add(PhoneUsageTimelineCreator.class);
        // Build.VERSION_CODES.S is API level 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // its phone-state detector listens through TelephonyCallback (Android 12)
            modules.add(CallStateDetector.class);
        }
        // Components subscribe in list order, segment modules first, and each is kept so the kill
        // switch can reach it.
        for (Class<? extends KillswitchListener> module : modules) {
            KillswitchListener component = Injector.get(module);
            component.subscribe();
            startedModules.add(component);
        }
        // Tasks are scheduled only after every module has subscribed.
        TaskManager taskManager = Injector.get(TaskManager.class);
        for (Class<? extends Task> task : SegmentTaskList.getTasks()) {
            taskManager.schedule(task);
        }
        // Published last, once all components have subscribed, so any subscribed to these events
        // are in place when they go out.
        Injector.get(EventBus.class).publish(new SdkStartedEvent.Builder());
        Injector.get(EventBus.class).publish(ControlMessage.CALL_DETECTOR_START, null);
    }

    /**
     * The server's kill switch: the started modules stop their work.
     */
    public static synchronized void onKillswitchActivated() {
        // Reaches only the modules that startModules registered; before any module starts the list
        // is empty and this does nothing.
        for (KillswitchListener module : startedModules) {
            module.onKillswitchActivated();
        }
    }

    public boolean userExists() {
        // The state is checked first, so the Injector is not queried before initialize has set it
        // up.
        return InitStateBase.getInstance().isStartedOrRunning()
                && Injector.get(KeyValueStore.class).getString(KEY_USER_ID) != null;
    }

    /**
     * Creates the user on the SDK's server with the app's auth code. The server answers the user
     * id and an access token; both are kept, so userExists() holds from then on.
     */
    public PendingOperation<UserCreationResult, UserCreationError> createUser(UserCreationOptions options) {
        // Returned at once; it is completed either synchronously below or later from the HTTP
        // client's callback thread.
        ResultPendingOperation<UserCreationResult, UserCreationError> operation = new ResultPendingOperation<>();
        if (!InitStateBase.getInstance().isStartedOrRunning()) {
            operation.fail(new UserCreationError("SDK not initialized"));
            return operation;
        }
        Call call;
        try {
            // Getting the API or building the call may throw; String.valueOf turns a null message
            // into "null" rather than failing.
            call = Injector.get(AuthTokenApi.class).requestAuthToken(new AuthTokenRequest(options.getAuthCode()));
        } catch (RuntimeException e) {
            operation.fail(new UserCreationError(String.valueOf(e.getMessage())));
            return operation;
        }
        // enqueue runs the request asynchronously; these callbacks run on the client's thread, not
        // on the caller's.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                operation.fail(new UserCreationError(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path; the whole body is read before
                // the status check so an error answer keeps its text.
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (!response.isSuccessful()) {
                        // For example, a 403 answer with body "denied" fails with "HTTP 403:
                        // denied".
                        operation.fail(new UserCreationError("HTTP " + response.code() + ": " + text));
                        return;
                    }
                    JSONObject json = new JSONObject(text);
                    // A missing field throws JSONException, handled below; userId is read before
                    // anything is stored, so a missing id stores nothing.
                    String userId = json.getString("userId");
                    Injector.get(TokenStore.class).setToken(json.getString("accessToken"));
                    // An absent refresh token is stored as null, so TokenManager drops the access
                    // token on a 401 instead of refreshing it.
                    Injector.get(TokenStore.class).setRefreshToken(json.optString("refreshToken", null));
                    // The user id is written last, so userExists turns true only after the tokens
                    // are stored.
                    Injector.get(KeyValueStore.class).putString(KEY_USER_ID, userId);
                    operation.succeed(new UserCreationResult(new UserInfo(userId)));
                } catch (JSONException e) {
                    operation.fail(new UserCreationError("Unreadable answer: " + e.getMessage()));
                }
            }
        });
        return operation;
    }

    public void setSdkStatusUpdateListener(@Nullable SdkStatusUpdateListener listener) {
        statusListener = listener;
    }

    public PendingOperation<Void, DetectionsError> enableDetections() {
        return setDetections(true);
    }

    public PendingOperation<Void, DetectionsError> disableDetections() {
        return setDetections(false);
    }

    private PendingOperation<Void, DetectionsError> setDetections(boolean enabled) {
        ResultPendingOperation<Void, DetectionsError> operation = new ResultPendingOperation<>();
        // Checks run under this monitor so resetInProgress is read consistently with reset; the
        // order decides the reason, with uninitialized first and a reset before a missing user.
        DetectionsError.Reason failure = null;
        synchronized (this) {
            if (!InitStateBase.getInstance().isStartedOrRunning()) {
                failure = DetectionsError.Reason.SDK_NOT_INITIALIZED;
            } else if (resetInProgress) {
                failure = DetectionsError.Reason.SDK_RESET_IN_PROGRESS;
            } else if (enabled && !userExists()) {
                failure = DetectionsError.Reason.USER_NOT_CREATED;
            }
        }
        if (failure != null) {
            operation.fail(new DetectionsError(failure));
            return operation;
        }
        // The change runs on the task thread and the operation succeeds only after applyDetections
        // returns.
        Injector.get(TaskExecutor.class).post(() -> {
            applyDetections(enabled);
            operation.succeed(null);
        });
        return operation;
    }

    private synchronized void applyDetections(boolean enabled) {
        KeyValueStore store = Injector.get(KeyValueStore.class);
        // Compared against the stored value before writing; enabling twice reports ENABLED once,
        // because the second call finds the flag already true.
        boolean changed = store.getBoolean(KEY_DETECTIONS_ENABLED, false) != enabled;
        store.putBoolean(KEY_DETECTIONS_ENABLED, enabled);
        // The state is set on every call, even when the flag did not change.
        InitStateBase.getInitializer().setState(enabled ? InitStateBase.STATE_RUNNING : InitStateBase.STATE_STARTED);
        // Disabling only writes the flag and state; modules that were already started keep their
        // subscriptions.
        if (enabled) {
            startModules();
        }
        if (changed) {
            notifyStatus(new SdkStatus(enabled ? DetectionStatus.ENABLED : DetectionStatus.DISABLED));
        }
    }

    private void notifyStatus(SdkStatus status) {
        // Copied to a local so a concurrent setSdkStatusUpdateListener(null) cannot clear it
        // between the check and the post.
        final SdkStatusUpdateListener listener = statusListener;
        if (listener != null) {
            // Posted through Handlers so the listener does not run on the task thread.
            Handlers.post(() -> listener.onSdkStatusUpdate(status));
        }
    }

    /**
     * Turns detections off and deletes the user and all the SDK's stored data; the SDK stays
     * initialized.
     */
    public PendingOperation<ResetResult, ResetError> reset() {
        ResultPendingOperation<ResetResult, ResetError> operation = new ResultPendingOperation<>();
        // Every outcome is reported through the controller, which completes the returned
        // operation.
        ResetController controller = new ResetController(operation);
        synchronized (this) {
            // A reset during initialization is refused rather than queued.
            if (InitStateBase.getInstance().getState() == InitStateBase.STATE_STARTING) {
                controller.reportFailure(ResetFailureReason.SDK_INIT_IN_PROGRESS, null);
                return operation;
            }
            if (resetInProgress) {
                controller.reportFailure(ResetFailureReason.SDK_RESET_IN_PROGRESS, null);
                return operation;
            }
            // An SDK that was never initialized is reported through onInitState as NOT_INITIALIZED
            // rather than as a failure.
            if (!InitStateBase.getInstance().isStartedOrRunning()) {
                controller.onInitState(InitState.NOT_INITIALIZED);
                return operation;
            }
            // Set inside the same monitor that checked it, so a second reset arriving now sees it
            // and is refused.
            resetInProgress = true;
        }
        Injector.get(TaskExecutor.class).post(() -> {
            try {
                // Detections are turned off first, then the store is cleared; that removes the
                // user id, so userExists is false afterwards.
                applyDetections(false);
                Injector.get(KeyValueStore.class).clear();
                // The state stays STARTED after applyDetections(false), so the SDK is still
                // reported as INITIALIZED.
                controller.onInitState(InitState.INITIALIZED);
            } catch (RuntimeException e) {
                controller.reportFailure(ResetFailureReason.EXCEPTION_OR_ERROR, e);
            } finally {
                // The flag is cleared under the same monitor on every exit, so a later reset or
                // setDetections can go ahead.
                synchronized (Dortelor.this) {
                    resetInProgress = false;
                }
            }
        });
        return operation;
    }

    /**
     * The SDK's classes that the Injector cannot build from their own constructor.
     */
    private static class SdkInstanceProvider implements InstanceProvider {
        /**
         * Returns null for any class not handled below.
         */
        @Nullable
        @Override
        public <T> T provide(Class<T> targetClass, @Nullable Class parent, int classCodeVersion, List<Class> injectionStack) {
            // Both interfaces are bound to their implementations by passing parent, version and
            // injection stack on to Injector.getInstance.
            if (targetClass == NetworkState.class) {
                return targetClass.cast(Injector.getInstance(DeviceNetworkState.class, parent, classCodeVersion, injectionStack));
            }
            if (targetClass == PhoneStateCallDetector.class) {
                return targetClass.cast(Injector.getInstance(TelephonyCallDetector.class, parent, classCodeVersion, injectionStack));
            }
            if (targetClass == TaggedLogger.class) {
                // each component logs under its own name
                InjectUsing owner = parent == null ? null : (InjectUsing) parent.getAnnotation(InjectUsing.class);
                // The tag is the parent's componentName if set, else its simple class name; for
                // example, an unannotated class Bar gives "Bar", and no parent gives "Dortelor".
                String tag = owner != null && !owner.componentName().isEmpty() ? owner.componentName() : parent != null ? parent.getSimpleName() : "Dortelor";
                return targetClass.cast(new TaggedLogger(Injector.get(Context.class), tag,
                        Injector.get(Clock.class), Injector.get(RotationListener.class)));
            }
            if (targetClass == SqlErrorHandler.class) {
                // The handler logs through a logger resolved for the same parent, so database
                // errors carry the requesting component's tag.
                TaggedLogger logger = Injector.getInstance(TaggedLogger.class, parent, classCodeVersion, injectionStack);
                return targetClass.cast((SqlErrorHandler) e -> logger.logException(e, "Database error"));
            }
            if (targetClass == HttpLogger.class) {
                // Uses the fixed tag "HttpLogger" rather than the requesting component's name.
                Context context = Injector.get(Context.class);
                return targetClass.cast(new HttpLogger(new TaggedLogger(context, "HttpLogger",
                        Injector.get(Clock.class), Injector.get(RotationListener.class))));
            }
            return null;
        }
    }
}
