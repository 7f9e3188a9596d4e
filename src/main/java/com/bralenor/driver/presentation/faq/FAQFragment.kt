/*
 * Shows the FAQ list as a screen under the shared toolbar base class. The view binding is inflated
 * in onCreateView and handed to the base class as its child content. Once the activity exists,
 * onActivityCreated reads the FAQ path from the app config and asks the view model to fetch it in
 * the market's primary language. It then observes the result, either filling a RecyclerView
 * adapter or showing the error panel. Each row is a FAQItemView that reports its expansion back to
 * this fragment, which then scrolls the list to that row.
 */
package com.bralenor.driver.presentation.faq

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.binding.FaqBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.config.models.faq.FAQItem
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.driver.util.extensions.getMarketConfig
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.isNull
import com.bralenor.mobile.commons.util.extensions.visible

class FAQFragment : BaseToolbarFragment(), FAQItemView.OnExpandedListener {

    override val contentLayoutId: Int get() = R.layout.faq

    override val toolBarTitle: String get() = getString(R.string.app_faq)

    private val viewModel: FAQViewModel by viewModels()

    private lateinit var binding: FaqBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        baseListener?.showProgress(getString(R.string.fetching_faq))

        val appContainer = AppContainer
        val config = appContainer.configRepository.config
        // With no config loaded, no fetch is started, yet the observer below is still registered
        // and the progress indicator stays until it emits.
        if (config != null) {
            val faqPath = config.paths.FAQ

            // A null or blank path ends setup here, so on that path neither the observer nor the
            // back-press callback is registered.
            if (faqPath.isNullOrBlank()) {
                baseListener?.hideProgress()
                showError()
                return
            } else {
                val globalConfig = appContainer.configRepository.globalConfig
                val market = appContainer.sessionManager.market
                val marketConfig = globalConfig?.getMarketConfig(market!!)
                viewModel.fetchFAQ(faqPath, marketConfig?.primaryLanguage)
            }
        }

        viewModel.faqListLiveData.observe(viewLifecycleOwner) { faqList: List<FAQItem>? ->
            baseListener?.hideProgress()
            // A null list is shown as an error; any non-null list, even an empty one, hides the
            // error panel and fills the adapter.
            if (faqList.isNull()) {
                showError()
            } else {
                binding.faqErrorView.gone()
                binding.faqRecyclerView.adapter = FAQAdapter(faqList!!)
            }
        }

        // Tying the callback to this fragment keeps it active only while the fragment's lifecycle
        // is at least started, so back presses outside this screen are not routed to navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FaqBinding.inflate(inflater, container, false)
        // childFragmentView is assigned before the super call, which returns the view actually
        // used for this fragment.
        childFragmentView = binding.root

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onExpanded(position: Int) {
        // Scrolling is posted 250 ms later so the expanded row has time to lay out at its new
        // height first.
        binding.faqRecyclerView.postDelayed({
            binding.faqRecyclerView.scrollToPosition(position)
        }, 250)
    }

    private inner class FAQAdapter(
        private val faqList: List<FAQItem>
    ) : RecyclerView.Adapter<FAQAdapter.FAQViewHolder>() {

        inner class FAQViewHolder(context: Context) : RecyclerView.ViewHolder(FAQItemView(context, this@FAQFragment))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FAQViewHolder = FAQViewHolder(parent.context)

        override fun getItemCount(): Int = faqList.size

        override fun onBindViewHolder(holder: FAQViewHolder, position: Int) {
            with(holder) {
                // onCreateViewHolder always creates a FAQItemView, so itemView is always one here.
                with(itemView as FAQItemView) {
                    val faqItem = faqList[position]
                    bind(faqItem, position)
                }
            }
        }
    }

    private fun showError() {
        with(binding.faqErrorView) {
            visible()
            bind(
                R.color.red,
                R.string.faq_error_title,
                R.string.faq_error_msg,
                R.string.try_again
            ) {
                // The try-again button only pops the back stack, leaving this screen rather than
                // starting a new fetch.
                AppContainer.navHostHelper.popBackStackByActivity()
            }
        }
    }
}
