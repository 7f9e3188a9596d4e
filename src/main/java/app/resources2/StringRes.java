package app.resources2;

import com.bralenor.driver.R;

/**
 * String ids read by the Cysato notification helper (res/values/strings_cysato.xml).
 */
public final class StringRes {
  public static final int cysato_service_channel_name = R.string.cysato_service_channel_name;
  public static final int cysato_service_channel_description = R.string.cysato_service_channel_description;
  public static final int cysato_service_name = R.string.cysato_service_name;
}
