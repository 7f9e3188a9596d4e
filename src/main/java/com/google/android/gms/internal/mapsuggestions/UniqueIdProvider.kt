package com.google.android.gms.internal.mapsuggestions

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

object UniqueIdProvider {
  // Cached after the first lookup.
  private var cachedUniqueId: String? = null

  @JvmStatic
  fun getUniqueId(activity: Activity): String {
    cachedUniqueId?.let { return it }
    // Try to get it from preferences.
    val pref: SharedPreferences = activity.getPreferences(Context.MODE_PRIVATE)
    // getPreferences is scoped to the activity class, so each activity keeps its own stored id.
    var uuid: String? = pref.getString("map_suggestions_unique_id", null)
    if (uuid == null) {
      // Not stored yet: generate one and store it in preferences.
      uuid = UUID.randomUUID().toString()
      // apply writes in the background. The id is cached below, so later calls do not wait for the
      // write.
      pref.edit().putString("map_suggestions_unique_id", uuid).apply()
    }
    cachedUniqueId = uuid
    return checkNotNull(uuid) { "UUID should not be null at this point" }
  }
}
