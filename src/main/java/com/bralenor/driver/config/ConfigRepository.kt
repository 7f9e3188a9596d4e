/*
 * Loads a global config once, then the config for the session's market, and publishes it to
 * observers through LiveData. fetchGlobalConfig leads into fetchMarketConfig. That call may swap
 * AppContainer's config data source for a CDN source. It then rebuilds the service data sources
 * from the market's URLs, awaits the aggregators and starts a message-config fetch that it does
 * not wait for. Results are kept on this instance, and the AppContainer singletons are replaced
 * for the rest of the app. loadAuthConfiguration needs the market config and loads it on demand.
 */
package com.bralenor.driver.config

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bralenor.driver.AppContainer
import com.bralenor.driver.config.models.aggregator.Aggregators
import com.bralenor.driver.config.models.faq.FAQItem
import com.bralenor.driver.config.models.tutorial.TutorialItem
import com.bralenor.driver.core.driverservice.RetrofitDAPSDataSource
import com.bralenor.driver.core.driverservice.RetrofitDriverServiceDataSource
import com.bralenor.driver.core.oauth.RetrofitOAuthTokenDataSource
import com.bralenor.driver.core.tipservice.RetrofitTipServiceDataSource
import com.bralenor.driver.domain.RetrofitInterceptor
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationState
import com.bralenor.driver.protocol.config.dto.ConfigDto
import com.bralenor.driver.protocol.config.dto.GlobalConfigDto
import com.bralenor.driver.protocol.config.dto.MessageConfigDto
import com.bralenor.driver.protocol.config.dto.ServicesDto
import com.bralenor.driver.util.extensions.DriverFirebaseHelper
import com.bralenor.mobile.commons.util.extensions.isNotNull
import com.bralenor.mobile.commons.util.extensions.isNull
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationServiceConfiguration
import network.FirebaseLinkInterceptor
import auth.AuthProxyProvider
import timber.log.Timber

@Instrumented
class ConfigRepository(val application: Application) {
    /**
     * Cleared by dispose; nothing in this class fills it.
     */
    var tutorialList : List<TutorialItem>? = null
    var faqList : List<FAQItem>? = null
    /**
     * Set only by fetchAggregators and keeps its last successful value, which dispose does not
     * clear.
     */
    var aggregators: Aggregators? = null
    private val _configLiveData = MutableLiveData<ConfigDto>()
    val configLiveData : LiveData<ConfigDto>
        get() = _configLiveData
    /**
     * Cached for the life of the instance, because fetchGlobalConfig only downloads while this is
     * null.
     */
    var globalConfig : GlobalConfigDto? = null
    /**
     * postValue delivers on the main thread later, so configLiveData.value can briefly lag behind
     * this field. Assigning null also posts null to observers.
     */
    var config : ConfigDto? = null
        set(value) {
            field = value
            _configLiveData.postValue(value)
        }

    /**
     * Runs in GlobalScope and the returned Job is ignored by its caller. The market config can
     * therefore be published before messages arrive, and a failure here never affects it.
     */
    private fun fetchMessageConfig(configUrl: String, currentMarket: String, primaryLanguage: String): Job {
        return GlobalScope.launch {
            Timber.tag(TAG).d("Fetching message config..")

            val configDataSource = AppContainer.configDataSource

            val messageConfig = configDataSource.getMessageConfig(configUrl)
            if (!messageConfig.successful) {
                Timber.d("Failed to fetch message config")
                return@launch
            } else {
                Timber.tag(TAG).d("Message config fetched successfully")
            }

            val deviceLanguage = AppContainer.deviceDataSource.getLanguage()
            // Example: device "fr" and primary "en". If the "fr" file fails, "en" is tried. With
            // device "en" and primary "en" there is no second attempt.
            var messageLanguage = AppContainer.configDataSource.getMessageLanguageFile(currentMarket, deviceLanguage)
            // Fall back to the market's primary language when the device language file is unavailable
            if (!messageLanguage.successful && primaryLanguage != AppContainer.deviceDataSource.getLanguage()) {
                messageLanguage = AppContainer.configDataSource.getMessageLanguageFile(currentMarket, primaryLanguage)
            }

            if (messageLanguage.successful) {
                Timber.tag(TAG).d("Message language file fetched successfully")
                // Both bodies are cast without checks, so a body of another type throws inside the
                // coroutine.
                AppContainer.messagingRepository.onReceivedMessageConfig(messageConfig.body as MessageConfigDto, messageLanguage.body as Map<String, String>)
            } else {
                Timber.d("Failed to fetch message language file")
            }
        }
    }



