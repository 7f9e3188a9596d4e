/*
 * Gives the service's string ids a home outside the generated R class. Each field copies the
 * matching R.string constant, so removing a string from the XML breaks compilation here instead of
 * failing when the string is read.
 */
package resources;

import com.bralenor.driver.R;

/**
 * String ids read by the Cysato service (res/values/strings_cysato.xml).
 */
public final class StringRes {
    public static final int notification_cysato_serice_starting_title = R.string.notification_cysato_serice_starting_title;
    public static final int connection_connected = R.string.connection_connected;
    public static final int connection_connecting = R.string.connection_connecting;
    public static final int connection_disconnected = R.string.connection_disconnected;
    public static final int notification_cysato_service_state_currently_delivering_content = R.string.notification_cysato_service_state_currently_delivering_content;
    public static final int notification_cysato_service_awaiting_run_assignment_content = R.string.notification_cysato_service_awaiting_run_assignment_content;
}
