/*
 * Opens, dismisses and checks dialog fragments from a Fragment, which uses its child fragment
 * manager, or from an activity, which uses its support fragment manager. Most show functions build
 * a dialog fragment, optionally attach their own arguments to it, and pass it to the private
 * showDialog at the bottom. That function skips the dialog when the activity is missing or
 * finishing, or when a fragment is already tagged with the dialog type's name. Otherwise it adds
 * the type, text and regex arguments and shows the dialog under that name. Dismissal and the open
 * checks find dialogs by that same tag.
 */
package com.bralenor.driver.util.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.messaging.NewMessageBottomSheet
import com.bralenor.driver.presentation.profile.ProfileEditDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.CheckBoxDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.EditableDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.TextDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.WarningDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.list.ListDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.permission.v2.PermissionDialogFragmentV2
import com.bralenor.mobile.commons.presentation.dialog.picker.AppData
import com.bralenor.mobile.commons.presentation.dialog.picker.AppPickerDialogFragment
import com.bralenor.mobile.commons.util.extensions.TAG
import com.bralenor.mobile.commons.util.extensions.isNotNull
import app.theme.ThemeDialogFragment
import java.util.ArrayList

/**
 * A Fragment's activity is null when the fragment is detached, and showDialog then shows nothing.
 */
fun Fragment.showDialog(dialogType: DialogType) =
    showDialog(childFragmentManager, activity, dialogType, BaseDialogFragment())

fun FragmentActivity.showDialog(dialogType: DialogType) =
    showDialog(supportFragmentManager, this, dialogType, BaseDialogFragment())

fun Fragment.showWarningDialog(dialogType: DialogType) =
    showDialog(childFragmentManager, activity, dialogType, WarningDialogFragment())

fun Fragment.showPermissionsDialog() {
    val args = bundleOf(
        "APP_NAME" to getString(R.string.app_name),
        "PERMISSIONS" to AppContainer.deviceDataSource.getAllPermissions()
    )
    // The arguments are set inside apply before showDialog runs, so showDialog adds the dialog
    // keys to this bundle instead of replacing it.
    showDialog(
        childFragmentManager, activity,
        DialogType.PERMISSION_REQUEST, PermissionDialogFragmentV2().apply {
            arguments = args
        }
    )
}

fun Fragment.showMapPickerDialog() = showAppPickerDialog(AppContainer.deviceDataSource.installedMapApps)

/**
 * Shown directly, without the finishing or already-open checks that showDialog makes, and tagged
 * with the literal "TAG".
 */
fun Fragment.showNewMessageDialog() = NewMessageBottomSheet().show(childFragmentManager, "TAG")

fun Fragment.showThemeDialog(dialogType: DialogType) {
    val args = bundleOf(
        "THEME" to AppContainer.settingsHelper.getAllTheme(requireContext())
    )
    showDialog(
        childFragmentManager, activity,
        dialogType, ThemeDialogFragment().apply {
            arguments = args
        }
    )
}

fun Fragment.showTroubleSigningInDialog() {
    val args = bundleOf(
        "KEY_DIALOG_LIST_ITEM" to AppContainer.deviceDataSource.getTroubleSigningInList()
    )
    showDialog(
        childFragmentManager, activity,
        DialogType.TROUBLE_SIGN_IN, ListDialogFragment().apply {
            arguments = args
        }
    )
}

fun Fragment.showAppPickerDialog(appDataList: ArrayList<AppData>) {
    val pickerFragment = AppPickerDialogFragment()
    val activity = activity
    // The picker is created before the check so that its TAG can be read; if a dialog with that
    // tag is already open, this new instance is never shown.
    if (activity != null && !activity.isFinishing && !isDialogOpen(pickerFragment.TAG)) {
        pickerFragment.apply {
            arguments = bundleOf("KEY_DIALOG_APP_LIST" to appDataList)
        }.show(childFragmentManager, pickerFragment.TAG)
    }
}

