/*
 * Doubles computed once when the object is first used: ln 2, the ulp of 1.0, its square and fourth
 * roots, and the reciprocals of those roots. All are exposed to Java as plain static fields.
 */
package math

import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

internal object NumericConstants
{
    @JvmField
    val LN2: Double = ln(2.0)
    @JvmField
    val epsilon: Double = 1.0.ulp // 2.2204460492503131e-16
    @JvmField
    val taylor_2_bound: Double = sqrt(epsilon) // 1.4901161193847656e-08
    @JvmField
    val taylor_n_bound: Double = sqrt(taylor_2_bound) // 0.00012207031250000000
    @JvmField
    val upper_taylor_2_bound: Double = 1.0 / taylor_2_bound
    @JvmField
    val upper_taylor_n_bound: Double = 1.0 / taylor_n_bound
}
