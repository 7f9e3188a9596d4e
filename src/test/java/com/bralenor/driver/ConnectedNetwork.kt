package com.bralenor.driver

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Android's connectivity service's part, which Robolectric leaves out: the network callbacks registered with it hear
 * that the active network is connected, validated and not blocked. WorkManager's network constraint (its one default
 * network callback) is met only once it has heard both the capabilities and the blocked status, so a worker that the
 * app queues with that constraint runs after this, as it does on a device that is online.
 */
fun reportConnectedNetwork() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val network = connectivity.activeNetwork!!
    val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
            NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
            NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
            NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED, NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
            NetworkCapabilities.NET_CAPABILITY_NOT_METERED
        ).forEach { shadowOf(caps).addCapability(it) }
    }
    shadowOf(connectivity).networkCallbacks.forEach {
        it.onCapabilitiesChanged(network, capabilities)
        it.onBlockedStatusChanged(network, false)
    }
}

/** Runs the main looper, the network reported connected each time, until [done] holds (20 s at most, in real time). */
fun awaitOnline(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        reportConnectedNetwork()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Drops what WorkManager keeps in statics past a test's application: its instance (and so that application and its
 * database) and its default network callback's requests and state (registered with that test's connectivity
 * service, which Robolectric resets). The next test's application then makes its own WorkManager, whose network
 * callback registers anew.
 */
fun forgetWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
    val callback = Class.forName("androidx.work.impl.constraints.SharedNetworkCallback")
    fun field(name: String) = callback.getDeclaredField(name).apply { isAccessible = true }
    (field("requests").get(null) as MutableMap<*, *>).clear()
    field("capabilitiesInitialized").setBoolean(null, false)
    field("isBlocked").set(null, null)
    field("cachedCapabilities").set(null, null)
}
