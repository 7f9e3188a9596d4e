package com.dortelor.sdk.init;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.dortelor.sdk.util.ThreadGate;

/**
 * The InitStateBase class is used to track the initialization state of the Dortelor SDK.
 * It provides methods to get the current state of the SDK and to wait for the SDK to be initialized.
 * It also provides a logNotInitialized method that logs an error message and the name of the calling class
 * when the SDK is not initialized.
 */
@Instrumented
public abstract class InitStateBase {
    /**
     * The SDK is not started.
     */
    public static final int STATE_NOT_STARTED = 0;
    /**
     * We are in the initializing state.
     */
    public static final int STATE_STARTING = 1;
    /**
     * The SDK is started.
     */
    public static final int STATE_STARTED = 2;
    /**
     * The SDK is running.
     */
    public static final int STATE_RUNNING = 3;
    /**
     * The SDK is stopped.
     */
    public static final int STATE_STOPPED = 4;

    /**
     * There was an error initializing the SDK.
     */
    public static final int STATE_ERROR = 5;

    /**
     * Shared by getInstance and getInitializer. Both are synchronized on the class, so only one
     * Initializer is ever created.
     */
    private static Initializer instance;
    private final ThreadGate lock = new ThreadGate();
    /**
     * Volatile so readers see the latest value without taking the init lock. Writes happen under
     * the lock in Initializer.setState.
     */
    volatile int state = STATE_NOT_STARTED;

    /**
     * Package-private, so only classes in this package, such as Initializer, can subclass it.
     * Callers get the single instance through getInstance or getInitializer.
     */
    InitStateBase() {

    }

    /**
     * Synchronized getter for the singleton instance of InitStateBase.
     * @return The instance.
     */
    public static synchronized InitStateBase getInstance() {
        if (instance == null) {
            instance = new Initializer();
        }
        return instance;
    }

    /**
     * Returns the same object as getInstance, but typed as Initializer so callers can reach
     * setState.
     */
    public static synchronized Initializer getInitializer() {
        if (instance == null) {
            instance = new Initializer();
        }
        return instance;
    }

    /**
     * Get the init state.
     * @return The current init state.
     */
    public int getState() {
        return state;
    }

    /**
     * Retrieves whether the SDK is currently started or running.
     * @return a boolean value indicating whether the SDK is currently started or running
     */
    public boolean isStartedOrRunning() {
        return state == STATE_STARTED || state == STATE_RUNNING;
    }

    /**
     * Retrieve whether the SDK is running.
     * @return true if the state is STATE_RUNNING, false otherwise
     */
    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    /**
     * Returns whether the SDK initialization process is starting or later.
     * @return true if the SDK is starting, started or running, false otherwise
     */
    public boolean isStartingOrLater() {
        // STATE_STOPPED and STATE_ERROR are not counted as "later", even though their values are
        // higher.
        return state == STATE_STARTING || state == STATE_STARTED || state == STATE_RUNNING;
    }

    /**
     * Returns a boolean value indicating whether the SDK is starting or not started.
     * @return true if the SDK is starting or not started, false otherwise
     */
    public boolean isNotStartedOrStarting() {
        // This is not the complement of isStartedOrRunning, because STATE_STOPPED and STATE_ERROR
        // satisfy neither.
        return state == STATE_STARTING || state == STATE_NOT_STARTED;
    }

    /**
     * Retrieves whether the SDK is not started.
     *
     * @return true if the SDK is not started; false otherwise
     */
    public boolean isNotStarted() {
        return state == STATE_NOT_STARTED;
    }

    /**
     * Retrieves whether the SDK is stopped.
     * @return true if the SDK is stopped, false otherwise
     */
    public boolean isStopped() {
        return state == STATE_STOPPED;
    }

    /**
     * Try to wait until the waiters are notified.
     * @return true if waiting went ok or false if we were interrupted while waiting.
     */
    public boolean tryWaitForInit() {
        try {
            lock.await();
        } catch (InterruptedException e) {
            // Interruption is reported as false rather than propagated, so callers must check the
            // result before assuming init finished.
            return false;
        }

        return true;
    }

    /**
     * Notify waiting threads.
     */
    public void notifyWaiters() {
        lock.signalAll();
    }

    /**
     * Acquire the initialization lock. The lock can be released again by calling finishInit.
     * @return true if lock was acquired or false if the thread was interrupted.
     */
    public boolean tryBeginInit() {
        try {
            // Every call that returns true must be paired with exactly one finishInit, or later
            // tryBeginInit calls will not get the lock.
            lock.acquire();
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * Finish the current initialization by releasing the lock.
     */
    public void finishInit() {
        lock.release();
    }

    /**
     * Logs an error message to the Log indicating that the Dortelor SDK is not initialized,
     * suggesting that Dortelor.initialize() should be called in the Application.onCreate() method,
     * and logs the simple name of the calling class.
     *
     * @param caller The Class that is invoking this method.
     */
    public void logNotInitialized(Class caller) {
        LogInstrumentation.e("Dortelor", "SDK is not initialized. Make sure to call Dortelor.initialize() in your Application.onCreate() method.");
        // Only the simple class name is logged, on its own line after the general message.
        LogInstrumentation.e("Dortelor", caller.getSimpleName());
    }
}
