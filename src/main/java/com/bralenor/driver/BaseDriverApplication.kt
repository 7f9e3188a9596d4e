/*
 * Builds the app's shared services and stores them on AppContainer when the process starts. Two
 * abstract hooks let a subclass turn on crash reporting and add analytics processors. The order of
 * assignment matters because later objects take earlier ones as arguments or read them: the
 * session choice reads deviceDataSource, and both call objects share one audio focus manager.
 * Memory callbacks report to the analytics executor, and the Cysato listener callbacks only log or
 * defer to the interface defaults.
 */
package com.bralenor.driver

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.analytics.AnalyticsManager
import com.bralenor.driver.analytics.TimberAnalyticsTracker
import com.bralenor.driver.background.GeofenceTracker
import com.bralenor.driver.background.LocationTracker
import com.bralenor.driver.background.RunLifecycleHandler
import com.bralenor.driver.background.ServiceInteractor
import com.bralenor.driver.config.ConfigRepository
import com.bralenor.driver.config.RemoteConfigDataSource
import com.bralenor.driver.domain.call.AudioFocusManager
import com.bralenor.driver.domain.call.IncomingCallReceiver
import com.bralenor.driver.domain.call.IncomingVoiceCallInteractor
import com.bralenor.driver.domain.call.SoundPoolManager
import com.bralenor.driver.domain.call.TwilioVoiceCaller
import com.bralenor.driver.domain.call.VoiceCallViewModel
import com.bralenor.driver.domain.device.ActivityUpdatesManager
import com.bralenor.driver.domain.device.DeviceInfo
import com.bralenor.driver.domain.device.DeviceRepository
import com.bralenor.driver.domain.cysato.CysatoAPI
import com.bralenor.driver.domain.googlesdk.GoogleSdkManager
import com.bralenor.driver.domain.order.OrderRepository
import com.bralenor.driver.fcm.FCMInteractor
import com.bralenor.driver.location.FusedLocationTracker
import com.bralenor.driver.managers.ServiceManager
import com.bralenor.driver.persistance.EnvironmentConfig
import com.bralenor.driver.persistance.SessionRepositoryImpl
import com.bralenor.driver.persistance.SharedPrefsEnvironmentConfig
import com.bralenor.driver.persistance.SharedPreferencesAuthStore
import com.bralenor.driver.presentation.home.SnapshotCache
import com.bralenor.driver.util.AppLifecycleObserver
import com.bralenor.driver.util.DeviceConfigurationMonitor
import com.bralenor.driver.util.extensions.DriverFirebaseHelper
import com.bralenor.driver.util.helpers.ActivityNavigationHelper
import com.bralenor.driver.util.helpers.NotificationHelper
import com.bralenor.driver.util.helpers.SettingsHelper
import com.bralenor.driver.util.helpers.UiHelper
import com.bralenor.driver.util.logs.DebugTimberTree
import com.bralenor.driver.util.logs.ReleaseTimberTree
import com.bralenor.mobile.commons.util.extensions.getTAG
import com.cysato.sdk.open.enums.CysatoSdkState
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion.GeocodingSuggestion
import com.google.firebase.FirebaseApp
import com.dortelor.sdk.Dortelor
import com.dortelor.sdk.init.DortelorOptions
import com.twilio.audioswitch.AudioSwitch
import app.run.RunTracker
import library.LibraryRepository
import status.SdkStateEvent
import timber.log.Timber
import android.media.AudioManager
import android.telephony.TelephonyManager
import java.io.File

/**
 * Subclasses supply setupCrashlytics and setupAnalyticsProcessors. The first runs right after
 * Firebase is initialized, and the second runs after the analytics executor exists.
 */
abstract class BaseDriverApplication : Application(), CysatoAPI.Listener, Configuration.Provider {

    /**
     * WorkManager reads this configuration from the application, and messages below INFO are not
     * logged.
     */
    override val workManagerConfiguration: Configuration =
        Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .build()

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialized before setupCrashlytics, which subclasses use to reach
        // FirebaseCrashlytics.
        FirebaseApp.initializeApp(this)

        setupCrashlytics()

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        // deviceDataSource must be set before anything below calls isDebugBuild or isDPE on it.
        AppContainer.deviceDataSource = DeviceInfo(this)
        AppContainer.resourceHelper = UiHelper(this)

