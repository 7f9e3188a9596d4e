/*
 * Provides an in-call dial pad that slides in and out over the call screen. A twelve-key grid
 * feeds each tapped key both to an on-screen input field and to the voice call interactor as a
 * digit to send. open(), close() and toggle() switch visibility and play the matching slide
 * animation. The layout starts hidden, and closing it clears the typed digits.
 */
package com.bralenor.driver.presentation.voicecall

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import app.binding.DialerBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.domain.call.VoiceCallInteractor
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener

class PhoneDialerLayout(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    /**
     * The cast throws ClassCastException at construction if the shared call interactor is not a
     * VoiceCallInteractor.
     */
    private val voiceCallInteractor = AppContainer.callInteractor as VoiceCallInteractor
    val isOpen get() = visibility == VISIBLE
    val binding = DialerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These stay null when the animator cannot be loaded, and open() and close() then just change
     * visibility.
     */
    private var slideUpAnimator: Animator?
    private var slideDownAnimator: Animator?


    init {
        val adapter = NumberPadAdapter()
        with(binding) {
            dialerNumberGridView.adapter = adapter
            // The grid position is turned back into its key string through the adapter, so the
            // grid and the adapter must share one list.
            dialerNumberGridView.setOnItemClickListener { _, _, position, _ ->
                handleDialerInput(adapter.getItem(position))
            }
            dialerCoseButton.setOnSingleClickListener { close() }
        }

        slideUpAnimator = AnimatorInflater.loadAnimator(context, R.animator.slide_up)?.apply {
            setTarget(this@PhoneDialerLayout)
        }
        slideDownAnimator = AnimatorInflater.loadAnimator(context, R.animator.slide_down)?.apply {
            setTarget(this@PhoneDialerLayout)
        }
        // Starts hidden, so isOpen is false until open() is called.
        visibility = GONE
    }

    /**
     * The key is both shown and passed on to the interactor, for example to send tones while a
     * call is in progress.
     */
    private fun handleDialerInput(input: String) {
        binding.dialerInputView.append(input)
        voiceCallInteractor.inputDigit(input)
    }

    /**
     * The animation is started and the view is hidden right after it, so the visibility change
     * does not wait for the animation to end. Clearing the field means reopening shows an empty
     * input.
     */
    fun close() {
        slideDownAnimator?.start()
        visibility = GONE
        binding.dialerInputView.setText("")
    }

    fun open() {
        slideUpAnimator?.start()
        visibility = VISIBLE
    }

    /**
     * Any state other than GONE, including INVISIBLE, counts as open here, so toggling closes it.
     */
    fun toggle() {
        if (visibility == GONE) {
            open()
        } else {
            close()
        }
    }

    inner class NumberPadAdapter : BaseAdapter() {
        /**
         * The keys are in phone keypad order, read row by row, and a key's position in this array
         * is its grid position.
         */
        private val numberList = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#")

        override fun getCount() = numberList.size

        override fun getItem(position: Int) = numberList[position]

        /**
         * Every item gets the same id. Clicks are resolved by position, not by id.
         */
        override fun getItemId(position: Int) = 0L

        override fun getView(position: Int, contentView: View?, parent: ViewGroup?): View {
            // A recycled view is reused when present. Otherwise a new item is inflated and cast to
            // TextView, which fails if that layout's root is not a TextView.
            val view = contentView as TextView? ?: LayoutInflater.from(this@PhoneDialerLayout.context)
                .inflate(R.layout.dialer_number_item, parent, false) as TextView
            view.text = getItem(position)
            return view
        }
    }
}