    /**
     * In offline mode the existing data sources are kept. Otherwise each URL that is present
     * replaces its AppContainer data source, and a missing URL leaves the previous source in
     * place.
     */
    private fun setServiceDataSources(services: ServicesDto?) {
        if (AppContainer.sessionManager.isOfflineMode) {
            return
        }

        services?.let {
            services?.auth?.let {
                AppContainer.oAuthTokenDataSource = RetrofitOAuthTokenDataSource(services?.auth.toString(), RetrofitInterceptor(), AppContainer.deviceDataSource.isDebugBuild(), AppContainer.sessionManager.hasEnabledChuckerLogs(), application)
                // The auth URL builds both the token data source and the auth provider.
                // loadAuthConfiguration later uses this provider.
                AppContainer.authProvider = AuthProxyProvider(services?.auth.toString(), RetrofitInterceptor(), AppContainer.deviceDataSource.isDebugBuild(), AppContainer.sessionManager.hasEnabledChuckerLogs(), application)
                Timber.tag(TAG).d("Changed Auth proxy url ${services?.auth}")
            }

            services?.das?.let {
                AppContainer.driverServiceDataSource = RetrofitDriverServiceDataSource(services?.das.toString(), application, RetrofitInterceptor(), AppContainer.deviceDataSource.isDebugBuild(), AppContainer.sessionManager.hasEnabledChuckerLogs())
                Timber.tag(TAG).d("Changed DAS url ${services?.das}")
            }

            services?.daps?.let {
                AppContainer.dapsDataSource = RetrofitDAPSDataSource(services?.daps.toString(), RetrofitInterceptor(), AppContainer.deviceDataSource.isDebugBuild(), AppContainer.sessionManager.hasEnabledChuckerLogs(), application)
                Timber.tag(TAG).d("Changed DAPS url ${services?.daps}")
            }

            services?.gratuity?.let {
                // Add markets that should support tipping here
                AppContainer.sessionManager.marketsWithTips.add("CANADA")
                AppContainer.tipDataSource = RetrofitTipServiceDataSource(services?.gratuity.toString(), RetrofitInterceptor(), AppContainer.deviceDataSource.isDebugBuild(), AppContainer.sessionManager.hasEnabledChuckerLogs(), application)
                Timber.tag(TAG).d("Changed GRATUITY url ${services?.gratuity}")
            }
        } ?: Timber.d("Market service urls not found")

    }

    /**
     * Only the tutorial and FAQ lists are cleared. The configs and aggregators remain cached.
     */
    fun dispose() {
        tutorialList = null
        faqList = null
    }

    /**
     * On a failed download the previous aggregators value is returned, which may have been fetched
     * for another market.
     */
    suspend fun fetchAggregators(): Aggregators? {
        if (AppContainer.sessionManager.market.isNull()) {
            Log.e(TAG, "Aggregators market not selected yet!")
            return null
        }
        val market = AppContainer.sessionManager.market!!
        // apply runs on the result object, so successful and body refer to the response, while
        // aggregators still assigns the repository field.
        AppContainer.configDataSource.getAggregatorFile(market).apply {
            if (successful && body.isNotNull()) {
                Log.e(TAG, "Aggregators Fetchec!")
                aggregators = body as Aggregators
            }
        }
        return aggregators
    }

    /**
     * Calls fetchMarketConfig every time a global config is available; that method returns early
     * when the market's config is already loaded.
     */
    suspend fun fetchGlobalConfig() : GlobalConfigDto? {
        if (globalConfig == null) {
           Timber.tag(TAG).d("Fetching global config..")
            AppContainer.configDataSource.getGlobalConfig(AppContainer.sessionManager.getGlobalConfigFileName()).apply {
                if (this.successful && this.body.isNotNull()) {
                    this@ConfigRepository.globalConfig = this.body as GlobalConfigDto
                    Timber.tag(TAG).d("Received global config")
                } else {
                    Timber.d("Failed to fetch global config")
                }
            }
        }


        if (globalConfig != null) {
            fetchMarketConfig()
        }

        return globalConfig
    }

