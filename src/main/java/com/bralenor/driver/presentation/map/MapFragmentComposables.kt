/*
 * Holds Compose UI pieces for the map screen. The only one is an image showing the
 * powered-by-Google attribution drawable.
 */
package com.bralenor.driver.presentation.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bralenor.driver.R

object MapFragmentComposables {

    @Composable
    fun AppLogo(
        modifier: Modifier
    ) {
        // The caller's modifier is extended with 8dp padding. The null contentDescription marks
        // the image as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.powered_by_google_on_white_hdpi),
            contentDescription = null,
            modifier = modifier.padding(8.dp)
        )
    }

}
