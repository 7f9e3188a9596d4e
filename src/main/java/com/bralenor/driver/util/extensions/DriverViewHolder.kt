package com.bralenor.driver.util.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom ViewHolder class that accepts a generic View as input.
 *
 * @param view The View instance to be used for the ViewHolder.
 */
class DriverViewHolder(view: View) : RecyclerView.ViewHolder(view)
