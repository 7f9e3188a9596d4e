/*
 * Shows one library's name with its license text below it, and a tap on the row opens or hides
 * that text. bind fills both texts, getting the license from the shared library repository. It
 * also wires the row's click to toggleLicenseVisibility, which keeps the divider in the same
 * visibility state as the license text.
 */
package com.bralenor.driver.presentation.more

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible
import app.binding.LicensesBinding
import library.ExternalLibrary

class LicenseItemView(context: Context) : LinearLayout(context) {

    private val binding: LicensesBinding = LicensesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Flips the license text between visible and gone, then copies the new state to the divider so
     * that both change together. For example, a visible text becomes gone and the divider also
     * becomes gone.
     */
    private fun toggleLicenseVisibility(){
        if (binding.licensesLibraryTextView.visibility == VISIBLE) {
            binding.licensesLibraryTextView.gone()
        } else {
            binding.licensesLibraryTextView.visible()
        }
        binding.licensesLibraryDividerView.visibility = binding.licensesLibraryTextView.visibility
    }

    /**
     * Sets both texts for one library but leaves the license text's visibility as the layout or an
     * earlier toggle left it.
     */
    fun bind(library: ExternalLibrary) {
        binding.licensesTextView.text = library.name
        binding.licensesLibraryTextView.text = AppContainer.libraryRepository.getLicense(library)
        binding.licensesConstraintLayout.setOnSingleClickListener {
            toggleLicenseVisibility()
        }
    }
}
