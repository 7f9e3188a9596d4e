package app.platform

/**
 * A platform made of several component platforms.
 */
class CompositePlatform(val componentPlatforms: List<TargetPlatform>)
