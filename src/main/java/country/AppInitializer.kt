/*
 * Wraps an Application with an empty init() hook and two private country-name constants.
 */
package country

import android.app.Application

class AppInitializer(
    val application: Application
) {
    fun init() {
    }


    companion object {
        private const val COLOMBIA = "COLOMBIA"
        private const val MEXICO = "MEXICO"
    }
}
