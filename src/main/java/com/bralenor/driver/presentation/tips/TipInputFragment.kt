/*
 * Shows the screen where a driver enters or edits the tip for one order, or an error screen when
 * no tip record exists for it. The lazily loaded `tip` decides everything: `contentLayoutId`,
 * `onCreateView` and `onViewCreated` each branch on whether it is null. On the input path,
 * `TipEntryViewModel` is built from that tip, and its LiveData fill the totals and enable the save
 * button. Saving follows one fixed order: log analytics, then complete the delivery or mark the
 * tip as edited, save, pop back, and clear the external-navigation flag. A map-app survey runs
 * alongside the save and is reported with it.
 */
package com.bralenor.driver.presentation.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.allViews
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.navArgs
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AdobeEventNames
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.getAddress
import com.bralenor.driver.util.extensions.getLast3DigitOrderNumber
import com.bralenor.driver.util.extensions.getOnlineTip
import com.bralenor.driver.util.extensions.getOrderTotal
import com.bralenor.driver.util.extensions.getTotalPaid
import com.bralenor.mobile.commons.presentation.dialog.picker.AppData
import com.bralenor.mobile.commons.util.extensions.hideKeyboard
import com.bralenor.mobile.commons.util.extensions.isNotNull
import com.bralenor.mobile.commons.util.extensions.isNull
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import app.binding.TipInputScreenBinding as TipInputBinding
import app.binding.TipNotFoundBinding
import java.math.BigDecimal
import timber.log.Timber
import app.util.getFormatWithCurrency

class TipInputFragment : BaseToolbarFragment() {

    private var fragmentTipInputBinding: TipInputBinding? = null
    private val args: TipInputFragmentArgs by navArgs()
    /**
     * Loaded once per fragment instance, on first read. Here that is `contentLayoutId` or
     * `onCreateView`, or the view model factory, whichever runs first. A null value selects the
     * not-found path in every method.
     */
    val tip: TipDto? by lazy { loadTip() }
    /**
     * The factory passes `tip` into the view model, so creating the view model also triggers the
     * tip lookup.
     */
    private val viewModel: TipEntryViewModel by viewModels { createViewModelFactory() }
    private val tipNotFoundViewModel: TipsViewModel by viewModels()
    /**
     * Inflated without a parent, and only ever used when `tip` is null.
     */
    private val fragmentTipNotFoundBinding by lazy {
        TipNotFoundBinding.inflate(layoutInflater)
    }
    /**
     * Text of the chosen map-app radio button, sent with the survey event. It is empty until a
     * choice is made and is reset to empty when the range option is unchecked.
     */
    private var mapSelected: String = ""

    /**
     * Branches on the same lazy `tip` as `onCreateView`, so the layout id always matches the
     * binding that was inflated.
     */
    override val contentLayoutId: Int
        get() = if (tip != null) {
            R.layout.tip_input
        } else {
            R.layout.tip_not_found
        }

    override val toolBarTitle: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The child view is picked before delegating to the base class's `onCreateView`.
        if (tip.isNull()) {
            childFragmentView = fragmentTipNotFoundBinding.root
        } else {
            // The third argument is false, so the view is inflated without being attached to
            // `container`.
            fragmentTipInputBinding = TipInputBinding.inflate(inflater, container, false)
            childFragmentView = fragmentTipInputBinding?.root
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered on both paths. On the not-found path `fragmentTipInputBinding`
        // stays null, so every setter they call does nothing.
        addObservers()
        if (tip.isNull()) {
            // The order is looked up by the same GUID, so the toolbar can still show its number
            // and address when no tip exists.
            tipNotFoundViewModel.order = (AppContainer.orderRepository.getOrderByGUID(args.pulseOrderGuid))
            baseBinding.baseToolbar.title = getString(
                R.string.tip_order_title,
                tipNotFoundViewModel.getOrderNumber(),
                tipNotFoundViewModel.getAddress(),
            )
            fragmentTipNotFoundBinding.tipNotFoundErrorView.bind(
                iconTintId = R.color.red,
                titleId = R.string.tip_not_found_title,
                messageId = R.string.tip_not_found_message,
                buttonTextId = R.string.ok,
            ) {
                // The OK button runs the normal save flow. With no input binding, the survey event
                // and `saveTip` are skipped, but delivery completion or the edited flag and the
                // back navigation still happen.
                onSaveOrContinueButtonClicked()
            }
        } else {
            fragmentTipInputBinding?.let { tipInputBinding ->
                tip?.let { tip ->
                    baseBinding.baseToolbar.title = getString(
                        R.string.tip_order_title,
                        tip.getLast3DigitOrderNumber(),
                        tip.getAddress(),
                    )
                    tipInputBinding.tipInputSaveButton.setOnSingleClickListener {
                        onSaveOrContinueButtonClicked()
                    }
                }
            }
            setupUI()
        }
    }

