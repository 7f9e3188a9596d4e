/*
 * Base for target platforms whose text form adds the version description in parentheses after the
 * name, when that description is not empty.
 */
package app.platform

abstract class TargetPlatform {
    private var platformName: String = ""

    open lateinit var targetPlatformVersion: PlatformVersion

    open fun getTargetName(): String = targetPlatformVersion.description

    override fun toString(): String {
        val targetName = getTargetName()
        return if (targetName.isNotEmpty()) {
            "$platformName ($targetName)"
        } else {
            platformName
        }
    }
}
