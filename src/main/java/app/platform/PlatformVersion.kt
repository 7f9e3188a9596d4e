/*
 * Declares a platform version that exposes only a text description.
 */
package app.platform

interface PlatformVersion {
    val description: String
}
