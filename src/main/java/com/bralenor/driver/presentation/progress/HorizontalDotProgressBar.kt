/*
 * Draws a row of dots in a centred LinearLayout and lights them one after another in an endless
 * loop. A repeating primary animator counts through the dot indexes once per second, and each new
 * index plays that dot's prebuilt pair of animators: a grey-to-green background switch and a scale
 * pulse. The loop is started when built in the constructor, started again on becoming visible or
 * re-attached, and cancelled when hidden or detached.
 */
package com.bralenor.driver.presentation.progress

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.bralenor.driver.AppContainer
import com.bralenor.driver.R

// Gradually progressing horizontal bar with bouncing dots.
// Call setVisibility(VISIBLE/INVISIBLE) to start/stop the animation.
@StabilityInferred(parameters = 0)
class HorizontalDotProgressBar : FrameLayout {

    private var primaryAnimator: ValueAnimator? = null
    /**
     * Holds one entry per dot, in dot order, each with that dot's background and scale animators,
     * reused on every cycle.
     */
    private val animators = mutableListOf<Array<Animator>>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this( context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Create layout
        val layout = LinearLayout(context)
        val parentParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parentParams.gravity = Gravity.CENTER
        layout.layoutParams = parentParams

        // Add dots to layout
        animators.clear()
        for (i in 0 until NUMBER_OF_DOTS) {
            val dot = View(context)
            // The dot's width and height are twice the radius, converted from dp to pixels.
            val dotSize = AppContainer.resourceHelper.dpToPixel(DOT_RADIUS, dot.resources) * 2
            val params = LayoutParams(dotSize, dotSize)
            val dotMargin = AppContainer.resourceHelper.dpToPixel(DOT_MARGIN, dot.resources)
            params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin)
            dot.layoutParams = params
            dot.scaleX = MIN_SCALE
            dot.scaleY = MIN_SCALE

            layout.addView(dot)
            animators.add(getAnimators(dot))
        }

        addView(layout)
        initPrimaryAnimator()
    }

    private fun getAnimators(dot: View): Array<Animator> {
        // Scale animator
        val scaleUpDown = ValueAnimator.ofFloat(MIN_SCALE, MAX_SCALE)
        scaleUpDown.addUpdateListener {
            dot.scaleX = it.animatedValue as Float
            dot.scaleY = it.animatedValue as Float
        }
        // With 1000 ms and three dots this is 333 ms by integer division; the pulse repeats once
        // in reverse, so each dot grows for 333 ms and shrinks for 333 ms, overlapping the next
        // dot's pulse.
        scaleUpDown.duration = ANIMATION_DURATION / NUMBER_OF_DOTS
        scaleUpDown.repeatCount = 1
        scaleUpDown.repeatMode = ValueAnimator.REVERSE
        scaleUpDown.interpolator = LinearInterpolator()

        // Background animator
        val backgroundChange = ObjectAnimator.ofInt(dot, "backgroundResource", R.drawable.sw_grey_circle, R.drawable.sw_green_circle).setDuration(ANIMATION_DURATION / NUMBER_OF_DOTS)

        return arrayOf(backgroundChange, scaleUpDown)
    }

    private fun initPrimaryAnimator() {
        primaryAnimator?.cancel()

        // Counting from 0 to NUMBER_OF_DOTS over the full duration gives each dot an equal slot of
        // about 333 ms.
        val animator = ValueAnimator.ofInt(0, NUMBER_OF_DOTS)
        var lastIndex = -1
        animator.addUpdateListener {
            val animationProgress = it.animatedValue as Int
            // Update callbacks arrive every frame with the same index many times, so the last
            // handled index is kept to start a dot's animators once per slot.
            if (animationProgress == lastIndex) return@addUpdateListener
            lastIndex = animationProgress
            // The end value equals the dot count and has no dot, so it is skipped rather than
            // indexing past the list.
            if (animationProgress != NUMBER_OF_DOTS) {
                val set = AnimatorSet()
                set.playTogether(*animators[animationProgress])
                set.start()
            }
        }
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = ANIMATION_DURATION
        animator.interpolator = LinearInterpolator()
        animator.start()

        primaryAnimator = animator
    }

    override fun setVisibility(visibility: Int) {
             if (visibility == VISIBLE) primaryAnimator?.start()
        else                            primaryAnimator?.cancel()
        super.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancels the loop, so it is restarted here if still visible; the isStarted
        // check avoids restarting a running animator.
        if (visibility == VISIBLE && primaryAnimator?.isStarted != true) primaryAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        primaryAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val NUMBER_OF_DOTS = 3
        const val DOT_RADIUS = 12f
        const val DOT_MARGIN = 4f
        const val ANIMATION_DURATION = 1000L
        const val MIN_SCALE = 0.5f
        const val MAX_SCALE = 1f
    }
}
