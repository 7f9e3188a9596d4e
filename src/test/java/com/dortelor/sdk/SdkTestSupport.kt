package com.dortelor.sdk

import android.app.Application
import android.os.Looper
import com.dortelor.sdk.init.DortelorOptions
import com.dortelor.sdk.pendingoperation.PendingOperation
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Initializes the SDK as BaseDriverApplication.initDortelor does. */
fun initSdk(): Application {
    val app = RuntimeEnvironment.getApplication()
    val options = DortelorOptions.Builder(app).disableIncorrectInitializationNotification().build()
    assertTrue(Dortelor.getInstance(app).initialize(options).isSuccessful)
    return app
}

/** Runs the main looper until [done] holds (the SDK answers there from its task thread). */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Waits for [operation] to complete and answers it. */
fun <R, E> complete(operation: PendingOperation<R, E>): PendingOperation<R, E> {
    var done: PendingOperation<R, E>? = null
    operation.addOnCompleteListener { done = it }
    awaitMain { done != null }
    return done!!
}

/** Initializes the SDK, resets it and creates a user on [server] as the app's login does. */
fun userCreated(server: stubs.dortelorapi.DortelorApiStandIn): Application {
    System.setProperty(com.dortelor.sdk.authentication.PlatformUrlProvider.API_URL_PROPERTY, server.url)
    val app = initSdk()
    // the SDK stays started across the tests of one sandbox: bind its components to this test's app
    com.dortelor.sdk.inject.Injector.init(app)
    com.dortelor.sdk.inject.Injector.clear()
    val sdk = Dortelor.getInstance(app)
    complete(sdk.reset())
    val created = complete(sdk.createUser(com.dortelor.sdk.usercreation.UserCreationOptions.Builder("code-1").build()))
    assertTrue(created.error?.details, created.isSuccessful)
    return app
}

/** Runs the scheduled job of [taskClass] in SdkJobTaskService as the system starts it; true when it asks no retry. */
fun runScheduledJob(app: Application, taskClass: Class<out com.dortelor.sdk.task.Task>): Boolean {
    val component = android.content.ComponentName(app, com.dortelor.sdk.task.SdkJobTaskService::class.java)
    val job = app.getSystemService(android.app.job.JobScheduler::class.java).allPendingJobs
        .single { it.service == component && it.extras.getString("task_class") == taskClass.name }
    val service = org.robolectric.Robolectric.buildService(com.dortelor.sdk.task.SdkJobTaskService::class.java).create().get()
    val params = android.app.job.JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
    assertTrue(service.onStartJob(params))
    awaitMain { shadowOf(service).getIsJobFinished() }
    return !shadowOf(service).getIsRescheduleNeeded()
}

/** The events of [eventClass] that the SDK's bus publishes from now on. */
fun <T> published(eventClass: Class<T>): List<T> {
    val events = java.util.concurrent.CopyOnWriteArrayList<T>()
    com.dortelor.sdk.inject.Injector.get(com.dortelor.sdk.events.EventBus::class.java).subscribe(eventClass,
        object : com.dortelor.sdk.events.EventSubscriber<T>(
            com.dortelor.sdk.inject.Injector.get(com.dortelor.sdk.threading.executors.TaskExecutor::class.java), "test") {
            override fun onEvent(envelope: com.dortelor.sdk.events.EventEnvelope<T>) {
                events.add(envelope.event)
            }
        })
    return events
}
