/*
 * Takes a Context and an ApiConfig through chainable calls, then build() returns a
 * SuggestionsComponent.
 */
package com.google.android.gms.internal.mapsuggestions

import android.content.Context

interface ClientBuilder {
    fun withContext(context: Context): ClientBuilder

    fun withConfig(config: ApiConfig): ClientBuilder

    fun build(): SuggestionsComponent
}
