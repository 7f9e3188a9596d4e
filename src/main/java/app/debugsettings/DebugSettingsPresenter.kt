/*
 * Rebuilds the Retrofit data sources held in AppContainer after a debug environment change,
 * reading root URLs and the Chucker log flag from sessionManager. Attaching a view asks it to fill
 * in its settings.
 */
package app.debugsettings

import android.content.Context
import com.bralenor.driver.AppContainer
import com.bralenor.driver.BaseDriverApplication
import com.bralenor.driver.core.driverservice.RetrofitDriverServiceDataSource
import com.bralenor.driver.core.oauth.RetrofitOAuthTokenDataSource
import com.bralenor.driver.domain.RetrofitInterceptor
import com.bralenor.mobile.commons.presentation.BasePresenter

class DebugSettingsPresenter: BasePresenter<DebugSettingsView>() {

    fun driverServiceEnvironmentChanged(context: Context) {
        with(AppContainer) {
            // The data source is rebuilt with debug logging forced on, so it picks up the current
            // driver service root URL.
            driverServiceDataSource = RetrofitDriverServiceDataSource(
                sessionManager.driverServiceRootURL,
                context,
                RetrofitInterceptor(),
                enableDebugLog = true,
                enableChucker = sessionManager.hasEnabledChuckerLogs()
            )
            // The cast fails with ClassCastException if the application context is not a
            // BaseDriverApplication.
            setDataSource(context.applicationContext as BaseDriverApplication)
        }
    }

    fun oAuthEnvironmentChanged(context: Context) {
        with(AppContainer) {
            // Unlike the driver service path, no setDataSource call follows here.
            oAuthTokenDataSource = RetrofitOAuthTokenDataSource(
                sessionManager.oAuthRootURL,
                RetrofitInterceptor(),
                enableDebugLog = true,
                enableChucker = sessionManager.hasEnabledChuckerLogs(),
                context = context
            )
        }
    }

    override fun onAttach(view: DebugSettingsView) {
        super.onAttach(view)
        // Runs after super.onAttach, so the view is assumed to be set by then.
        this.view?.setDebugSettings()
    }
}
