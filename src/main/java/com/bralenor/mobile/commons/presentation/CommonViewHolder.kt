/*
 * Generic RecyclerView ViewHolder that wraps the given view and adds no fields.
 */
package com.bralenor.mobile.commons.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CommonViewHolder(view: View) : RecyclerView.ViewHolder(view)
