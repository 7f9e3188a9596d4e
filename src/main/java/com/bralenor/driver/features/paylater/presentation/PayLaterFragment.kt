package com.bralenor.driver.features.paylater.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.bralenor.driver.util.extensions.observeFlow
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import designsystem.theme.AppTheme

/**
 * The pay-later sheet that MapFragment opens once an order is locked: it shows [PayLaterScreen]
 * for the order set on the activity's [PayLaterViewModel] and calls back when the order is
 * completed.
 */
class PayLaterFragment : BottomSheetDialogFragment() {

    private val viewModel by activityViewModels<PayLaterViewModel>()
    private var onDone: (() -> Unit)? = null

    fun show(fragmentManager: FragmentManager, onDone: () -> Unit) {
        this.onDone = onDone
        show(fragmentManager, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                PayLaterScreen(viewModel, onCloseClick = ::dismiss, dialogDrag = ::onStateChanged)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.actions.observeFlow(viewLifecycleOwner, ::handleAction)
        viewModel.onCreate()
    }

    private fun handleAction(action: PayLaterViewModel.PayLaterAction) {
        if (action == PayLaterViewModel.PayLaterAction.CompleteOrder) {
            onDone?.invoke()
        }
        dismiss()
    }

    /** The sheet may be dragged down only while its content is scrolled to the top. */
    private fun onStateChanged(isDraggable: Boolean) {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = isDraggable
    }

    companion object {
        const val TAG = "PayLaterFragment"
    }
}
