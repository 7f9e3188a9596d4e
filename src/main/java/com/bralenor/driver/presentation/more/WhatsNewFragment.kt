/*
 * Shows the release notes for the installed version: the version number, the update date, a
 * version header and body, and a bug fixes section. When it is created, it first tells the session
 * manager that the notes were displayed, then fills each text from string resources. It chooses a
 * separate body for the US market when the session says so. A header whose resolved text is empty
 * is hidden, while the bodies stay visible. The layout is inflated and handed to the base class in
 * onCreateView, before onActivityCreated fills it.
 */
package com.bralenor.driver.presentation.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.driver.util.toLocalDate
import app.binding.WhatsNewBinding

class WhatsNewFragment : BaseToolbarFragment() {

    private lateinit var binding: WhatsNewBinding

    override val toolBarTitle: String get() = getString(R.string.main_menu_whats_new)

    override val contentLayoutId: Int get() = R.layout.whats_new

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(AppContainer) {
            // Recorded as displayed before any text is filled in.
            sessionManager.onWhatsNewDisplayed()
            binding.whatsNewVersionTextView.text = getString(R.string.app_full_version, deviceDataSource.appVersionNumber)
            // The fixed release date is formatted for the device with toLocalDate.
            binding.whatsNewVersionUpdatedDateView.text = getString(R.string.whats_new_version_updated_date, RELEASE_DATE.toLocalDate(requireContext()))
            binding.whatsNewVersionHeaderView.text = getString(R.string.whats_new_version_header, deviceDataSource.appVersionNumber)
            // The US market and other markets read different body resources.
            binding.whatsNewVersionBodyView.text = if (sessionManager.isUSMarket) getString(R.string.whats_new_us_body) else getString(R.string.whats_new_body)
            binding.whatsNewBugsHeaderView.text = getString(R.string.whats_new_bugs_header)
            binding.whatsNewBugsBodyView.text = getString(R.string.whats_new_bugs_body)
            // Only the headers are hidden when empty; the bug body stays visible even if its text
            // is empty.
            if (binding.whatsNewBugsHeaderView.text.isNullOrEmpty()) {
                binding.whatsNewBugsHeaderView.visibility = View.GONE
            }
            if (binding.whatsNewVersionHeaderView.text.isNullOrEmpty()) {
                binding.whatsNewVersionHeaderView.visibility = View.GONE
            }
        }
        // Back presses go to navigateBack while this fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WhatsNewBinding.inflate(inflater, container, false)
        // Must be set before the base onCreateView, which builds the screen around it.
        childFragmentView = binding.root
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * Fixed text, not derived from appVersionNumber, so it stays the same while the version
         * number changes.
         */
        private const val RELEASE_DATE = "07-15-2024"
    }
}
