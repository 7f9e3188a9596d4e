/*
 * Shows a bottom sheet with a QR code panel that opens almost fully, tints its base by the current
 * theme, and opens a web page when the blue box is tapped. When the view is created it calls
 * adjustBrightness(1f), and onDismiss calls it with -1f. A login-status observer closes the sheet
 * once the user is logged out.
 */
package app.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.QrCodeDialogBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.util.extensions.adjustBrightness
import com.bralenor.driver.util.extensions.getWindowHeight
import com.bralenor.driver.util.extensions.observeLoginStatus
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class QrCodeBottomSheet : BottomSheetDialogFragment() {

    private var _binding: QrCodeDialogBinding? = null
    /**
     * Non-null view accessor, valid only between onCreateView and onDestroyView, because _binding
     * is null outside that span.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.peekHeight = getWindowHeight(requireContext()) - 10
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = QrCodeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Paired with adjustBrightness(1f) in onViewCreated, and reached on every dismissal path,
        // including the close button and logout.
        activity?.adjustBrightness(-1f)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {

            dialogQRclose.setOnClickListener {
                this@QrCodeBottomSheet.dismiss()
            }
            activity?.adjustBrightness(1f)
            activity?.observeLoginStatus { isLoggedIn ->
                if (!isLoggedIn) {
                    // Any exception from dismiss is caught and reported as a LOGOUT_PUSH analytics
                    // event and an info log, with an empty string when it has no message.
                    runCatching { dismiss() }.onFailure { e ->
                        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.LOGOUT_PUSH, e.message)
                        LogInstrumentation.i("LOGOUT_PUSH", e.message ?: "")
                    }
                }
            }
            val settingsHelper = AppContainer.settingsHelper
            // A theme text equal to the dark_theme string picks primary_ultra_dark, and any other
            // text picks primary_ultra_light_dark.
            val res = when(settingsHelper.getCurrentThemeText(requireContext())) {
                getString(R.string.dark_theme) -> {
                    R.color.primary_ultra_dark
                }
                else -> {
                    R.color.primary_ultra_light_dark
                }
            }

            dialogQRclose.setOnClickListener {
                this@QrCodeBottomSheet.dismiss()
            }

            dialogQRcodeBlueBox.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(getString(R.string.QR_ACCOMMOD_URL))
                startActivity(intent)
            }
            // With no context, null is assigned, which clears any background tint.
            dialogQRbase.backgroundTintList = context?.resources?.getColorStateList(res, null)
        }
    }

}
