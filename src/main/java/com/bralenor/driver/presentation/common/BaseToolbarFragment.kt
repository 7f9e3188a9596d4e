/*
 * Base fragment that wraps a subclass screen in a shared layout with a toolbar and a safe-mode
 * banner. It inflates the base layout, then sets the toolbar title and back navigation and appends
 * childFragmentView into the content container. When the store enables safe mode, speed updates
 * toggle the banner and are forwarded to onSafeModeStateChanged.
 */
package com.bralenor.driver.presentation.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import app.binding.BaseActivityBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.location.SpeedState
import com.bralenor.driver.util.RunUtils
import com.bralenor.driver.viewmodels.DeliveryRunViewModel
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.visible

abstract class BaseToolbarFragment : BaseFragment() {
    lateinit var baseBinding: BaseActivityBinding
    /**
     * Must be set before onActivityCreated to be added to the content area; null leaves that area
     * empty.
     */
    var childFragmentView: View? = null

    @get:LayoutRes
    abstract val contentLayoutId: Int
    abstract val toolBarTitle: String

    override val layoutId: Int
        get() = R.layout.base_activity

    private val orderViewModel by viewModels<DeliveryRunViewModel>()

    override fun onAfterView() {
        // Nothing is needed here
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        baseBinding = BaseActivityBinding.inflate(inflater, container, false)
        return baseBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        baseBinding.baseToolbar.setNavigationOnClickListener { navigateBack() }
        baseBinding.baseToolbar.title = toolBarTitle

        childFragmentView?.let {
            // Added through post, so the child view is attached on a later main-thread pass, not
            // inside onActivityCreated.
            with(baseBinding.baseContentLayout) { post { addView(it) } }
        }

        // The store setting is read once here, so a later change neither starts nor stops
        // observation.
        if (RunUtils.isSafeModeEnabled(AppContainer.sessionManager.storeInfo)) {
            orderViewModel.speedStateLiveData.observe(viewLifecycleOwner) {
                if (it == SpeedState.IN_MOTION) {
                    baseBinding.baseSafeModeView.visible()
                } else {
                    baseBinding.baseSafeModeView.gone()
                }
                onSafeModeStateChanged(it == SpeedState.IN_MOTION)
            }
        }
    }

    open fun onSafeModeStateChanged(safeModeOn: Boolean) {
        // Do nothing unless overridden
    }
}
