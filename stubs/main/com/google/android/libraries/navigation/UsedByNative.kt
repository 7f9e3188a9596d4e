/*
 * Stand-in for the Navigation SDK's @UsedByNative marker (README.md: Stand-ins): it keeps members
 * that native code calls from being renamed or removed; here it only marks them.
 */
package com.google.android.libraries.navigation

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
annotation class UsedByNative
