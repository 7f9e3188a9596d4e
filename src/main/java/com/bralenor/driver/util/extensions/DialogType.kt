/*
 * Lists every dialog the app shows, each carrying its string resources and cancel behaviour
 * through DialogConfig. The constructor arguments are positional: title, message, positive button,
 * then an optional negative button and cancelable flag. A negative button defaults to none, and
 * isCancelable defaults to false. showDialog and dismissDialog take these entries, and listeners
 * compare the entry passed back to tell dialogs apart. Renaming an entry also changes its tag.
 */
package com.bralenor.driver.util.extensions

import androidx.annotation.StringRes
import com.bralenor.driver.R
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig

/**
 * The app's dialogs: title, message and buttons from string resources. The name is also the tag a
 * shown dialog is found by.
 */
enum class DialogType(
    @StringRes override val titleResourceId: Int?,
    @StringRes override val messageResourceId: Int?,
    @StringRes override val positiveButtonId: Int?,
    @StringRes override val negativeButtonId: Int? = null,
    override val isCancelable: Boolean = false,
) : DialogConfig {
    /**
     * The explicit null matches the default and means there is no negative button.
     */
    ANDROID_SUPPORT_REMOVAL(R.string.dialog_android_support_removal_title, R.string.dialog_android_support_removal_message, R.string.ok_label, null),
    /**
     * The fifth argument, true, makes this dialog cancelable.
     */
    BICYCLE_NAVIGATION(R.string.dialog_bicycle_navigation_title, R.string.dialog_bicycle_navigation_message, R.string.ok_label, null, true),
    /**
     * Has a cancel button but is not cancelable, so the user must pick one of the two buttons.
     */
    CALL_EMERGENCY(R.string.dialog_call_emergency_title, R.string.dialog_call_emergency_message, R.string.ok_label, R.string.dialog_cancel),
    /**
     * StoreInputFragment shows this when the store's sign-in configuration fails to load; its only
     * button is labelled to close the app.
     */
    CONFIG_FAILED(R.string.dialog_config_failed_title, R.string.dialog_config_failed_message, R.string.dialog_close_app, null),
    FAVORITE_PIZZA(R.string.dialog_favorite_pizza_title, R.string.dialog_favorite_pizza_message, R.string.ok_label, R.string.dialog_cancel, true),
    FAVORITE_SONG(R.string.dialog_favorite_song_title, R.string.dialog_favorite_song_message, R.string.ok_label, R.string.dialog_cancel, true),
    FAVORITE_TEAM(R.string.dialog_favorite_team_title, R.string.dialog_favorite_team_message, R.string.ok_label, R.string.dialog_cancel, true),
    INCORRECT_LOCATION_ACCURACY(R.string.dialog_incorrect_location_accuracy_title, R.string.dialog_incorrect_location_accuracy_message, R.string.ok_label, null),
    INVALID_CREDENTIAL(R.string.dialog_invalid_credential_title, R.string.dialog_invalid_credential_message, R.string.ok_label, null, true),
    INVALID_PHONE_NUMBER(R.string.dialog_invalid_phone_number_title, R.string.dialog_invalid_phone_number_message, R.string.ok_label, null, true),
    /**
     * Not cancelable; DriverActivity finishes when its positive button is clicked.
     */
    KILL_SWITCH(R.string.dialog_kill_switch_title, R.string.dialog_kill_switch_message, R.string.ok_label, null),
    NETWORK_TIMED_OUT(R.string.dialog_network_timed_out_title, R.string.dialog_network_timed_out_message, R.string.ok_label, null, true),
    NEW_MESSAGE_MULTIPLE_UNREAD(R.string.dialog_new_message_multiple_unread_title, R.string.dialog_new_message_multiple_unread_message, R.string.ok_label, R.string.dialog_cancel, true),
    NEW_MESSAGE_NO_UNREAD(R.string.dialog_new_message_no_unread_title, R.string.dialog_new_message_no_unread_message, R.string.ok_label, R.string.dialog_cancel, true),
    NICKNAME(R.string.dialog_nickname_title, R.string.dialog_nickname_message, R.string.ok_label, R.string.dialog_cancel, true),
    NOTIFICATION_PERMISSION_WARNING(R.string.dialog_notification_permission_warning_title, R.string.dialog_notification_permission_warning_message, R.string.ok_label, null, true),
    NOT_CLOCKED_IN(R.string.dialog_not_clocked_in_title, R.string.dialog_not_clocked_in_message, R.string.ok_label, null, true),
    NO_NETWORK(R.string.dialog_no_network_title, R.string.dialog_no_network_message, R.string.ok_label, null, true),
    /**
     * Two buttons and not cancelable, like CALL_EMERGENCY.
     */
    PERMISSION_NEVER_SHOW_AGAIN(R.string.dialog_permission_never_show_again_title, R.string.dialog_permission_never_show_again_message, R.string.ok_label, R.string.dialog_cancel),
    PERMISSION_REQUEST(R.string.dialog_permission_request_title, R.string.dialog_permission_request_message, R.string.ok_label, null),
    PERMISSION_REVOKED(R.string.dialog_permission_revoked_title, R.string.dialog_permission_revoked_message, R.string.ok_label, null),
    PHONE_NUMBER(R.string.dialog_phone_number_title, R.string.dialog_phone_number_message, R.string.ok_label, R.string.dialog_cancel, true),
    PHONE_NUMBER_DISCLAIMER(R.string.dialog_phone_number_disclaimer_title, R.string.dialog_phone_number_disclaimer_message, R.string.ok_label, null),
    SUBMIT_FEEDBACK_FAILED(R.string.dialog_submit_feedback_failed_title, R.string.dialog_submit_feedback_failed_message, R.string.ok_label, null, true),
    SURPRISE_FREES(R.string.dialog_surprise_frees_title, R.string.dialog_surprise_frees_message, R.string.ok_label, null),
    SURVEY(R.string.dialog_survey_title, R.string.dialog_survey_message, R.string.ok_label, R.string.dialog_cancel, true),
    SURVEY_DENIED(R.string.dialog_survey_denied_title, R.string.dialog_survey_denied_message, R.string.ok_label, null, true),
    THEME(R.string.dialog_theme_title, R.string.dialog_theme_message, R.string.ok_label, R.string.dialog_cancel, true),
    TROUBLE_SIGN_IN(R.string.dialog_trouble_sign_in_title, R.string.dialog_trouble_sign_in_message, R.string.ok_label, null, true),
    /**
     * Because the enum has no body after the entries, the last entry needs no semicolon.
     */
    USER_LOCKED_OUT(R.string.dialog_user_locked_out_title, R.string.dialog_user_locked_out_message, R.string.ok_label, null)
}
