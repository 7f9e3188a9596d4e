/*
 * Gathers four unrelated two-argument calls behind one Function2 type. The constructor stores two
 * fixed values and a selector, and invoke casts them and the call arguments to the types the
 * chosen target needs. The suppressions permit the access to internal members and the unchecked
 * array cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paylater.screens

import androidx.compose.runtime.Composer
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel
import composables.FloatingSnackBarKt
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import payment.PaymentInfoContent
import payment.TipsContent

/** Two-argument function whose behaviour is selected by [kind]. */
class SwitchingFunction2 : Function2<Any?, Any?, Any?> {
    public val first: Any?

    public val second: Any?

    public val kind: Int

    public constructor(first: Any?, second: Any?, kind: Int) {
        this.first = first
        this.second = second
        this.kind = kind
    }

    /**
     * Any kind other than 0, 1 or 2 goes to the snack bar branch; for example, kind 5 does. A
     * value of the wrong type for the chosen branch makes its cast throw ClassCastException.
     */
    public override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> PaymentScreensKt.paymentInfoScreenContent(
            first as PaymentInfoContent,
            second as PayLaterViewModel,
            p1 as Composer,
            (p2 as Int).toInt()
        )
        1 -> TipsScreenKt.tipsScreenContent(
            first as TipsContent,
            second as PayLaterViewModel,
            p1 as Composer,
            (p2 as Int).toInt()
        )
        2 -> CombinedContext.b(
            first as Array<CoroutineContext>,
            second as Ref.IntRef,
            p1 as Unit,
            p2 as CoroutineContext.Element
        )
        else -> FloatingSnackBarKt.floatingSnackBarContent(
            first as Function3<*, *, *, *>,
            second as String,
            p1 as Composer,
            (p2 as Int).toInt()
        )
    }
}
