/*
 * Navigates to the web screen with the given url and title through AppContainer's shared
 * navigation helper.
 */
package com.bralenor.driver.util.extensions

import com.bralenor.driver.AppContainer
import com.bralenor.driver.presentation.more.MoreFragmentDirections

fun navigateTo(url: String?, title: String) =
    AppContainer.navHostHelper.navigateByActivity(MoreFragmentDirections.actionToWebFragment(url, title))
