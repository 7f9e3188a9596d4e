/*
 * Runs the pay-later flow end to end. Each test assigns a pay-later run on the back-end, records a
 * tip for its first order and signs in a Canadian driver. It then loads the run and the day's tips
 * and builds a PayLaterViewModel on that order. completeWithCashTip steps through the screens by
 * sending events and asserts each screen on the way. The tests then check what the back-end
 * received and which tip row was saved locally. The backend started in setUp is stopped after each
 * test; the failure test stops it early, so every completion fails.
 */
package com.bralenor.driver.features.paylater

import android.os.Looper
import com.bralenor.driver.AppContainer
import com.bralenor.driver.startBackendOnAppPort
import com.bralenor.driver.startCanadianSession
import com.bralenor.driver.features.paylater.domain.PaymentOptionType
import com.bralenor.driver.features.paylater.presentation.PayLaterScreen
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel.PayLaterEvent
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.TipPaymentMethod
import stubs.driverbackend.DriverBackendStandIn

/**
 * The pay-later flow of a run with the pay-later flag, through PayLaterViewModel as the pay-later sheet drives
 * it: ORDER -> TIPS -> SUMMARY -> complete, which posts the payment to the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class PayLaterTest {
    private lateinit var backend: DriverBackendStandIn

    @Before
    fun setUp() {
        // Starts the back-end on the port the app's settings name, so the app's own clients reach
        // it.
        backend = startBackendOnAppPort()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls on wall-clock time for up to 20 s, running the main looper and sleeping 20 ms each
     * pass so background work can finish. On timeout, the assert lists the back-end's requests to
     * show what was called.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("condition not met in time: ${backend.requests}", condition())
    }

    /** A signed-in Canadian driver (a tip market) with a pay-later run and its order's tip on record. */
    private fun payLaterViewModel(): PayLaterViewModel {
        val run = backend.assignPayLaterRun(STORE, DRIVER)
        @Suppress("UNCHECKED_CAST")
        val guid = (run["deliveryOrders"] as List<Map<String, Any?>>)[0]["pulseOrderGuid"].toString()
        // Order number 101 and amount 21.0 are the values the ORDER screen and the posted payment
        // are checked against below.
        backend.recordTip(STORE, DRIVER, guid, 101, 21.0, 0.0, 0.0, "1 Main St")
        startCanadianSession(STORE, DRIVER)
        with(AppContainer) {
            runBlocking {
                orderRepository.fetchDeliveryRun()
                serviceManager.fetchTodaysTips()
            }
            // The tips reach the repository after the fetch returns, so this waits for them before
            // the view model reads them.
            idleUntil { !tipRepository.isTodayTipsEmpty() }
            return PayLaterViewModel().apply {
                // setOrder comes before onCreate, so the state is built from that order.
                setOrder(orderRepository.getOrderByGUID(guid)!!)
                onCreate()
            }
        }
    }

    /** ORDER -> TIPS with a cash tip of 3.00 -> SUMMARY, then the driver completes. */
    private fun PayLaterViewModel.completeWithCashTip() {
        assertEquals(PayLaterScreen.ORDER, state.value.currentScreen)
        // compareTo ignores scale, so the recorded 21.0 matches 21.00.
        assertEquals(0, BigDecimal("21.00").compareTo(state.value.order!!.paymentDue))
        onEvent(PayLaterEvent.OrderContinue)
        assertEquals(PayLaterScreen.TIPS, state.value.currentScreen)
        assertTrue(state.value.tips!!.isPaymentWithCash)
        onEvent(PayLaterEvent.AddTip)
        // The tip is replaced with a cash method of 3.00, the amount later found saved.
        onEvent(PayLaterEvent.UpdateTip(state.value.tips!!.copy(tipPaymentMethod = TipPaymentMethod(PaymentOptionType.CASH, BigDecimal("3.00")))))
        onEvent(PayLaterEvent.TipsContinue)
        assertEquals(PayLaterScreen.SUMMARY, state.value.currentScreen)
        onEvent(PayLaterEvent.SummaryContinue)
    }

    /**
     * Null both when no row is saved and when more than one is.
     */
    private fun savedCashTip(): BigDecimal? = AppContainer.tipRepository.databaseValues.singleOrNull()?.cashTipAmount

    @Test
    fun completingPostsThePaymentAndSavesTheCashTip() {
        val viewModel = payLaterViewModel()
        viewModel.completeWithCashTip()

        idleUntil { backend.orderPayments.isNotEmpty() && savedCashTip() != null }
        @Suppress("UNCHECKED_CAST")
        val payment = backend.orderPayments.single()["orderPayment"] as Map<String, Any?>
        assertEquals(101, payment["OrderNumber"])
        // The price is sent as the string of the recorded double, hence "21.0" rather than
        // "21.00".
        assertEquals("21.0", payment["OrderFinalPriceString"])
        assertEquals(0, BigDecimal("3.00").compareTo(savedCashTip()))
    }

    @Test
    fun afterThreeFailedCompletionsTheCompleteFailedScreenShowsAndTheCashTipIsSaved() {
        val viewModel = payLaterViewModel()
        backend.stop()
        viewModel.completeWithCashTip()
        // After the first failed completion, the retry count is 1 and the sheet stays on SUMMARY
        // for another try.
        idleUntil { viewModel.state.value.retryCountValue == 1 }
        assertEquals(PayLaterScreen.SUMMARY, viewModel.state.value.currentScreen)
        viewModel.onEvent(PayLaterEvent.SummaryContinue)
        idleUntil { viewModel.state.value.retryCountValue == 2 }
        viewModel.onEvent(PayLaterEvent.SummaryContinue)

        // The third failure switches to COMPLETE_FAILED, and the cash tip is still saved although
        // the payment never reached the back-end.
        idleUntil { viewModel.state.value.currentScreen == PayLaterScreen.COMPLETE_FAILED && savedCashTip() != null }
        assertTrue(viewModel.state.value.completeFailed!!.isCompleteFailed)
        assertEquals(0, BigDecimal("3.00").compareTo(savedCashTip()))
    }

    private companion object {
        const val STORE = "1234"
        const val DRIVER = "7001"
    }
}