        // SessionRepository setup
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val sharedPrefsAuthStore = SharedPreferencesAuthStore(prefs)
        // Three cases pick the session implementation: a debug build on DPE gets
        // SharedPrefsEnvironmentConfig, any other debug build gets EnvironmentConfig, and a
        // release build gets SessionRepositoryImpl. All three wrap the same auth store, which is
        // built on the default shared preferences.
        AppContainer.sessionManager =
            if (AppContainer.deviceDataSource.isDebugBuild()) {
                if (AppContainer.deviceDataSource.isDPE()) {
                    SharedPrefsEnvironmentConfig(this, sharedPrefsAuthStore)
                } else {
                    EnvironmentConfig(this, sharedPrefsAuthStore)
                }
            } else {
                SessionRepositoryImpl(sharedPrefsAuthStore)
            }

        // Sets up Universal Firebase
        DriverFirebaseHelper.initUniversalFirebase(this)
        AppContainer.fcmInteractor = FCMInteractor()
        AppContainer.remoteConfigDataSource = RemoteConfigDataSource()
        AppContainer.orderRepository = OrderRepository()
        AppContainer.serviceInteractor = ServiceInteractor()
        // serviceInteractor is assigned on the line above, so ServiceManager receives the same
        // instance that is stored in the container.
        AppContainer.serviceManager = ServiceManager(AppContainer.serviceInteractor)

        AppContainer.runManager = RunTracker()

        AppContainer.deviceRepository = DeviceRepository(
            context = this,
            telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager,
            activityUpdatesManager = ActivityUpdatesManager(this)
        )

        AppContainer.googleSdkManager = GoogleSdkManager()

        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val audioSwitch = AudioSwitch(context = applicationContext)
        // One AudioFocusManager is built here and passed to both VoiceCallViewModel and
        // IncomingVoiceCallInteractor, so outgoing and incoming calls work through the same
        // instance.
        AppContainer.audioFocusManager = AudioFocusManager(
            audioManager = audioManager,
            audioSwitch = audioSwitch
        )
        AppContainer.callInteractor = VoiceCallViewModel(
            voiceCaller = TwilioVoiceCaller(this),
            audioFocusManager = AppContainer.audioFocusManager
        )

        AppContainer.incomingCallReceiver = IncomingCallReceiver()
        AppContainer.incomingVoiceCallInteractor =
            IncomingVoiceCallInteractor(AppContainer.audioFocusManager)
        AppContainer.soundPoolManager = SoundPoolManager(this)

        // The fused location client is wrapped by FusedLocationTracker, which LocationTracker
        // wraps in turn.
        AppContainer.locationRepository = LocationTracker(FusedLocationTracker(LocationServices.getFusedLocationProviderClient(this)))

        AppContainer.runStatusListener = RunLifecycleHandler(this)

        // This is created before setupAnalyticsProcessors, DeviceConfigurationMonitor and
        // initDortelor, which all use it. The Timber processor is added only in debug builds.
        AppContainer.analyticsExecutor = AnalyticsManager()
        if (AppContainer.deviceDataSource.isDebugBuild()) {
            AppContainer.analyticsExecutor.registerProcessor(TimberAnalyticsTracker())
        }

        // Runs after the executor exists and after sessionManager is set, because subclass
        // implementations register processors on the executor and may check the session.
        setupAnalyticsProcessors()

        AppContainer.geofenceManager = GeofenceTracker()
        AppContainer.snapshotRepository = SnapshotCache()
        AppContainer.setDataSource(this)

        AppContainer.notificationHelper = NotificationHelper(this)
        // The default dark mode is applied as soon as the helper is built, during application
        // startup.
        AppContainer.settingsHelper = SettingsHelper().apply { setDefaultDarkMode() }
        AppContainer.navHostHelper = ActivityNavigationHelper()
        AppContainer.configRepository = ConfigRepository(this)
        AppContainer.libraryRepository = LibraryRepository(this)

        fixGoogleMaps()
        GeocodingSuggestion.initialize("YOUR_MAPS_API_KEY", "YOUR_PROJECT_NUMBER")
        // Takes the analytics executor directly, so it must be built after the executor and its
        // processors are in place.
        AppContainer.deviceConfigurationProvider = DeviceConfigurationMonitor(applicationContext, AppContainer.analyticsExecutor)

        // Trees are planted late, so Timber calls made earlier in onCreate go nowhere.
        // initDortelor comes after this so that its error log is recorded.
        setupLogs()

