/*
 * Callbacks the More presenter uses to refresh the invisible-mode switch and show the mapping
 * provider.
 */
package com.bralenor.driver.presentation.more

import com.bralenor.mobile.commons.presentation.LegacyView

interface MoreView : LegacyView {
    fun setInvisibleModeSwitch()
    fun setMappingProvider(mappingProvider: String)
}
