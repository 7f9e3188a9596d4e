/*
 * Inflates the subclass's layout without attaching it to the container, then hands control to the
 * subclass hook once the view exists.
 */
package com.bralenor.mobile.commons.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A fragment that shows [layoutId] and calls [onAfterView] once its view is created.
 */
abstract class CommonsBaseFragment : Fragment() {

    /**
     * The annotation sits on the getter because an abstract property has no field; it lets lint
     * check that overrides return a layout resource.
     */
    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun onAfterView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onAfterView()
    }
}
