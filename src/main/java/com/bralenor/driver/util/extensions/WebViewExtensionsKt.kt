/*
 * Sets up a WebView to keep links in place, run scripts, step back through history and restyle
 * pages in dark mode. getClient applies the settings and the key listener at once but only returns
 * the client, which the caller must install for link handling and theming to work.
 */
package com.bralenor.driver.util.extensions

import android.content.res.Resources
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R

/**
 * Builds a javascript: URL that appends a style element overriding text and background colours on
 * the page body and selected form elements.
 */
private fun getWebTheme(resources: Resources): String {
    val text = AppContainer.resourceHelper.getHexColor(R.color.colorText, resources)
    val background = AppContainer.resourceHelper.getHexColor(R.color.colorBackground, resources)
    val primary = AppContainer.resourceHelper.getHexColor(R.color.colorBackground, resources)

    val theme = """javascript:(function() {
        var node = document.createElement('style');
        node.type = 'text/css';
        node.innerHTML = 'body, .office-form-body, .office-form-question-element *, .office-form-body span {
            color: $text;
            background: $background;
            background-color: $primary;
        }';
        document.head.appendChild(node);
    })()""".trimIndent()

    return theme
}

fun WebView.getClient(): WebViewClient {
    val client = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.let { url ->
                view?.loadUrl(url.toString())
            }

            // Returning true after loading the URL in the same view keeps every link inside this
            // WebView instead of handing it to another app.
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            if (AppContainer.settingsHelper.isDarkModeRunning(resources)) {
                loadUrl(getWebTheme(resources))
            }
        }
    }

    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
    }

    // Back on key release steps through page history. On the first page it returns false, so the
    // host handles back.
    setOnKeyListener { _, keyCode, event ->
        if (
            keyCode == KeyEvent.KEYCODE_BACK &&
            event.action == KeyEvent.ACTION_UP &&
            canGoBack()
        ) {
            goBack()
            return@setOnKeyListener true
        } else {
            return@setOnKeyListener false
        }
    }

    return client
}
