package com.bralenor.mobile.commons.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment that shows [layoutId] and ties its presenter to the view: attached once the view
 * exists, detached when it is destroyed.
 */
abstract class BaseMobileFragment : Fragment() {

    abstract val layoutId: Int

    abstract fun onAttachedPresenter(savedInstanceState: Bundle?)

    abstract fun onDetachPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onAttachedPresenter(savedInstanceState)
    }

    override fun onDestroyView() {
        onDetachPresenter()
        super.onDestroyView()
    }
}
