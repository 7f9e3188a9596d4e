/*
 * Ignores clicks that come within interval milliseconds of the last accepted click, measured with
 * uptimeMillis; with the default 250, a second click at 250 ms is dropped.
 */
package app.support

import android.os.SystemClock
import android.view.View
import kotlin.math.abs

abstract class DebouncedClickListener(private val interval: Long = 250L) : View.OnClickListener {
    private var lastClick: Long? = null
    override fun onClick(clickedView: View) {
        val click = SystemClock.uptimeMillis()
        lastClick?.let {
            if (abs(click - it) <= interval) return
        }
        lastClick = click
        onSingleClick(clickedView)
    }

    abstract fun onSingleClick(clickedView: View?)
}