        initDortelor()
    }

    /**
     * Called once, right after FirebaseApp initialization and before any service is placed on
     * AppContainer.
     */
    abstract fun setupCrashlytics()

    /**
     * Called once the analytics executor exists and holds the debug Timber processor, if there is
     * one. Implementations add their own processors here.
     */
    abstract fun setupAnalyticsProcessors()

    /**
     * Tracks LOW_MEMORY before handing on to the framework, and relies on analyticsExecutor having
     * been set in onCreate.
     */
    override fun onLowMemory() {
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.LOW_MEMORY)
        super.onLowMemory()
    }

    /**
     * deviceDataSource.getMemoryLevel turns the raw trim level into the event value, and the level
     * is then passed on to the framework.
     */
    override fun onTrimMemory(level: Int) {
        AppContainer.analyticsExecutor.trackEvent(
            AnalyticsEventName.MEMORY_STATUS,
            AppContainer.deviceDataSource.getMemoryLevel(level)
        )
        super.onTrimMemory(level)
    }

    // Deletes cached Google Maps data files once, marked by the "fixed" flag
    private fun fixGoogleMaps() {
        // On the first run the four cached files are deleted and the flag is written, and later
        // runs return at the contains check. If any step throws before the flag is saved, the
        // exception is dropped and the next launch tries again.
        try {
            val sharedPreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            if (sharedPreferences.contains("fixed")) {
                return
            }
            File(filesDir, "ZoomTables.data").delete()
            File(filesDir, "SavedClientParameters.data.cs").delete()
            // These two file names end with packageName, so their exact names depend on the
            // installed application.
            File(filesDir, "DATA_ServerControlledParametersManager.data.${packageName}").delete()
            File(filesDir, "DATA_ServerControlledParametersManager.data.v1.${packageName}").delete()
            // apply writes the flag asynchronously, and no result is checked.
            sharedPreferences.edit().putBoolean("fixed", true).apply()
        } catch (_: Exception) {
        }
    }

    private fun initDortelor() {
        try {
            // The builder turns off the SDK's notification about incorrect initialization.
            val dortelorOptions = DortelorOptions.Builder(this)
                .disableIncorrectInitializationNotification()
                .build()
            val dortelorSdkInitResult = Dortelor.getInstance(this).initialize(dortelorOptions)
            // dortelorWrapper is marked initialized only on success. A failed result or a thrown
            // exception both leave it false.
            if (dortelorSdkInitResult.isSuccessful) {
                AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.DORTELOR_INITIALIZATION)
                AppContainer.dortelorWrapper.setSdkInitialized(true)
            } else {
                // The value joins the throwable and the failure reason name with " + "; when both
                // are null it reads "null + null".
                AppContainer.analyticsExecutor.trackEvent(
                    AnalyticsEventName.DORTELOR_INITIALIZATION_ERROR,
                    "${dortelorSdkInitResult.throwable} + ${dortelorSdkInitResult.failureReason?.name}"
                )
                AppContainer.dortelorWrapper.setSdkInitialized(false)
            }
        } catch (throwable: Exception) {
            // Only a thrown exception is logged to Timber; a failed result is reported through
            // analytics instead.
            Timber.e(throwable, "DortelorSDK")
            AppContainer.dortelorWrapper.setSdkInitialized(false)
        }
    }

    /**
     * Planted once per onCreate, and the tree is chosen by the same isDebugBuild check that drives
     * the session and analytics setup.
     */
    private fun setupLogs() {
        if (AppContainer.deviceDataSource.isDebugBuild()) {
            Timber.plant(DebugTimberTree())
        } else {
            Timber.plant(ReleaseTimberTree())
        }
    }

    /**
     * Logs the new Cysato SDK state at debug level, tagged with getTAG for this instance.
     */
    override fun didChangeState(sdkState: CysatoSdkState, event: SdkStateEvent) {
        Timber.tag(getTAG(this)).d("Cysato state changed : $sdkState")
    }

    /**
     * Both status callbacks only defer to the CysatoAPI.Listener default implementations.
     */
    override fun didChangeMountStatus(mounted: Boolean) {
        super.didChangeMountStatus(mounted)
    }

    override fun didChangeCalibrationStatus(calibrated: Boolean) {
        super.didChangeCalibrationStatus(calibrated)
    }

}