    suspend fun fetchMarketConfig(): ConfigDto? {

        // Used by both fetchGlobalConfig and loadAuthConfiguration. Without a selected market it
        // returns null and leaves config untouched.
        if (AppContainer.sessionManager.market.isNull()) {
            Timber.tag(TAG).d("Market not selected yet to load market config")
            return null
        }
        val market = AppContainer.sessionManager.market!!

        // The cache hit relies on the market being stamped onto the fetched config below.
        if (config?.market == market) {
            Timber.tag(TAG).d("Market config already loaded: $market")
            return config
        }

        // Cleared before fetching, which posts null to observers. Every failure path after this
        // returns null.
        config = null
        Timber.tag(TAG).d("Fetching market config..")
        // Looks up this market's entry, with its CDN URL, file and primary language, in the global
        // config. It is null when the market is not listed.
        val marketName = DriverFirebaseHelper.getMarketConfig(globalConfig, market)
        if (marketName == null) {
            Timber.d("Market not found in global config list $market")
            return config
        }

        // With the mock CDN the current data source is kept. Otherwise a CDN source is built for
        // the market's URL, with the link interceptor only outside CDN mode.
        if (!AppContainer.sessionManager.isMockCDN) {
            val interceptor = if (!AppContainer.sessionManager.isCDNMode) FirebaseLinkInterceptor() else null
            AppContainer.configDataSource = CDNConfigDataSource(DriverFirebaseHelper.getReplaceFirebaseLink(marketName.cdnURL), interceptor)
        }

        val configDataSource = AppContainer.configDataSource
        val deviceLanguage = AppContainer.deviceDataSource.getLanguage()
        val cdnFile = marketName.cdnFile
        val marketConfig = configDataSource.getMarketConfigFile(market, deviceLanguage, cdnFile).run {
            if (this.successful && this.body.isNotNull()) {
                Timber.tag(TAG).d("Received market config")
                this.body!!
            } else {
                Timber.d("Failed to load market config $market")
                // This is a return from fetchMarketConfig itself, not only from run, so the steps
                // below are skipped and null is returned.
                return config
            }
        }

        marketConfig.market = market

        // Services and aggregators are set up before config is assigned, so observers see the new
        // config only after the data sources have been swapped.
        setServiceDataSources(marketConfig.services)
        fetchAggregators()

        marketConfig.paths.message?.let {
            fetchMessageConfig(it, market, marketName.primaryLanguage)
        }

        // Published only once the market config is fully prepared
        config = marketConfig

        return config
    }

    /**
     * Returns an empty list when the global config or its markets are missing.
     */
    fun getMarketList(): List<String> {
        val marketList = mutableListOf<String>()
        globalConfig?.markets?.let {
            for (market in it) {
                marketList.add(market.marketName)
            }
        }
        return marketList
    }

    /**
     * Reads the LiveData value rather than config, so right after an update it can still report
     * the previous setting; false when unknown.
     */
    fun is24HourFormat() : Boolean = configLiveData.value?.is24HourFormat?: false

    /**
     * The market argument goes to the auth provider and may differ from the session market used to
     * load config. If config is still null after loading, nothing is stored.
     */
    suspend fun loadAuthConfiguration(market: String, storeId: String) {
        if (config.isNull()) {
            fetchGlobalConfig()
        }
        this.config?.let { config ->
            config.authConfig?.let { authConfig ->
                AppContainer.authProvider.getAuthConfiguration(authConfig, market, storeId).apply {
                    body?.let { configuration ->
                        configuration.state = if(configuration.scopesSupported?.contains("openid") == true) {
                            AuthConfigurationState.AAD
                        } else{
                            AuthConfigurationState.AUTH_PROXY
                        }
                        AppContainer.sessionManager.useOpenIdConnect = configuration.state == AuthConfigurationState.AAD
                        AppContainer.sessionManager.authConfiguration = configuration
                        // The AppAuth configuration is built from the authorization and token
                        // endpoints of the fetched configuration.
                        AppContainer.sessionManager.authConfig = AuthorizationServiceConfiguration(
                            Uri.parse(configuration.authURL),
                            Uri.parse(configuration.tokenEndPoint))
                    }
                }
            }
        }
    }


    companion object {
        const val TAG = "ConfigRepository"
    }
}
