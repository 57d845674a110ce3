/*
 * Turns a duration in milliseconds or seconds into one localized string with a single unit, chosen
 * by range: seconds below a minute, minutes below an hour, hours below a day, a singular day form
 * below 48 hours, and a plural days form beyond that. Counts are whole numbers, truncated by
 * integer division.
 */
package com.here.trackingdemo.sender.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.here.trackingdemo.network.R;

public class TimeFormatterUseCase {
  private static final int ONE_SECOND_IN_MILLIS = 1000;
  private static final int ONE_MINUTE_IN_SECONDS = 60;
  private static final int ONE_HOUR_IN_SECONDS = 60 * 60;
  /**
   * 86400, the number of seconds in a day.
   */
  private static final int ONE_DAY_IN_SECONDS = 60 * 60 * 24;

  /**
   * Used only to resolve the string resources that hold the unit wording.
   */
  @NonNull private final Context mContext;

  public TimeFormatterUseCase(@NonNull final Context applicationContext) {
    mContext = applicationContext;
  }

  public String getFormattedTimeStringFromMillis(long millis) {
    // Integer division drops the remainder, so 1999 ms becomes 1 second and anything below 1000 ms
    // becomes 0 seconds.
    return getFormattedTimeStringFromSeconds(millis / ONE_SECOND_IN_MILLIS);
  }

  /**
   * Examples: 45 gives the seconds form with 45; 3599 gives minutes with 59; 7200 gives hours with
   * 2; 90000 (25 hours) gives the singular day form with 1; 172800 gives the plural days form with
   * 2. A negative value is below 60 and so falls into the seconds branch as it is.
   */
  public String getFormattedTimeStringFromSeconds(long seconds) {
    String timeString;

    if (seconds < ONE_MINUTE_IN_SECONDS) {
      timeString = mContext.getString(R.string.default_time_suffix_seconds, String.valueOf(seconds));
    } else if (seconds < ONE_HOUR_IN_SECONDS) {
      timeString = mContext.getString(R.string.default_time_suffix_minutes, String.valueOf(seconds / ONE_MINUTE_IN_SECONDS));
    } else if (seconds < ONE_DAY_IN_SECONDS) {
      timeString = mContext.getString(R.string.default_time_suffix_hours, String.valueOf(seconds / ONE_HOUR_IN_SECONDS));
    } else if (seconds < ONE_HOUR_IN_SECONDS * 48) {
      timeString = mContext.getString(R.string.default_time_suffix_day, String.valueOf(seconds / ONE_DAY_IN_SECONDS));
    } else {
      timeString = mContext.getString(R.string.default_time_suffix_days, String.valueOf(seconds / ONE_DAY_IN_SECONDS));
    }
    return timeString;
  }
}
