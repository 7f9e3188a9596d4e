/*
 * Declares the screen operations HomePresenter calls: order lists, back-to-store and left-store
 * states, the refresh indicator, and the permission and other dialogs.
 */
package com.bralenor.driver.presentation.home

import androidx.annotation.StringRes
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.mobile.commons.presentation.LegacyView

interface HomeView : LegacyView {

    fun setAdapter(orders: List<DeliveryOrderDto>)

    fun hideBackToStore()

    fun hideRefresh()

    fun onNoOrderAssigned(@StringRes messageId: Int)

    fun showAndroidSupportRemovalPopup()

    fun showBackToStore()

    fun showLeftStore()

    fun showCompletedOrder(completedOrders: List<DeliveryOrderDto>)

    fun showPermissionRevokedDialog()

    fun showDialogType(dialogType: DialogType)

    fun dismissPermissionRevokedDialog()

    /**
     * Lets the presenter avoid opening a second permission dialog.
     */
    fun isPermissionDialogOpen(): Boolean

    fun showNotificationPermissionWarning()
}
