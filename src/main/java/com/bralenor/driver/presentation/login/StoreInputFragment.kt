/*
 * Collects a market and a store number, validates both, and stores them in the session manager. It
 * then fetches the market config and asks StoreInputViewModel for the store's sign-in
 * configuration. The view model's authConfigurationLiveData answers: an error shows a dialog, and
 * any other settled state decides whether OpenID Connect is used before navigating to login. The
 * progress overlay shown on save is hidden only by that answer.
 */
package com.bralenor.driver.presentation.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.StoreInputBinding
import app.util.getDisplayName
import app.util.getMarketList
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.common.BaseDriverFragment
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationDto
import com.bralenor.driver.protocol.auth.dto.AuthConfigurationState
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.showDialog
import com.bralenor.driver.viewmodels.StoreInputViewModel
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible
import kotlinx.coroutines.launch

/**
 * Where the driver picks the market and types the store number. Saving keeps both in the session,
 * loads that market's config and the store's sign-in configuration, then goes on to sign-in.
 */
class StoreInputFragment : BaseDriverFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that window.
     */
    private var _binding: StoreInputBinding? = null
    private val binding get() = _binding!!
    private val viewModel by viewModels<StoreInputViewModel>()

    /** The markets of the global config: API name to display name. */
    private var markets: List<Pair<String, String>> = emptyList()
    /**
     * Holds the market's API name, not its display name; it is null until picked or restored from
     * the session.
     */
    private var selectedMarket: String? = null

    override val layoutId: Int
        get() = R.layout.store_input

    /**
     * There is no presenter to attach.
     */
    override fun onAttachedPresenter(savedInstanceState: Bundle?) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StoreInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        markets = getMarketList(resources)
        selectedMarket = AppContainer.sessionManager.market
        with(binding) {
            marketTextInputLayout.hint = getString(R.string.store_input_market_hint)
            storeTextInputLayout.hint = getString(R.string.store_input_store_hint)
            storeInputSaveButton.text = getString(R.string.store_input_save)
            // The adapter lists the display names in the same order as markets, so a clicked
            // position indexes back into markets.
            marketAutoCompleteTextView.setAdapter(
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, markets.map { it.second })
            )
            marketAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                selectedMarket = markets[position].first
                marketTextInputLayout.error = null
            }
            // Passing false as the filter flag fills in the saved market without opening or
            // filtering the dropdown.
            selectedMarket?.let { marketAutoCompleteTextView.setText(getDisplayName(it, resources), false) }
            storeTextInput.setText(AppContainer.sessionManager.storeId)
            storeInputSelectionView.text = getString(R.string.store_input_selection)
            // The debug settings entry is offered only in debug builds.
            if (AppContainer.deviceDataSource.isDebugBuild()) storeInputSettingsButton.visible() else storeInputSettingsButton.gone()
            storeInputSettingsButton.setOnSingleClickListener {
                AppContainer.navHostHelper.navigateByActivity(
                    StoreInputNavDirections.actionLogistoreInputFragmentToDebugSettingsFragment()
                )
            }
            storeInputSaveButton.setOnSingleClickListener(::onSaveClicked)
        }
        // Bound to the view lifecycle, so answers arriving after the view is destroyed are not
        // delivered.
        viewModel.authConfigurationLiveData.observe(viewLifecycleOwner, ::onAuthConfigurationLoaded)
    }

    private fun onSaveClicked() {
        val market = selectedMarket
        // Surrounding spaces are dropped, and a null text becomes empty; for example, " 1234 " is
        // saved as "1234".
        val storeId = binding.storeTextInput.text?.toString()?.trim().orEmpty()
        // Both errors are set before the early return, so the two missing fields are flagged
        // together.
        binding.marketTextInputLayout.error = if (market == null) getString(R.string.store_input_market_required) else null
        binding.storeTextInputLayout.error = if (storeId.isEmpty()) getString(R.string.store_input_store_required) else null
        if (market == null || storeId.isEmpty()) return

        // Compared before the session is overwritten; the remote config is only re-selected when
        // the market actually changes.
        val marketChanged = market != AppContainer.sessionManager.market
        AppContainer.sessionManager.market = market
        AppContainer.sessionManager.storeId = storeId
        // Hidden again only in onAuthConfigurationLoaded, on ERROR or a settled state.
        baseListener?.showProgress()
        if (marketChanged) AppContainer.remoteConfigDataSource.onMarketSelected(requireActivity().application)
        viewModel.updateLDConfigs(storeId)
        // The market config fetch completes before the auth configuration load starts. Both run in
        // the view's scope and are cancelled if the view goes away.
        viewLifecycleOwner.lifecycleScope.launch {
            AppContainer.configRepository.fetchMarketConfig()
            viewModel.loadAuthConfiguration(market, storeId)
        }
    }

    private fun onAuthConfigurationLoaded(authConfiguration: AuthConfigurationDto) {
        when (authConfiguration.state) {
            // LOADING keeps the progress overlay up.
            AuthConfigurationState.LOADING -> Unit
            AuthConfigurationState.ERROR -> {
                baseListener?.hideProgress()
                showDialog(DialogType.CONFIG_FAILED)
            }
            else -> {
                baseListener?.hideProgress()
                AppContainer.sessionManager.setUseOpenIdConnect(authConfiguration.state == AuthConfigurationState.AAD)
                AppContainer.navHostHelper.navigateByActivity(StoreInputNavDirections.actionStoreInputFragmentToLoginFragment())
            }
        }
    }
}
