/*
 * Copies the fields of a harsh-driving detection result into a nested event object and wraps that
 * in an event property. It then attaches the property to the builder returned by the inherited l
 * call for result.g().
 */
package seldavik

import com.dortelor.core.model.events.L0_2
import com.dortelor.core.model.events.N0_2
import com.dortelor.core.model.events.ThriftBool
import com.dortelor.core.model.events.j
import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.authentication.c_2
import com.dortelor.sdk.events.K_2
import com.dortelor.sdk.logging.e
import com.dortelor.sdk.util.u_2

@InjectUsing(componentName = "HarshEventDetectorThriftUtil")
class HarshEventThriftMapper
(
    logger: e,
    authenticationStore: c_2,
    timeProvider: u_2,
    debugUtil: com.dortelor.sdk.debug.a_2
) : K_2(
    logger,
    authenticationStore,
    timeProvider,
    debugUtil
) {

    fun buildEvent(result: com.dortelor.sdk.drivinginsights.harsheventdetection.a_2): L0_2.b {
        val harshDrivingEvent = j.b().run {
            // h() and f() are always set; each nullable value below is left unset when null.
            a(if (result.h()) ThriftBool.TRUE else ThriftBool.FALSE)
            result.e()?.let {
                c(
                    it.toEventConstant()
                )
            }
            // fractional values are sent as hundredths packed into a byte
            result.a()?.let {
                // For example, 0.379 becomes 37.9 and is truncated to 37; toByte keeps the low
                // eight bits, so only products from -128 to 127 arrive unchanged.
                a((it * 100).toInt().toByte())
            }
            d(result.f().toEventConstant())
            result.b()?.let {
                b((it * 100).toInt().toByte())
            }
            result.c()?.let {
                a(it.toDouble())
            }
            result.d()?.let {
                a(it)
            }
            d()
        }
        val eventProperty = N0_2.b().run {
            a(harshDrivingEvent)
            d()
        }
        return l(result.g()).a(eventProperty)
    }
}
