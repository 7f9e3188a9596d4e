/*
 * Presents a non-draggable prompt with a try-it-out button and a later button, each of which
 * closes the sheet and then notifies the optional listener. Showing goes through safeShow, which
 * checks a flag shared by all instances.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.AwarenessDialogBinding
import com.bralenor.driver.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TryOutBottomSheet(val listener: Listener? = null) : BottomSheetDialogFragment() {
    private var _binding: AwarenessDialogBinding? = null
    private val binding get() = _binding!!

    interface Listener {
        fun onTryOutClicked()
        fun onLaterClicked()
    }

    private fun disableDialogDrag() {
        val dialog = requireDialog() as BottomSheetDialog
        dialog.behavior.isDraggable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AwarenessDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // Set on every view destruction, whichever button was pressed, or none.
        laterButtonClicked = true
        super.onDestroyView()
    }

    // Intentionally does not call super, so no state is saved.
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireDialog succeeds here because the dialog is created before the view. Once dragging
        // is off, a swipe cannot close the sheet.
        disableDialogDrag()
        binding.run {
            // Dismiss comes before the callback, and with a null listener the click only closes
            // the sheet.
            tryItOut.setOnClickListener { dismiss(); listener?.onTryOutClicked() }
            laterButton.setOnClickListener { dismiss(); listener?.onLaterClicked() }
        }

    }

    fun safeShow(supportFragmentManager: FragmentManager, tag: String?) {
        // don't show if:
        //  - it has been shown previously
        //  - state is saved
        //  - fragment manager is destroyed
        if (shouldShow && !supportFragmentManager.isStateSaved && !supportFragmentManager.isDestroyed) {
            show(supportFragmentManager, tag)
            // Cleared only after show is called, so a skipped attempt leaves the sheet eligible
            // for a later one.
            shouldShow = false
        }
    }

    companion object {
        /**
         * Companion state is shared by every instance, and this file never sets it back to true.
         */
        var shouldShow: Boolean = true
        var laterButtonClicked = false
    }

}
