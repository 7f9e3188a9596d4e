/*
 * Callback that receives a RecyclerView row's view holder when a drag starts.
 */
package com.bralenor.driver.presentation.order

import androidx.recyclerview.widget.RecyclerView

/**
 * Implementers get the holder of the row whose drag is beginning.
 */
interface DragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
