/*
 * Holds a two-second interval as 2000 milliseconds, computed once through TimeUnit when the class
 * loads.
 */
package app.timeline.util;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {
  private static final long TWO_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(2L);

  public static final long getTwoSecondsMillis() {
    return TWO_SECONDS_MILLIS;
    }

}
