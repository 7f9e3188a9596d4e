/*
 * Two supported platforms, each paired with a numeric index.
 */
package com.dortelor.multidecisionengine.models

import kotlinx.serialization.Serializable

@Serializable
enum class OperatingSystem(val index: Int) {
    IOS(1),
    ANDROID(2),
}
