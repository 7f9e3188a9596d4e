/*
 * Shows a toolbar screen listing the external libraries held by the app's library repository, one
 * LicenseItemView per entry. The fragment inflates its own list binding and hands its root to the
 * base toolbar fragment as childFragmentView before calling the base onCreateView. It then
 * attaches the adapter and routes the back button to navigateBack once the activity exists.
 */
package com.bralenor.driver.presentation.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.driver.util.extensions.DriverViewHolder
import app.binding.LicensesListBinding

/**
 * Displays third party libraries/licenses used to power this application.
 */
class LicensesFragment : BaseToolbarFragment() {

    private lateinit var binding: LicensesListBinding

    override val contentLayoutId: Int
        get() = R.layout.licenses

    override val toolBarTitle: String get() = getString(R.string.settings_text_about_third_party_licenses)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = LicensesListBinding.inflate(inflater, container, false)
        // Assigned before the base onCreateView runs, and the view that call returns is what this
        // fragment returns.
        childFragmentView = binding.root
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.licensesRecyclerView.adapter = LicensesAdapter()
        // Passing this fragment as the lifecycle owner removes the callback once the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }
    }

    private inner class LicensesAdapter : RecyclerView.Adapter<DriverViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder =
            DriverViewHolder(LicenseItemView(parent.context))

        /**
         * Count and bind each read the repository list anew, so they agree only while that list
         * stays unchanged.
         */
        override fun getItemCount(): Int = AppContainer.libraryRepository.getExternalLibraries().size

        override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
            val view = holder.itemView as LicenseItemView
            view.bind(AppContainer.libraryRepository.getExternalLibraries()[position])
        }
    }
}
