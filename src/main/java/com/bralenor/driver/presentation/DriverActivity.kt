/*
 * Routes app-wide status into the UI. The view model's kill-switch, network and bluetooth LiveData
 * and the remote config's force-upgrade LiveData feed AppStatusPresenter, which calls back this
 * activity's AppStatusView methods to show or hide banners and dialogs. The presenter and the nav
 * controller helper are set up in onCreate and released in onDestroy. The network callback runs
 * only between onStart and onStop. Screens reach the progress overlay, the emergency count-down
 * and logout through the listener interfaces implemented here.
 */
package com.bralenor.driver.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import app.binding.ConnectivityStatusBinding
import app.util.onForceUpgrade
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.common.BaseDriverFragment
import com.bralenor.driver.presentation.common.BaseFragment
import com.bralenor.driver.presentation.feedback.FeedbackFragment
import com.bralenor.driver.presentation.voicecall.ActionCallFragment
import com.bralenor.driver.util.LogoutReason
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.dismissDialog
import com.bralenor.driver.util.extensions.navigateSafely
import com.bralenor.driver.util.extensions.observeTipDatabase
import com.bralenor.driver.util.extensions.showDialog
import com.bralenor.driver.util.helpers.SettingsHelper
import com.bralenor.driver.viewmodels.DriverActivityViewModel
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.visible
import navigation.MainNavDirections

/**
 * The launcher activity: hosts the screens' navigation graph (splash first), the progress overlay
 * and the app-status banners and dialogs (kill switch, force upgrade, network, bluetooth).
 */
