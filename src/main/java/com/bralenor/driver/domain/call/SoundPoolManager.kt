package com.bralenor.driver.domain.call

import android.content.Context

/**
 * Call sounds; the start creates it for the application (nothing plays one yet).
 */
class SoundPoolManager(private val context: Context)
