/*
 * Joins a composite platform's component platforms into one slash-separated label, e.g. "A/B".
 */
package app.platform

fun CompositePlatform.getPresentableDescription() =
    this.componentPlatforms.joinToString(separator = "/")
