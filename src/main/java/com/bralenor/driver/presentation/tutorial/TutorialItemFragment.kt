/*
 * Shows the detail entries of one tutorial item, passed as navigation arguments, in a RecyclerView
 * of TutorialDetailView rows. onCreateView must run before onActivityCreated, which installs the
 * adapter. onActivityCreated also sends back presses to navigateBack.
 */
package com.bralenor.driver.presentation.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.driver.R
import com.bralenor.driver.config.models.tutorial.TutorialItem
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.mobile.commons.presentation.CommonViewHolder
import app.binding.TutorialItemListBinding

class TutorialItemFragment : BaseToolbarFragment() {

    /**
     * Lazy, so the arguments are read on first use. requireArguments throws if the fragment has
     * none.
     */
    private val tutorialItem by lazy { TutorialItemFragmentArgs.fromBundle(requireArguments()).tutorialItem }
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TutorialItemListBinding

    /**
     * Item views are always TutorialDetailView, so the casts in bind and recycle hold.
     */
    private inner class TutorialItemAdapter(private val tutorialItem: TutorialItem) : RecyclerView.Adapter<CommonViewHolder>() {
        override fun getItemCount(): Int = tutorialItem.detail.size

        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            val tutorialDetailView = holder.itemView as TutorialDetailView
            tutorialDetailView.bind(tutorialItem.detail[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
            return CommonViewHolder(TutorialDetailView(parent.context))
        }

        /**
         * Forwards recycling to the row so the detail view can react when it leaves the screen.
         */
        override fun onViewRecycled(holder: CommonViewHolder) {
            (holder.itemView as TutorialDetailView).onViewRecycled()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.tutorialItemListView.adapter = TutorialItemAdapter(tutorialItem)

        // Passing the fragment as the LifecycleOwner ties the callback to its lifecycle. The
        // dispatcher removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { navigateBack() }
    }

    override val toolBarTitle: String get() = tutorialItem.title

    override val contentLayoutId: Int get() = R.layout.tutorial_item_list

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = TutorialItemListBinding.inflate(inflater, container, false)
        // Assigned before super.onCreateView runs. The fragment's view is whatever that super call
        // returns.
        childFragmentView = binding.root

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
