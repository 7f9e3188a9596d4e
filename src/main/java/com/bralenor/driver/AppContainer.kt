/*
 * Holds the app's shared services as process-wide singletons and builds them at startup.
 * setDataSource first creates local repositories and helpers, then picks the config source, then
 * builds the network-facing sources. In debug builds in offline mode those sources read from app
 * assets; otherwise they are Retrofit clients whose root URLs and logging flags come from
 * sessionManager. sessionManager and deviceDataSource are read but never assigned before that
 * point, so callers must set both before calling setDataSource. dispose releases nine services,
 * several of which setDataSource does not assign, so it may only run once all nine exist.
 */
package com.bralenor.driver

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.device.NetworkAwareDevice
import app.run.RunTracker
import app.run.StoreGeofenceTracker
import auth.AuthProvider
import auth.RetrofitAuthProvider
import com.bralenor.driver.analytics.AnalyticsManager
import com.bralenor.driver.background.AlertDispatcher
import com.bralenor.driver.background.GeofenceTracker
import com.bralenor.driver.background.LocationTracker
import com.bralenor.driver.background.RunLifecycleHandler
import com.bralenor.driver.background.ServiceInteractor
import com.bralenor.driver.config.AssetsDataSource
import com.bralenor.driver.config.CDNConfigDataSource
import com.bralenor.driver.config.ConfigRepository
import com.bralenor.driver.config.ConfigService
import com.bralenor.driver.config.RemoteConfigDataSource
import com.bralenor.driver.core.driverservice.DriverServiceClient
import com.bralenor.driver.core.driverservice.DriverServiceDataSource
import com.bralenor.driver.core.driverservice.RetrofitDAPSDataSource
import com.bralenor.driver.core.driverservice.RetrofitDriverServiceDataSource
import com.bralenor.driver.core.oauth.OAuthTokenService
import com.bralenor.driver.core.oauth.RetrofitOAuthTokenDataSource
import com.bralenor.driver.core.tipservice.RetrofitTipServiceDataSource
import com.bralenor.driver.core.tipservice.TipDataSource
import com.bralenor.driver.database.database.TipDatabase
import com.bralenor.driver.domain.RetrofitInterceptor
import com.bralenor.driver.domain.call.AudioFocusManager
import com.bralenor.driver.domain.call.IncomingCallReceiver
import com.bralenor.driver.domain.call.IncomingVoiceCallInteractor
import com.bralenor.driver.domain.call.SoundPoolManager
import com.bralenor.driver.domain.call.VoiceCallViewModel
import com.bralenor.driver.domain.device.DeviceInfo
import com.bralenor.driver.domain.device.DeviceRepository
import com.bralenor.driver.domain.cysato.CysatoAPI
import com.bralenor.driver.domain.googlesdk.GoogleSdkManager
import com.bralenor.driver.domain.login.OpenIdDataSource
import com.bralenor.driver.domain.messaging.FirebaseAuthManager
import com.bralenor.driver.domain.messaging.MessageRepository
import com.bralenor.driver.domain.order.OrderRepository
import com.bralenor.driver.fcm.FCMInteractor
import com.bralenor.driver.managers.ServiceManager
import com.bralenor.driver.network.TipRepository
import com.bralenor.driver.offline.OfflineAuthProvider
import com.bralenor.driver.offline.OfflineConfigDataSource
import com.bralenor.driver.offline.OfflineDAPSDataSource
import com.bralenor.driver.offline.OfflineDriverServiceDataSource
import com.bralenor.driver.offline.OfflineOAuthDataSource
import com.bralenor.driver.offline.OfflineTipServiceDataSource
import com.bralenor.driver.persistance.SessionManager
import com.bralenor.driver.presentation.home.SnapshotCache
import com.bralenor.driver.presentation.messaging.MessagingRepository
import com.bralenor.driver.presentation.profile.ProfileRepository
import com.bralenor.driver.util.DeviceConfigurationMonitor
import com.bralenor.driver.util.helpers.ActivityNavigationHelper
import com.bralenor.driver.util.helpers.NotificationHelper
import com.bralenor.driver.util.helpers.SettingsHelper
import com.bralenor.driver.util.helpers.UiHelper
import com.bralenor.driver.util.helpers.WorkScheduler
import country.AppInitializer
import eta.EtaTracker
import library.LibraryRepository
import dortelor.DortelorManager
import network.FirebaseLinkInterceptor

