/*
 * Shows the tutorial list screen. When the activity is created it shows a progress indicator,
 * reads the tutorial path and the market's primary language from AppContainer, and asks the view
 * model for the list. The observed LiveData then hides the progress and either fills the
 * RecyclerView or shows an error view whose action pops the back stack. Each row opens the
 * tutorial item screen for its own TutorialItem. The binding is created in onCreateView, so it
 * must exist before onActivityCreated or showError touch it.
 */
package com.bralenor.driver.presentation.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.binding.TutorialBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.config.models.tutorial.TutorialItem
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.driver.util.extensions.getMarketConfig
import com.bralenor.mobile.commons.presentation.CommonViewHolder
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.isNull
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule

class TutorialListFragment : BaseToolbarFragment() {

    private lateinit var binding: TutorialBinding
    private val viewModel: TutorialViewModel by viewModels()
    private val objectMapper by lazy {
        ObjectMapper()
            .registerModule(KotlinModule.Builder().build())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    override val toolBarTitle: String
        get() = getString(R.string.tutorial_list_title)

    override val contentLayoutId: Int
        get() = R.layout.tutorial

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        baseListener?.showProgress(getString(R.string.common_please_wait))
        val config = AppContainer.configRepository.config
        // If config is null, no fetch starts, but the observer below is still registered.
        config?.let {
            val path = config.paths.tutorial
            // A null, empty or whitespace-only path ends the setup here, so neither the observer
            // nor the back callback is registered.
            if (path.isNullOrBlank()) {
                baseListener?.hideProgress()
                showError()
                // Without a tutorial path there is nothing to observe
                return
            } else {
                val globalConfig = AppContainer.configRepository.globalConfig
                val market = AppContainer.sessionManager.market
                // The language is null when the global config or the market's config is absent,
                // and it is passed on unchanged.
                val marketConfig = globalConfig?.getMarketConfig(market!!)
                val primaryLanguage = marketConfig?.primaryLanguage
                viewModel.fetchTutorial(path, primaryLanguage)
            }
        }
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed even
        // if the fragment stays.
        viewModel.tutorialListLiveData.observe(viewLifecycleOwner) { tutorialList ->
            baseListener?.hideProgress()
            // A null list is treated as a failed load, and the progress has already been hidden
            // for both outcomes.
            if (tutorialList.isNull()) {
                showError()
            } else {
                binding.tutorialErrorView.gone()
                // Each emission builds a new adapter, replacing any list shown before.
                binding.tutorialListView.adapter = TutorialListAdapter(tutorialList!!)
            }
        }
        // Registering with this fragment as owner removes the callback once the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { navigateBack() }
    }

    override fun onBackButtonPressed() {
        // The flags change only when cameFromWelcome is set: it becomes false and cameFromTutorial
        // flips, so false becomes true and true becomes false.
        if (TutorialWelcomeFragment.cameFromWelcome) {
            TutorialWelcomeFragment.cameFromWelcome = false
            TutorialWelcomeFragment.cameFromTutorial = !TutorialWelcomeFragment.cameFromTutorial
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TutorialBinding.inflate(inflater, container, false)
        // This is set before the super call, whose result is returned as the fragment's view.
        childFragmentView = binding.root
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun showError() {
        binding.tutorialErrorView.apply {
            visible()
            bind(
                R.color.red,
                R.string.common_contact_msg,
                R.string.check_connection_title, R.string.common_try_again
            ) {
                // The error action leaves this screen rather than retrying the fetch.
                AppContainer.navHostHelper.popBackStackByActivity()
            }
        }
    }

    inner class TutorialListAdapter(private val tutorialList: List<TutorialItem>) :
        RecyclerView.Adapter<CommonViewHolder>() {
        override fun getItemCount(): Int = tutorialList.size

        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            val tutorial = tutorialList[position]
            // This cast holds because onCreateViewHolder only ever creates TutorialListItemView.
            val tutorialListItemView = holder.itemView as TutorialListItemView
            // The listener is reset on every bind, so a recycled row opens the tutorial it
            // currently shows.
            tutorialListItemView.setOnSingleClickListener {
                AppContainer.navHostHelper.navigateByActivity(
                    TutorialNavDirections.actionToTutorialItemFragment(tutorial)
                )
            }
            tutorialListItemView.bind(tutorial.iconUrl, tutorial.title)
        }

        /**
         * All rows use one view type, so viewType is ignored.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CommonViewHolder = CommonViewHolder(TutorialListItemView(parent.context))
    }

}
