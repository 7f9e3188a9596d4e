/*
 * Handles the force-upgrade prompt: on BYOD devices both the button label and its action lead to
 * the store listing, while on other devices the label reads sign out and the action finishes the
 * given activity.
 */
package app.util

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.net.toUri
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R

@StringRes
fun getForceUpgradeButtonMessage(): Int {
    return if (AppContainer.deviceDataSource.isBYOD) R.string.redirect_to_play_store_page
    else R.string.sign_out
}

fun onForceUpgrade(activity: Activity){
    if(AppContainer.deviceDataSource.isBYOD){
        showPlayStorePage(activity)
    }else {
        activity.finish()
    }
}

private fun showPlayStorePage(activity: Activity) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = "https://play.google.com/store/apps/details?id=com.bralenor.driver.app".toUri()
    activity.startActivity(intent)
}
