/*
 * Overrides URL loading so that each link is loaded by calling loadUrl on the requesting view.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps every navigation inside the same [WebView]. */
internal class UrlOverrideWebViewClient : WebViewClient() {
  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    view?.loadUrl(request?.url.toString())
    // Returning true tells WebView the navigation was handled here, so its default handling is
    // skipped.
    return true
  }
}
