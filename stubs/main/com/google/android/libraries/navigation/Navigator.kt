/*
 * Stand-in for the Navigation SDK's Navigator (the closed turn-by-turn engine; README.md: Stand-ins).
 * The project's code only hands it on to the Driver SDK, so it has no members.
 */
package com.google.android.libraries.navigation

class Navigator internal constructor()
