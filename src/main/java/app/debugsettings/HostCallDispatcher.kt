/*
 * Serves as a listener that saves the Chucker log toggle, and as a car host call that picks its
 * binder method from a numeric call type. The companion object holds stand-alone static helpers
 * for scaled arithmetic and string building. Several of these append to a caller-supplied
 * StringBuilder and return its full text, so the builder passed in is changed.
 */
package app.debugsettings

import android.os.RemoteException
import androidx.car.app.HostCall
import androidx.car.app.IAppHost
import androidx.car.app.ICarHost
import androidx.car.app.constraints.IConstraintHost
import androidx.car.app.navigation.INavigationHost
import androidx.preference.Preference
import com.bralenor.driver.AppContainer
import kotlin.math.sin

class HostCallDispatcher(@JvmField val callType: Int) : Preference.OnPreferenceChangeListener, HostCall<Any, Any?> {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The cast throws ClassCastException if the new value is not a Boolean. Returning true
        // lets the preference keep the new value.
        AppContainer.sessionManager.enableChuckerLogs(newValue as Boolean)
        return true
    }

    // The call type selects which host call is made on the given binder.
    @Throws(RemoteException::class)
    override fun dispatch(param: Any): Any? {
        // Only type 17 returns a value, the boolean from the constraint host. Types 15, 16 and 24
        // return null, and any other number falls through to navigationStarted, also returning
        // null.
        return when (callType) {
            15 -> (param as IAppHost).invalidate().let { null }
            16 -> (param as ICarHost).finish().let { null }
            17 -> (param as IConstraintHost).isAppDrivenRefreshEnabled()
            24 -> (param as INavigationHost).navigationEnded().let { null }
            else -> (param as INavigationHost).navigationStarted().let { null }
        }
    }

    // Shared arithmetic and string building helpers.
    companion object {
        /**
         * Example: angle 0, scale 3, offset 2 gives sin(0)*3+2 = 2.0.
         */
        @JvmStatic
        fun sinScaleOffset(angle: Double, scale: Double, offset: Double): Double =
            sin(angle) * scale + offset

        /**
         * Example: value 5, origin 3, scale 2, offset 1 gives 1+(5-3)*2 = 5.
         */
        @JvmStatic
        fun scaleOffsetFloat(value: Float, origin: Float, scale: Float, offset: Float): Float =
            offset + (value - origin) * scale

        /**
         * Integer division truncates toward zero. For example, value 7, origin 0, divisor 2 and
         * offset 1 gives 1+3 = 4. A divisor of 0 throws ArithmeticException.
         */
        @JvmStatic
        fun divideOffsetInt(value: Int, origin: Int, divisor: Int, offset: Int): Int =
            offset + (value - origin) / divisor

        /**
         * fromEnd 1 gives the last element. A value of 0, or one above the list size, throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun getFromEnd(list: List<*>, fromEnd: Int): Any? =
            list[list.size - fromEnd]

        @JvmStatic
        fun appendCharToBuilder(c: Char, prefix: String, builder: StringBuilder): String {
            // Only c is appended, and the returned text is the builder's whole content, including
            // anything already in it.
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun concatIntBetween(value: Int, prefix: String, suffix: String): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

        @JvmStatic
        fun appendLongThenSuffix(value: Long, suffix: String, builder: StringBuilder): String {
            // Mutates the caller's builder, appending the number's decimal form and then the
            // suffix.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun concatStringInt(prefix: String, value: Int): String =
            StringBuilder(prefix).append(value).toString()

        @JvmStatic
        fun concatStrings(left: String, right: String): String = left + right

        @JvmStatic
        fun concatThreeStrings(a: String, b: String, c: String): String =
            StringBuilder(a).append(b).append(c).toString()

        @JvmStatic
        fun concatFiveStrings(a: String, b: String, c: String, d: String, e: String): String =
            StringBuilder(a).append(b).append(c).append(d).append(e).toString()

        /**
         * A new builder is created, so the passed builder is read but not changed.
         */
        @JvmStatic
        fun concatWithBuilder(prefix: String, builder: StringBuilder): String =
            StringBuilder(prefix).append(builder).toString()

        @JvmStatic
        fun appendListThenString(prefix: String, list: List<String>, builder: StringBuilder): String {
            // The list is appended through its toString form, for example "[a, b]", and prefix
            // goes after it.
            builder.append(list)
            builder.append(prefix)
            return builder.toString()
        }

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, value: Int, c: Char): String {
            builder.append(value)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun appendObjectAndChar(builder: StringBuilder, obj: Any?, c: Char): String {
            // A null obj is appended as the text "null".
            builder.append(obj)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun appendIntThenString(builder: StringBuilder, suffix: String, value: Int): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendTwoStrings(builder: StringBuilder, a: String, b: String): String {
            builder.append(a)
            builder.append(b)
            return builder.toString()
        }

        @JvmStatic
        fun appendListAndChar(builder: StringBuilder, list: List<String>, c: Char): String {
            builder.append(list)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun appendBooleanAndString(builder: StringBuilder, value: Boolean, suffix: String): String {
            // The boolean is appended as "true" or "false".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Returns the builder itself rather than a String, so callers can keep appending.
         */
        @JvmStatic
        fun newBuilderIntStrings(value: Int, prefix: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        /**
         * Mixes CharSequence and String parameters, so builders or other sequences can be passed
         * for a, c and e.
         */
        @JvmStatic
        fun newBuilderFromSequences(
            a: CharSequence,
            b: String,
            c: CharSequence,
            d: String,
            e: CharSequence
        ): StringBuilder = StringBuilder().append(a).append(b).append(c).append(d).append(e)

        @JvmStatic
        fun newBuilderFromString(value: String): StringBuilder = StringBuilder().append(value)

        @JvmStatic
        fun newBuilderFromTwoStrings(a: String, b: String): StringBuilder =
            StringBuilder().append(a).append(b)

        @JvmStatic
        fun newBuilderFromThreeStrings(a: String, b: String, c: String): StringBuilder =
            StringBuilder(a).append(b).append(c)
    }
}
