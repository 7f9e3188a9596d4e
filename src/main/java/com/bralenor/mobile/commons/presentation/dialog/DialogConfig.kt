package com.bralenor.mobile.commons.presentation.dialog

/** The dialog description the dialogs are built from: the same type as [BaseDialogType]. */
typealias DialogConfig = BaseDialogType
