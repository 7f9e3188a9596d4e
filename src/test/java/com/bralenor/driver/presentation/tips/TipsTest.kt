package com.bralenor.driver.presentation.tips

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.driver.AppContainer
import com.bralenor.driver.BackEndTest
import com.bralenor.driver.R
import com.bralenor.driver.StartedApp
import com.bralenor.driver.core.tipservice.RetrofitTipServiceDataSource
import com.bralenor.driver.domain.RetrofitInterceptor
import com.bralenor.driver.forgetWorkManager
import com.bralenor.driver.reportConnectedNetwork
import com.bralenor.driver.startCanadianSession
import com.bralenor.driver.presentation.DriverFragment
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.hasPreOrderTips
import kotlinx.coroutines.runBlocking
import navigation.MainNavDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Today's tips as a signed-in Canadian driver (a tip market) reaches them: the driver shell's tip list shows what the
 * tip service holds, and a row opens the tip input, whose tip the tip database keeps and SendTipWorker sends back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class TipsTest : BackEndTest() {
    private lateinit var app: StartedApp

    @After
    fun forgetTheAppsWorkManager() = forgetWorkManager()

    /** Tips of orders 101 (card 3.00), 102 (cash 5.00, order total 20.00) and 103 (card 2.00, cash 2.00). */
    private fun tipsTabAfterSignIn(): TipListFragment {
        backend.recordTip(STORE, DRIVER, "g101", 101, 30.0, 3.0, 0.0, "Oak St")
        backend.recordTip(STORE, DRIVER, "g102", 102, 20.0, 0.0, 5.0, "Elm St")
        backend.recordTip(STORE, DRIVER, "g103", 103, 10.0, 2.0, 2.0, "Ash St")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startCanadianSession(STORE, DRIVER)
        AppContainer.tipRepository.queueFetchTodayTipWorker() // as the sign-in does
        app = StartedApp()
        AppContainer.navHostHelper.navigateByActivity(R.id.action_to_driver_fragment)
        app.waitFor("the driver shell") { app.fragment is DriverFragment }
        val shell = app.fragment as DriverFragment
        val tabs = shell.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // the shell's way to today's tips (MainNavDirections.actionToTodayTip, as the home and map screens name it)
        tabs.navController.navigate(MainNavDirections.actionToTodayTip())
        app.waitFor("the tip list from TodayTipWorker") { reportConnectedNetwork(); (tabs.childFragmentManager.primaryNavigationFragment as? TipListFragment)?.view?.findViewById<RecyclerView>(R.id.tip_recyclerView)?.adapter?.itemCount == 3 }
        return tabs.childFragmentManager.primaryNavigationFragment as TipListFragment
    }

    private fun TipListFragment.rows(): List<TipItemLayout> = requireView().findViewById<RecyclerView>(R.id.tip_recyclerView).let { list ->
        // each row as the activity's window lays it out (its next frame), the list scrolled to it where it has no room for all
        (0 until list.adapter!!.itemCount).map {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list.findViewHolderForAdapterPosition(it)!!.itemView as TipItemLayout
        }
    }

    private fun TipListFragment.orderNumbers() = rows().map { it.binding.tipOrderNumberView.text.toString() }

    private fun TipListFragment.subtotal() = requireView().findViewById<TextView>(R.id.tip_sub_total_view).text.toString()

    @Test
    fun theTipListShowsTodaysTipsSortedAsPickedWithCardAndCashTotals() {
        val list = tipsTabAfterSignIn()
        assertEquals(listOf("101", "102", "103"), list.orderNumbers())
        assertTrue(list.subtotal(), list.subtotal().endsWith("12.00"))

        val totalHeader = list.requireView().findViewById<View>(R.id.tip_total_header_view)
        totalHeader.performClick()
        assertEquals(listOf("101", "103", "102"), list.orderNumbers())
        ShadowSystemClock.advanceBy(Duration.ofMillis(300)) // the header ignores taps within 250 ms
        totalHeader.performClick()
        assertEquals(listOf("102", "103", "101"), list.orderNumbers())

        list.requireView().findViewById<View>(R.id.tip_cash_button).performClick()
        assertEquals(listOf("102", "103"), list.orderNumbers())
        assertTrue(list.subtotal(), list.subtotal().endsWith("7.00"))
        list.requireView().findViewById<View>(R.id.tip_card_button).performClick()
        assertEquals(listOf("101", "103"), list.orderNumbers())
        assertTrue(list.subtotal(), list.subtotal().endsWith("5.00"))
    }

    @Test
    fun anEmptyOrLowTotalPaidIsRefusedAndAValidTipIsSavedAndSent() {
        val list = tipsTabAfterSignIn()
        list.rows()[1].performClick()
        app.waitFor("the tip input") { app.fragment is TipInputFragment && app.fragment!!.view?.findViewById<View>(R.id.tip_input_save_button) != null }
        val input = app.fragment!!.requireView()
        val save = input.findViewById<View>(R.id.tip_input_save_button)
        val totalPaid = input.findViewById<View>(R.id.tip_input_total_paid_container).findViewById<EditText>(R.id.tipInputEditText)
        totalPaid.requestFocus()

        totalPaid.setText("")
        assertFalse(save.isEnabled)
        totalPaid.setText("15.00")
        assertFalse(save.isEnabled)

        totalPaid.setText("26.00")
        assertTrue(save.isEnabled)
        save.performClick()
        app.waitFor("the saved tip") { AppContainer.tipRepository.databaseValues.isNotEmpty() }
        assertEquals("6.00", AppContainer.tipRepository.databaseValues.single().cashTipAmount.toString())
        // DriverActivity queues SendTipWorker for the saved tip
        app.waitFor("the tip sent by SendTipWorker") { reportConnectedNetwork(); AppContainer.tipRepository.databaseValues.isEmpty() }
        assertEquals("6.0", backend.tips.getValue("g102")["cashTipAmount"].toString())
        assertEquals("6.0", backend.tips.getValue("g102")["totalTipAmount"].toString())
    }

    /** A saved tip that the tip service does not take (no connection) stays saved and is reported unsent, to be retried. */
    @Test
    fun aTipTheTipServiceDoesNotTakeIsKeptAndReportedUnsent() {
        startCanadianSession(STORE, DRIVER)
        AppContainer.tipDataSource = RetrofitTipServiceDataSource("http://127.0.0.1:1/", RetrofitInterceptor(), false, false, RuntimeEnvironment.getApplication())
        AppContainer.tipRepository.saveTips(TipDto("g102", null, DRIVER, STORE, null, null, 5.toBigDecimal(), 0.toBigDecimal(), 5.toBigDecimal(), null, null, null, null))
        while (AppContainer.tipRepository.databaseValues.isEmpty()) Thread.sleep(10)

        assertFalse(runBlocking { AppContainer.serviceManager.sendTips() })
        assertEquals("g102", AppContainer.tipRepository.databaseValues.single().pulseOrderGuid)
    }

    /** A cash tip, whose electronic total the tip service leaves out, gives the pre-paid filter nothing to show. */
    @Test
    fun aTipWithoutElectronicTipsOrTheirTotalHasNoPreOrderTips() {
        assertFalse(TipDto("g102", null, DRIVER, STORE, null, null, 5.toBigDecimal(), null, 5.toBigDecimal(), null, null, null, null).hasPreOrderTips())
    }

    private companion object {
        const val STORE = "1234"
        const val DRIVER = "7001"
    }
}