    private fun addObservers() {
        viewModel.onlineTipAmount.observe(viewLifecycleOwner) { setOtherPaidText(it) }
        viewModel.tipTotal.observe(viewLifecycleOwner) { setTipTotalText(it) }
        viewModel.totalPaidAmount.observe(viewLifecycleOwner) { setTotalPaidText(it) }
        viewModel.saveButtonEnabled.observe(viewLifecycleOwner) { setSaveButtonEnabled(it) }
    }

    private fun setOtherPaidText(decimal: BigDecimal?) {
        fragmentTipInputBinding?.tipInputOtherPaidView?.text = decimal?.getFormatWithCurrency()
    }

    private fun setTipTotalText(decimal: BigDecimal?) {
        fragmentTipInputBinding?.tipInputTipTotalView?.text = decimal?.getFormatWithCurrency()
    }

    private fun setTotalPaidText(decimal: BigDecimal?) {
        fragmentTipInputBinding?.tipInputTotalPaidView?.text = decimal?.getFormatWithCurrency()
    }

    private fun setSaveButtonEnabled(enabled: Boolean?) {
        // A null value from the LiveData is treated as disabled.
        fragmentTipInputBinding?.tipInputSaveButton?.isEnabled = enabled ?: false
    }

    /**
     * When `inputCurrentTip` is true, the current tip is tried first, and today's tip is used only
     * if that returns null. When it is false, only today's tip is looked up. Both lookups use
     * `pulseOrderGuid`.
     */
    private fun loadTip(): TipDto? {
        return (if (args.inputCurrentTip) {
            AppContainer.tipRepository.findCurrentTipByGUID(args.pulseOrderGuid)
        } else {
            null
        } ?: AppContainer.tipRepository.findTodayTipByGUID(args.pulseOrderGuid))
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            TipEntryViewModel(tip, args.inputCurrentTip)
        }
    }

    /**
     * Steps run in this order: hide the keyboard, send analytics, update the repository, save, pop
     * the back stack, then clear the navigation flag. `rangeShown` comes from the first survey
     * radio. `defaultMapSetting` is the first map package name, or empty when there is none.
     */
    private fun onSaveOrContinueButtonClicked() {
        view?.hideKeyboard()
        AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.ENTER_TIP)
        fragmentTipInputBinding?.let {
            AppContainer.analyticsExecutor.trackTipsSurveyEvent(
                eventName = AnalyticsEventName.TIPS_SURVEY,
                pulseOrderGuid = tip?.pulseOrderGuid,
                rangeShown = it.tipInputRadioSurveyFirstTwo.isChecked,
                mapSelected = mapSelected,
                defaultMapSetting = AppContainer.deviceDataSource.getMapAppPackageNames().firstOrNull() ?: "",
            )
        }
        // Entering the current tip completes the delivery. Otherwise the tip is being edited, so
        // the repository is flagged instead.
        if (args.inputCurrentTip) {
            AppContainer.etaRepository.completeDelivery()
        } else {
            AppContainer.tipRepository.tipEdited = true
        }
        fragmentTipInputBinding?.let {
            // The tip is saved only when the input screen was inflated.
            if (it.isNotNull()) viewModel.saveTip()
        }
        AppContainer.navHostHelper.popBackStackByActivity()
        // `setupUI` shows the address survey only while this flag is true, so clearing it hides
        // the survey until the flag is set again.
        AppContainer.sessionManager.externalNavigationPressed = false
    }

    /**
     * A failed cast is logged and leaves `mapSelected` unchanged. That covers an id that is not a
     * RadioButton, or no view at all for the id.
     */
    private fun onMapAppSelected(view: RadioGroup, id: Int) {
        runCatching {
            val publisher = view.findViewById<View>(id) as RadioButton
            mapSelected = publisher.text.toString()
        }.onFailure {
            Timber.d("Maps Survey", "Failed to found selected app")
        }
    }

    // True when no radio button in the survey group already shows this app's name
    private fun TipInputBinding.shouldAddMapItem(
        nextItem: AppData,
    ): Boolean = !tipInputRadioSurveySecond.allViews.any {
        (it as? RadioButton)?.text == nextItem.appName
    }

    private fun setupUI() {
        fragmentTipInputBinding?.let { tipInputBinding ->
            tipInputBinding.tipInputOrderTotalView.text =
                viewModel.tip?.getOrderTotal().getFormatWithCurrency()
            // The read-only label and value appear only when total paid is not editable. The
            // editable container below is shown in the opposite case.
            tipInputBinding.tipInputTotalPaidLabelView.visibility =
                if (!viewModel.totalPaidEditable) View.VISIBLE else View.GONE
            tipInputBinding.tipInputTotalPaidView.run {
                visibility = if (!viewModel.totalPaidEditable) View.VISIBLE else View.GONE
                text = viewModel.tip?.getTotalPaid()?.getFormatWithCurrency()
            }
            tipInputBinding.tipInputSaveButton.text = getText(viewModel.saveButtonStringId)
            inflateCashTip(
                tipInputBinding.tipInputCashContainer,
                viewModel.cashTipViewModel.apply {
                    // The cash tip field starts with the tip's existing cash amount, formatted as
                    // currency.
                    inputText = viewModel.tip?.cashTipAmount.getFormatWithCurrency()
                },
            )
            // Electronic tip inputs appear only when the online tip is zero or negative; a null
            // online tip skips them too. For example, an online tip of 3.00 hides them, and 0.00
            // shows them.
            tip?.getOnlineTip()?.let { onlineTip ->
                if (onlineTip <= BigDecimal.ZERO) {
                    inflateElectronicTips(
                        tipInputBinding.tipInputElectronicTipContainer,
                        viewModel.electronicTipViewModels,
                    )
                }
            }
            inflateTotalPaid(
                tipInputBinding.tipInputTotalPaidContainer.apply {
                    visibility =
                        if (viewModel.totalPaidEditable) View.VISIBLE else View.GONE
                },
                viewModel.totalPaidViewModel.apply {
                    // The editable total-paid field starts with the tip's current total paid.
                    inputText = viewModel.tip?.getTotalPaid().getFormatWithCurrency()
                },
                viewModel.totalPaidEditable,
            )
            // The survey is visible only when both session flags are true.
            tipInputBinding.tipInputAddressSurvey.visibility =
                if (AppContainer.sessionManager.isShouldShowSurveyTips &&
                    AppContainer.sessionManager.externalNavigationPressed
                ) View.VISIBLE
                else View.GONE

            // Each installed map app gets a radio button whose id is its list index: 0, 1 and so
            // on. A button is skipped when the group already holds one with the same app name, so
            // duplicate names appear once.
            AppContainer.deviceDataSource.getInstalledMapApps()
                .forEachIndexed { index, appData ->
                    val button = RadioButton(tipInputBinding.tipInputTotalPaidContainer.context)
                    button.id = index
                    button.text = appData.appName
                    if (tipInputBinding.shouldAddMapItem(appData)) {
                        tipInputBinding.tipInputRadioSurveySecond.addView(button)
                    }
                }

            // Checking the range option reveals the map-app list and attaches `onMapAppSelected`.
            // Unchecking hides the list and clears `mapSelected`, so the survey then reports no
            // map choice.
            tipInputBinding.tipInputRadioSurveyFirstTwo.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    tipInputBinding.tipInputRadioSurveySecondTitle.visibility = View.VISIBLE
                    tipInputBinding.tipInputRadioSurveySecond.visibility = View.VISIBLE
                    tipInputBinding.tipInputRadioSurveySecond.setOnCheckedChangeListener(::onMapAppSelected)
                } else {
                    tipInputBinding.tipInputRadioSurveySecondTitle.visibility = View.GONE
                    tipInputBinding.tipInputRadioSurveySecond.visibility = View.GONE
                    mapSelected = ""
                }
            }
        }
    }
}
