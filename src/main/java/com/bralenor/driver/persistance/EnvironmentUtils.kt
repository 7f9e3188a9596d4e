/*
 * Adds a String extension that resolves the string through UniversalEnvironment.fromKey.
 */
package com.bralenor.driver.persistance

val String.toUniversalEnvironment: UniversalEnvironment
    get() = UniversalEnvironment.fromKey(this)
