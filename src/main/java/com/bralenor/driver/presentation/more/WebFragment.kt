/*
 * Shows a web page inside a toolbar screen, taking the address and the title from navigation
 * arguments. onCreateView inflates the web view layout and gives its root to the base class as the
 * child content before the base builds the view. onActivityCreated then sets up the web view's
 * clients, loads the address if one was given, and sends back presses to navigateBack.
 */
package com.bralenor.driver.presentation.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.activity.addCallback
import com.bralenor.driver.R
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.driver.util.extensions.getClient
import app.binding.WebViewBinding

class WebFragment : BaseToolbarFragment() {

    private lateinit var binding: WebViewBinding

    /**
     * A null title argument becomes an empty string.
     */
    override val toolBarTitle: String get() = WebFragmentArgs.fromBundle(requireArguments()).toolbarTitle.orEmpty()

    override val contentLayoutId: Int get() = R.layout.webview

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.webview.apply {
            webViewClient = getClient()
            webChromeClient = WebChromeClient()
            // Without a url argument nothing is loaded.
            WebFragmentArgs.fromBundle(requireArguments()).url?.let { loadUrl(it) }
        }
        // Tied to this fragment's lifecycle, so back presses call navigateBack while the fragment
        // is active instead of going through the page's own history.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WebViewBinding.inflate(inflater, container, false)
        // Set before delegating to the base class onCreateView, whose returned view is what this
        // screen shows.
        childFragmentView = binding.root
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
