/*
 * Top-level constants for e and pi, exposed to Java through the MathConstants multifile class.
 */
@file:JvmName("MathConstants")
@file:JvmMultifileClass

package math

// nature's constant
const val E: Double = 2.718281828459045235360287471352662497757247093699959574966967628

const val PI: Double = 3.141592653589793238462643383279502884197169399375105820974944592