/**
 * Every property is a public lateinit var, so any caller can replace a service, and reading one
 * before it is assigned throws UninitializedPropertyAccessException.
 */
object AppContainer {
    /**
     * Supplies every root URL, mode flag and Chucker flag read below, yet nothing here assigns it,
     * so it must be set before setDataSource or setConfigDataSource runs.
     */
    lateinit var sessionManager: SessionManager
    lateinit var remoteConfigDataSource: RemoteConfigDataSource
    lateinit var configDataSource: ConfigService
    lateinit var configRepository: ConfigRepository
    lateinit var driverServiceDataSource: DriverServiceClient
    lateinit var tipDataSource: TipDataSource
    lateinit var dapsDataSource: DriverServiceDataSource
    lateinit var authProvider: AuthProvider
    lateinit var openIdDataSource: OpenIdDataSource
    lateinit var oAuthTokenDataSource: OAuthTokenService
    lateinit var deviceRepository: DeviceRepository
    lateinit var orderRepository: OrderRepository
    lateinit var messagingRepository: MessagingRepository
    lateinit var profileRepository: ProfileRepository
    lateinit var cysatoAPI: CysatoAPI
    lateinit var firebaseAPI: FirebaseAuthManager
    lateinit var datamiAPI: AppInitializer
    lateinit var dortelorWrapper: DortelorManager
    lateinit var storeFenceManager: StoreGeofenceTracker
    lateinit var tipRepository: TipRepository
    /**
     * setDataSource and setConfigDataSource read this before anything here assigns it. The offline
     * branch then overwrites it with a NetworkAwareDevice, so later debug-build checks go to that
     * new object.
     */
    lateinit var deviceDataSource: DeviceInfo
    lateinit var serviceManager: ServiceManager
    lateinit var fcmInteractor: FCMInteractor
    lateinit var callInteractor: VoiceCallViewModel
    lateinit var messagingAPI: MessageRepository
    lateinit var geofenceManager: GeofenceTracker
    lateinit var assetsDataSource: AssetsDataSource
    lateinit var locationRepository: LocationTracker
    lateinit var etaRepository: EtaTracker
    lateinit var networkQueueManager: AlertDispatcher
    lateinit var runStatusListener: RunLifecycleHandler
    lateinit var deviceConfigurationProvider: DeviceConfigurationMonitor
    lateinit var incomingCallReceiver: IncomingCallReceiver
    lateinit var serviceInteractor: ServiceInteractor
    lateinit var runManager: RunTracker
    lateinit var navHostHelper: ActivityNavigationHelper
    lateinit var googleSdkManager: GoogleSdkManager
    lateinit var libraryRepository: LibraryRepository
    lateinit var soundPoolManager: SoundPoolManager
    lateinit var audioFocusManager: AudioFocusManager
    lateinit var incomingVoiceCallInteractor: IncomingVoiceCallInteractor
    lateinit var workManagerHelper: WorkScheduler
    lateinit var notificationHelper: NotificationHelper
    lateinit var resourceHelper: UiHelper
    lateinit var settingsHelper: SettingsHelper
    lateinit var analyticsExecutor: AnalyticsManager
    lateinit var snapshotRepository: SnapshotCache

