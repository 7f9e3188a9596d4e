/*
 * Shows theme options as radio buttons and reports the one the user picks. onViewCreated hides the
 * primary button, styles the secondary one, reads the options from the "THEME" argument, adds one
 * button per option and then listens for a change. A pick updates that option's isChecked, passes
 * it to listener and closes the dialog.
 */
package app.theme

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.bralenor.mobile.commons.R
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.util.extensions.color
import com.bralenor.mobile.commons.util.extensions.getStringText
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.visible
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton

class ThemeDialogFragment() : BaseDialogFragment() {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<MaterialButton>(com.bralenor.mobile.commons.R.id.primaryButton).gone()
    view.findViewById<MaterialButton>(com.bralenor.mobile.commons.R.id.secondaryButton).apply {
      setTextColor(resources.color(R.color.commons_dialog_button_text_color))
      setBackgroundColor(resources.color(R.color.commons_dialog_button_tint_color))
    }
    // Throws if the fragment has no arguments or no list is stored under "THEME".
    val themes: List<ThemeOption> = arguments!!.getParcelableArrayList<ThemeOption>("THEME")!!
    setup(themes)
    addOnCheckedChangeListener(themes)
  }

  private fun setup(themes: List<ThemeOption>) {
    val radioGroup = requireView().findViewById<RadioGroup>(R.id.themeRadioGroup).apply {
      visible()
    }
    themes.forEach { theme ->
      MaterialRadioButton(radioGroup.context).apply {
        text = theme.name
        isChecked = theme.isChecked
      }.also(radioGroup::addView)
    }
  }

  private fun addOnCheckedChangeListener(themes: List<ThemeOption>) {
    val radioGroup = requireView().findViewById<RadioGroup>(R.id.themeRadioGroup)
    radioGroup.setOnCheckedChangeListener { _, _ ->
      val radioButton = radioGroup.findViewById<MaterialRadioButton>(radioGroup.checkedRadioButtonId)
      // The buttons keep no link to their options, so the option is found by matching the label
      // text. With duplicate names the first match wins, and when nothing matches the change is
      // ignored.
      val theme = themes.find { theme -> theme.name == radioButton.getStringText() } ?: return@setOnCheckedChangeListener
      theme.isChecked = radioButton.isChecked
      listener?.onThemeClicked(theme)
      dismissAllowingStateLoss()
    }
  }
}
