/*
 * Carries the API key, package name and library version used by request headers and log events.
 */
package com.google.android.gms.internal.mapsuggestions

data class ApiConfig(val apiKey: String, val libraryVersion: String, val packageName: String)