fun Fragment.showCustomMessageDialog(dialogType: DialogType, message: String?) =
    showDialog(childFragmentManager, activity, dialogType, TextDialogFragment(), message)

fun Fragment.showCheckBoxDialog(dialogType: DialogType, prePopulatedText: String) =
    showDialog(childFragmentManager, activity, dialogType, CheckBoxDialogFragment(), prePopulatedText)

fun Fragment.showEditableDialog(dialogType: DialogType, message: String?) =
    showDialog(childFragmentManager, activity, dialogType, EditableDialogFragment(), message)

/**
 * This overload shows a ProfileEditDialogFragment and also passes regexString, which showDialog
 * stores under KEY_DIALOG_REGEX_TEXT.
 */
fun Fragment.showEditableDialog(dialogType: DialogType, message: String?, regexString: String) =
    showDialog(
        childFragmentManager, activity,
        dialogType, ProfileEditDialogFragment(), message, regexString
    )

/**
 * This works because showDialog tags each dialog with its dialogType.name.
 */
fun Fragment.dismissDialog(dialogType: DialogType) = dismissDialog(dialogType.name)

/**
 * Returns false when no fragment has this tag or when the tagged fragment is not a
 * CheckBoxDialogFragment.
 */
fun FragmentManager.isDialogCheckBoxChecked(dialogType: DialogType) =
    (findFragmentByTag(dialogType.name) as? CheckBoxDialogFragment)?.checkedStatus ?: false

fun Fragment.dismissDialog(tag: String) {
    // A missing tag gives null and nothing happens; a fragment under this tag that is not a
    // DialogFragment makes the cast throw.
    val previousDialog = childFragmentManager.findFragmentByTag(tag) as DialogFragment?
    previousDialog?.dismiss()
}

/**
 * Only the activity's own manager is searched, so dialogs that fragments showed in their child
 * managers are not found here.
 */
fun FragmentActivity.dismissDialog(dialogType: DialogType) {
    val previousDialog = supportFragmentManager
        .findFragmentByTag(dialogType.name) as BaseDialogFragment?
    previousDialog?.dismiss()
}

fun Fragment.isDialogOpen(tag: String) =
    childFragmentManager.isDialogOpen(tag)

fun FragmentActivity.isDialogOpen(tag: String) = supportFragmentManager.isDialogOpen(tag)

/**
 * True for any fragment under this tag, whether or not it is a dialog.
 */
fun FragmentManager.isDialogOpen(tag: String) =
    findFragmentByTag(tag).isNotNull()

private fun showDialog(
    manager: FragmentManager,
    activity: FragmentActivity?,
    dialogType: DialogType,
    baseDialogFragment: BaseDialogFragment,
    prePopulatedText: String? = null,
    regexText: String? = null
) {
    // For example, if a TROUBLE_SIGN_IN dialog is already in this manager, a second request does
    // nothing.
    if (activity != null && !activity.isFinishing && !manager.isDialogOpen(dialogType.name)) {
        baseDialogFragment.apply {
            // The dialog type decides whether back presses and outside touches can close the
            // dialog.
            isCancelable = dialogType.isCancelable
        }
        val args = Bundle().apply {
            putSerializable("KEY_DIALOG_TYPE", dialogType)
            // Null text is stored as a null value under its key rather than left out.
            putString("KEY_DIALOG_PRE_POPULATED_TEXT", prePopulatedText)
            putString("KEY_DIALOG_REGEX_TEXT", regexText)
        }
        // Missing or empty arguments are replaced; existing ones are merged with the dialog keys
        val existingArgs = baseDialogFragment.arguments
        if (existingArgs == null || existingArgs.isEmpty) {
            baseDialogFragment.arguments = args
        } else {
            // putAll overwrites any of the three dialog keys that the caller's bundle already has.
            existingArgs.putAll(args)
        }
        // The type's name becomes the tag that isDialogOpen, dismissDialog and
        // isDialogCheckBoxChecked look up.
        baseDialogFragment.show(manager, dialogType.name)
    }
}
