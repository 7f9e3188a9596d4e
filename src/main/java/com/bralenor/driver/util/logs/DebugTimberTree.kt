package com.bralenor.driver.util.logs

import timber.log.Timber

/**
 * Debug builds log everything to logcat, tagged with the calling class and line.
 */
class DebugTimberTree : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String =
        "${super.createStackElementTag(element)}:${element.lineNumber}"
}