    /**
     * Assigns properties in a fixed order: local helpers, then config, then exactly one of two
     * sets of network sources. Calling it again rebuilds every service it creates and replaces the
     * earlier instances.
     */
    fun setDataSource(application: Application) {
        //These services should be available by default
        tipRepository = TipRepository(TipDatabase.newInstance(application))
        etaRepository = EtaTracker()
        profileRepository = ProfileRepository()
        networkQueueManager = AlertDispatcher()

        // Initialize work manager helper with application context
        val workManager = WorkManager.getInstance(application)
        // WorkManager is obtained from the application rather than an activity, so the scheduler's
        // instance is not tied to any screen.
        workManagerHelper = WorkScheduler(workManager)

        assetsDataSource = AssetsDataSource(application.assets)
        // The config source is chosen before the offline check, so it is set on both the offline
        // and online paths, independent of offline mode.
        setConfigDataSource(application = application)
        messagingAPI = MessageRepository()
        firebaseAPI = FirebaseAuthManager()
        messagingRepository = MessagingRepository()
        cysatoAPI = CysatoAPI(application)
        dortelorWrapper = DortelorManager(application)
        datamiAPI = AppInitializer(application)
        storeFenceManager = StoreGeofenceTracker()
        openIdDataSource = OpenIdDataSource(application)

        //For Development ONLY
        if (deviceDataSource.isDebugBuild()) {
            // Preferences are only passed to the offline driver-service and tip sources, so they
            // are fetched only inside the debug branch.
            val preferences = PreferenceManager.getDefaultSharedPreferences(application)
            // Offline mode counts only in debug builds. A release build never reaches this check
            // and always builds the Retrofit clients, even if the session reports offline mode.
            if (sessionManager.isOfflineMode()) {
                oAuthTokenDataSource = OfflineOAuthDataSource(application.assets)
                authProvider = OfflineAuthProvider(application.assets)
                driverServiceDataSource =
                    OfflineDriverServiceDataSource(application.assets, preferences)
                dapsDataSource = OfflineDAPSDataSource(application.assets)
                tipDataSource = OfflineTipServiceDataSource(application.assets, preferences)
                // Only the offline path swaps the device source; the online path keeps whatever
                // instance was set before this call.
                deviceDataSource = NetworkAwareDevice(application)
                // The early return leaves the Retrofit clients unbuilt. On either path, each of
                // the five network properties (OAuth, auth, driver service, DAPS, tip) is assigned
                // once per call.
                return
            }
        }

        //Oauth Service
        val oAuthRootURL = sessionManager.getOAuthRootURL()
        // Each remote client below gets its own RetrofitInterceptor instance. The debug and
        // Chucker flags are re-read for every client, so all five share the same settings unless
        // the session values change during the call.
        val retrofitInterceptor = RetrofitInterceptor()
        val debugBuild = deviceDataSource.isDebugBuild()
        val canLogChucker = sessionManager.hasEnabledChuckerLogs()
        oAuthTokenDataSource = RetrofitOAuthTokenDataSource(
            rootURL = oAuthRootURL,
            interceptor = retrofitInterceptor,
            enableDebugLog = debugBuild,
            enableChucker = canLogChucker,
            context = application
        )

        //Driver Service
        val driverServiceRootURL = sessionManager.getDriverServiceRootURL()
        val driverServiceInterceptor = RetrofitInterceptor()
        val debugBuildDriverService = deviceDataSource.isDebugBuild()
        val canLogChuckerDriverService = sessionManager.hasEnabledChuckerLogs()
        // The driver-service client is built from its own root URL but with the same logging flags
        // as the OAuth client.
        driverServiceDataSource = RetrofitDriverServiceDataSource(
            rootURL = driverServiceRootURL,
            context = application,
            interceptor = driverServiceInterceptor,
            enableDebugLog = debugBuildDriverService,
            enableChucker = canLogChuckerDriverService
        )

        //DAPS
        val dapsUrl = sessionManager.getDapsUrl()
        val dapsRetrofitInterceptor = RetrofitInterceptor()
        val debugBuildDaps = deviceDataSource.isDebugBuild()
        val canLogChuckerDaps = sessionManager.hasEnabledChuckerLogs()
        // A positional application after named arguments compiles only because each named argument
        // sits at its declared position. Reordering the named arguments, here or in the tip call,
        // would break the call.
        dapsDataSource = RetrofitDAPSDataSource(
            rootURL = dapsUrl,
            interceptor = dapsRetrofitInterceptor,
            enableDebugLog = debugBuildDaps,
            enableChucker = canLogChuckerDaps,
            application
        )

        //Tip Service
        val tipUrl = sessionManager.getTipServerURL()
        val tipServerRetrofitInterceptor = RetrofitInterceptor()
        val debugBuildTip = deviceDataSource.isDebugBuild()
        val canLogChuckerTip = sessionManager.hasEnabledChuckerLogs()
        tipDataSource = RetrofitTipServiceDataSource(
            rootURL = tipUrl,
            interceptor = tipServerRetrofitInterceptor,
            enableDebugLog = debugBuildTip,
            enableChucker = canLogChuckerTip,
            application
        )

        //Auth Provider
        val oAuthRootURLAuthProvider = sessionManager.getOAuthRootURL()
        val oAuthRetrofitInterceptor = RetrofitInterceptor()
        val debugBuildOAuth = deviceDataSource.isDebugBuild()
        val canLogChuckeroAuth = sessionManager.hasEnabledChuckerLogs()
        // All arguments are positional, so they must follow the constructor's parameter order. It
        // uses the same OAuth root URL as oAuthTokenDataSource but a separate interceptor.
        authProvider = RetrofitAuthProvider(
            oAuthRootURLAuthProvider,
            oAuthRetrofitInterceptor,
            debugBuildOAuth,
            canLogChuckeroAuth,
            application
        )
    }