class DriverActivity : AppCompatActivity(), BaseDriverFragment.Listener, BaseFragment.ProgressListener,
    FeedbackFragment.OnLogoutListener, AppStatusView, BaseDialogFragment.BaseDialogListener, DriverFragment.Listener,
    ActionCallFragment.Listener, SettingsHelper.ColorSchemeListener {

    /**
     * Bound in onCreate, so any progress, banner or emergency method called before that throws.
     */
    private lateinit var connectivityStatus: ConnectivityStatusBinding
    /**
     * Only holds this activity as its view between onAttach in onCreate and onDetach in onDestroy.
     */
    private val presenter = AppStatusPresenter()
    private val viewModel by viewModels<DriverActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.driver_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        connectivityStatus = ConnectivityStatusBinding.bind(findViewById(R.id.connectivityStatus))
        // Everything in the status overlay starts hidden, and the methods below reveal each part.
        connectivityStatus.progressBar.hide()
        connectivityStatus.emergencyProgressBar.gone()
        connectivityStatus.heatwaveDeviceNotConnectedTextView.gone()
        // The status banners lie over the screens (with the full-screen progress): the screens start below those shown.
        connectivityStatus.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val banners = with(connectivityStatus) { listOf(bluetoothUnavailableTextView, networkUnavailableTextView, heatwaveDeviceNotConnectedTextView) }
            val screens = findViewById<View>(R.id.activity_content)
            // The top padding is the lowest bottom edge of the visible banners, or 0 when none is
            // visible. For example, with a bluetooth banner ending at 48 px and a network banner
            // at 96 px, the screens start at 96 px. It is recomputed whenever the overlay is laid
            // out again.
            screens.setPadding(0, banners.filter { it.visibility == View.VISIBLE }.maxOfOrNull { it.bottom } ?: 0, 0, 0)
        }

        // After recreation, the restored NavHostFragment is reused; it is only created the first
        // time.
        val navHost = supportFragmentManager.findFragmentById(R.id.activity_nav_host) as NavHostFragment?
            ?: NavHostFragment.create(R.navigation.nav_graph_main).also {
                // commitNow makes navController usable on the next lines, and being the primary
                // navigation fragment gives it back presses.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.activity_nav_host, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        // The graph is taken from the host, so the argument below must be added before any
        // navigation reaches the driver fragment.
        val navController = navHost.navController
        // The driver shell reads the launch intent (notification taps) as its argument.
        navController.graph.findNode(R.id.driverFragment)
            ?.addArgument(NOTIFICATION_INTENT, NavArgument.Builder().setDefaultValue(intent).build())
        // Paired with disposeActivityNavController in onDestroy.
        AppContainer.navHostHelper.initializeActivityNavController(navController)

        // Attached before the observers below start feeding it.
        presenter.onAttach(this)
        // A null kill-switch value counts as off.
        viewModel.killSwitchRequiredLiveData.observe(this) { presenter.onKillSwitchFlagChanged(it == true) }
        AppContainer.remoteConfigDataSource.forceUpgradeRequiredLiveData.observe(this) {
            presenter.onForceUpgradeRequiredChanged(it)
        }
        viewModel.networkAvailableLiveData.observe(this) { presenter.onNetworkAvailabilityChanged(it) }
        viewModel.bluetoothAvailableLiveData.observe(this) { presenter.onBluetoothAvailabilityChanged(it) }
        // Tips saved on the device are sent by SendTipWorker.
        observeTipDatabase { AppContainer.tipRepository.queueSendTipWorker(it) }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the activity is started, so the network state is watched only
        // while it is visible.
        viewModel.registerNetworkCallback()
    }

    override fun onStop() {
        // Unregistered before super.onStop, mirroring onStart.
        viewModel.unregisterNetworkCallback()
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls see the newest intent; the graph argument set in onCreate still
        // holds the launch intent.
        setIntent(intent)
    }

    override fun onDestroy() {
        // Released in the reverse order of onCreate.
        presenter.onDetach()
        AppContainer.navHostHelper.disposeActivityNavController()
        super.onDestroy()
    }

    override fun onLogoutClicked() {
        AppContainer.sessionManager.logOut(LogoutReason.USER_CLICK)
    }

    /** The map's order card leads to the order list. */
    override fun onOrderCardClicked() {
        // The cast throws if the host is missing, and the tap is ignored unless DriverFragment is
        // the current primary screen.
        val navHost = supportFragmentManager.findFragmentById(R.id.activity_nav_host) as NavHostFragment
        (navHost.childFragmentManager.primaryNavigationFragment as? DriverFragment)?.navigateToOrders()
    }

    override fun showProgress(req: String?) = connectivityStatus.progressBar.show(req)

    override fun showProgress(msg: String?, cancelable: Boolean) = connectivityStatus.progressBar.show(msg, cancelable)

    override fun hideProgress() = connectivityStatus.progressBar.hide()

    override fun showKillSwitchDialog() = showDialog(DialogType.KILL_SWITCH)

    override fun hideKillSwitchDialog() = dismissDialog(DialogType.KILL_SWITCH)

    override fun showForceUpgrade() = onForceUpgrade(this)

    /**
     * Nothing is undone on this side.
     */
    override fun dismissForceUpgrade() = Unit

    override fun navigateToLogin() {
        AppContainer.navHostHelper.navigateByActivity(R.id.loginActivity)
    }

    override fun hideNetworkUnavailable() = connectivityStatus.networkUnavailableTextView.gone()

    override fun showNetworkUnavailable() = connectivityStatus.networkUnavailableTextView.visible()

    override fun hideBluetoothUnavailable() = connectivityStatus.bluetoothUnavailableTextView.gone()

    override fun showBluetoothUnavailable() = connectivityStatus.bluetoothUnavailableTextView.visible()

    /** The kill-switch dialog's button closes the app. */
    override fun onPositiveButtonClicked(dialogType: DialogConfig) {
        // Positive buttons of all other dialog types do nothing here.
        if (dialogType == DialogType.KILL_SWITCH) finish()
    }

    /** The action bar's message button opens the inbox. */
    override fun onMessageActionButtonClicked() {
        AppContainer.navHostHelper.navigateByActivity(R.id.messageListFragment)
    }

    /** The action bar's tip total opens today's tips in the driver shell's tabs. */
    override fun onTipContainerClicked() {
        // Uses the nested nav host R.id.nav_host_fragment, not activity_nav_host;
        // findNavController throws if that view is not in the current layout.
        Navigation.findNavController(this, R.id.nav_host_fragment).navigateSafely(MainNavDirections.actionToTodayTip())
    }

    /** The emergency button's hold shows the count-down over the screen. */
    override fun showEmergencyProgressBar() = connectivityStatus.emergencyProgressBar.run { visible(); show911ProgressBar() }

    /**
     * cleanUp runs before the bar is hidden.
     */
    override fun hideEmergencyProgressBar() = connectivityStatus.emergencyProgressBar.run { cleanUp(); gone() }

    /** The theme chosen in More: AppCompat recreates the activity itself when its night mode changes. */
    override fun onColorSchemeChanged() = Unit

    /**
     * Keys shared with other screens; NOTIFICATION_INTENT is also the argument name given to the
     * driver fragment node in onCreate.
     */
    companion object {
        const val NOTIFICATION_INTENT = "Notification Intent"
        const val NOTIFICATION_NAVIGATE_MAP = "Notification Navigate Map"
        const val MAP_AUTO_OPEN = "Map Auto Open"
    }
}
