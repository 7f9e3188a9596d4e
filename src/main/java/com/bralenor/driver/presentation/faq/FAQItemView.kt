/*
 * Shows one FAQ entry as a clickable title above a collapsible list of bullet-point detail lines.
 * The owner creates the view with an OnExpandedListener, then calls bind for each item it
 * displays. bind fills in the title and details and resets the row to collapsed. Each tap on the
 * title toggles the details, updates the divider and end drawable, and reports the bound position
 * when the row opens.
 */
package com.bralenor.driver.presentation.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FaqItemBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.config.models.faq.FAQItem
import com.bralenor.driver.presentation.custom.BulletLayout
import com.bralenor.driver.util.extensions.setDrawableEnd
import com.bralenor.mobile.commons.util.ViewVisibility
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.setVisibility

class FAQItemView(
    context: Context,
    private val listener: OnExpandedListener
) : LinearLayout(context) {

    private val binding = FaqItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds -1 until bind runs, then the position of the item currently shown.
     */
    private var position: Int = -1

    fun bind(faqItem: FAQItem, position: Int) {
        with(binding) {
            faqTitleTextView.text = faqItem.title
            // A fresh adapter on every bind, so detail rows always come from the current item's
            // list.
            faqDetailRecyclerView.adapter = FAQDetailAdapter(faqItem.detail)
            this@FAQItemView.position = position
            // A recycled view may have shown another item opened, so each item starts collapsed.
            faqDetailExpandableLayout.collapse(false)
            // Divider and end drawable are put in their collapsed state, matching the collapse
            // just above.
            faqDivider.setVisibility(ViewVisibility.GONE)
            faqTitleTextView.setDrawableEnd(AppContainer.resourceHelper.getExpandDrawable(true))

            // Setting the listener replaces the one from any earlier bind, so a tap only ever
            // reports the item bound last.
            faqTitleTextView.setOnSingleClickListener {
                faqDetailExpandableLayout.toggle()
                // Read after toggle, so this is the new state: tapping a closed row gives
                // collapsed = false, which shows the divider, notifies the listener and sets the
                // expanded drawable.
                val collapsed = !faqDetailExpandableLayout.isExpanded
                faqDivider.setVisibility(if (collapsed) ViewVisibility.GONE else ViewVisibility.VISIBLE)
                if (!collapsed) {
                    // This is the position parameter of bind, captured by the click lambda.
                    listener.onExpanded(position)
                }

                faqTitleTextView.setDrawableEnd(AppContainer.resourceHelper.getExpandDrawable(collapsed))
            }
        }
    }

    /**
     * Inner so the view holders can build their BulletLayout from the outer view's context.
     */
    private inner class FAQDetailAdapter(val item: List<String>) :
        RecyclerView.Adapter<FAQDetailAdapter.DetailViewHolder>() {

        override fun getItemCount(): Int {
            return item.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
            return DetailViewHolder()
        }

        override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates DetailViewHolder, whose
            // itemView is a BulletLayout.
            val bulletTextView = holder.itemView as BulletLayout
            bulletTextView.text = item[position]
        }

        inner class DetailViewHolder : RecyclerView.ViewHolder(BulletLayout(context))

    }

    interface OnExpandedListener {
        fun onExpanded(position: Int)
    }
}
