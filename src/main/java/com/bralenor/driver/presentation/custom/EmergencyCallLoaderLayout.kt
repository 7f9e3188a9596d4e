/*
 * Layout that shows the session's emergency number beside a circular progress loader.
 * show911ProgressBar restarts the animation as a coroutine on the main thread, and in each step it
 * starts a CountDownTimer that nudges the progress, waits one second and cancels that timer. The
 * job and the current timer are the shared state that both restarting and cleanUp cancel.
 */
package com.bralenor.driver.presentation.custom

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import app.binding.EmergencyLoaderBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.mobile.commons.presentation.InflatingLinearLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EmergencyCallLoaderLayout(context: Context, attributeSet: AttributeSet) : InflatingLinearLayout(context, attributeSet) {
    companion object {
        const val ONE_SECOND: Long = 1000
        const val FOUR_SECONDS: Long = 4000
    }

    private var job: Job? = null
    /**
     * The Main dispatcher keeps timer starts and progress updates on the UI thread.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.Main) }
    var counterDownTimer: CountDownTimer? = null

    private val binding by lazy { EmergencyLoaderBinding.bind(findViewById(R.id.emergencyCallLoaderLayout)) }

    override fun getLayoutId(): Int =
        R.layout.emergency_loader

    // Advances the loader in four one-second steps, each animated by its own timer.
    fun show911ProgressBar() {
        // Cancelling the previous run first stops two loops or timers from driving the bar at
        // once.
        job?.cancel()
        counterDownTimer?.cancel()
        binding.emergencyLoader.setProgress(0)
        binding.emergencyText.text = AppContainer.sessionManager.emergencyNumber
        job = coroutineScope.launch {
            // The step start values are 10, 35, 60 and 85. Each timer adds about 25 one-point
            // ticks in its second, so each step roughly reaches the next step's start value.
            var progress = 10
            var secondsPassed = 0
            for (i in 0..3) {
                launch {
                    val counterTimer = getCountDownTimer(progress, binding.emergencyLoader)
                    counterDownTimer = counterTimer
                    counterDownTimer?.start()
                }

                val emergencyCallDelay = ONE_SECOND
                delay(emergencyCallDelay)
                // The step's timer is stopped before the next iteration replaces counterDownTimer.
                counterDownTimer?.cancel()
                secondsPassed++
                progress += 25
                // secondsPassed reaches 4 on the last iteration (i = 3), which is also where the
                // range ends.
                if (secondsPassed == 4) {
                    break
                } else if (isActive) {
                    continue
                } else {
                    this@EmergencyCallLoaderLayout.cleanUp()
                    break
                }
            }
        }
    }

    private fun getCountDownTimer(progress: Int, progressBar: CircularProgressIndicator): CountDownTimer {
        // This is a local copy, so each timer counts up from its own start value without changing
        // the caller's progress.
        var progressCount = progress
        // Ticking every 40 ms over one second gives about 25 ticks.
        return object : CountDownTimer(ONE_SECOND, 40) {
            override fun onFinish() {
                // do nothing
            }

            override fun onTick(millisUntilFinished: Long) {
                progressCount += 1
                progressBar.setProgress(progressCount, true)
            }
        }
    }

    fun cleanUp() {
        job?.cancel()
        counterDownTimer?.cancel()
    }
}