    /**
     * Release builds use the session's CDN URL (the driver back-end setting). In debug builds the when branches are checked
     * in order, so a mock CDN wins even when CDN mode is also on. With neither flag set, config is
     * read from Firebase Storage through FirebaseLinkInterceptor. With CDN mode on, the URL comes
     * from sessionManager.getCdnURL().
     */
    fun setConfigDataSource(application: Application) {
        // In a release build the when is never evaluated. Even with isMockCDN() returning true,
        // the source is CDNConfigDataSource built from getCdnURL().
        configDataSource = if (!deviceDataSource.isDebugBuild()) {
            CDNConfigDataSource(sessionManager.getCdnURL())
        } else {
            when {
                // Mock config is served from the app's bundled assets, so no network request is
                // made for config.
                sessionManager.isMockCDN() -> OfflineConfigDataSource(application.assets)
                !sessionManager.isCDNMode() -> {
                    // Only this branch passes an interceptor to CDNConfigDataSource; the other two
                    // CDN cases use the one-argument constructor with the session's CDN URL.
                    val firebaseLinkInterceptor = FirebaseLinkInterceptor()
                    CDNConfigDataSource(
                        "https://firebasestorage.googleapis.com/v0/b/FIREBASE_STORAGE_BUCKET/o/driver/",
                        firebaseLinkInterceptor
                    )
                }
                else -> {
                    CDNConfigDataSource(sessionManager.getCdnURL())
                }
            }
        }
    }

    // Release all resources
    fun dispose() {
        // Each call assumes its property was initialized. The first uninitialized one throws, and
        // every disposal after it is skipped. The properties are not cleared afterwards, so they
        // still point to disposed objects until reassigned.
        geofenceManager.dispose()
        etaRepository.dispose()
        // orderRepository, deviceRepository, geofenceManager, snapshotRepository and
        // configRepository are not assigned by setDataSource, so they must be set before dispose
        // is called.
        orderRepository.dispose()
        deviceRepository.dispose()
        tipRepository.dispose()
        networkQueueManager.dispose()
        snapshotRepository.dispose()
        profileRepository.dispose()
        // configRepository is distinct from configDataSource. Only the repository is disposed
        // here; the source chosen by setConfigDataSource is left as it is.
        configRepository.dispose()
    }
}
