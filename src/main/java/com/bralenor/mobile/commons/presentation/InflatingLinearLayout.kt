/*
 * Base LinearLayout that inflates a subclass's layout into itself exactly once and then runs a
 * post-inflation hook. Inflation happens in onFinishInflate, which the framework calls after XML
 * inflation and the single-Context constructor calls directly. The mAlreadyInflated flag stops a
 * second inflation if both paths run.
 */
package com.bralenor.mobile.commons.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes

abstract class InflatingLinearLayout : LinearLayout {

    private var mAlreadyInflated = false

    constructor(context: Context) : super(context) {
        onFinishInflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {

    }

    protected fun getString(resId: Int): String {
        return context.getString(resId)
    }

    protected fun getString(resId: Int, dynamicValue: String): String {
        return context.getString(resId, dynamicValue)
    }

    /**
     * Final so subclasses cannot bypass the once-only guard; they customise through getLayoutId
     * and onAfterViews instead.
     */
    final override fun onFinishInflate() {
        if (!mAlreadyInflated) {
            mAlreadyInflated = true
            View.inflate(context, getLayoutId(), this)
            onAfterViews()
        }
        super.onFinishInflate()
    }

    protected open fun onAfterViews() {}

    @LayoutRes
    protected abstract fun getLayoutId(): Int
}
