/*
 * Keeps the device's ID, secret, access token with its expiry, tracking ID, and server-time-sync
 * flag in one private SharedPreferences file held in a static field. initialize must run first:
 * every accessor except isInitialized, initialize, and reset throws IllegalStateException while
 * the field is null. Writes use apply, which updates the in-memory values at once and saves to
 * disk in the background. reset wipes the stored values and returns the class to its uninitialized
 * state.
 */
package com.here.trackingdemo.thing;

import android.content.Context;
import android.content.SharedPreferences;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.network.models.responses.ThingToken;

import java.util.Date;

public final class ThingPersistentStorage {
  private ThingPersistentStorage() {
    // hidden constructor
  }

  private static final String LOG_TAG = ThingPersistentStorage.class.getSimpleName();

  private static final String PREFERENCES_THING_KEY = "key_preferences_thing";
  static final String PREFERENCES_THING_TOKEN_KEY = "key_preferences_thing_token";
  static final String PREFERENCES_THING_TOKEN_EXPIRATION_KEY =
      "key_preferences_thing_token_expiration";
  static final String PREFERENCES_THING_ID_KEY = "key_preferences_thing_id";
  static final String PREFERENCES_THING_SECRET_KEY = "key_preferences_thing_secret";
  static final String PREFERENCES_THING_TIME_SYNC_KEY =
      "key_preferences_thing_time_sync";
  static final String PREFERENCES_THING_TRACKING_ID_KEY =
      "key_preferences_thing_tracking_id";

  /**
   * Null until initialize. It is the guard checked by every accessor.
   */
  private static SharedPreferences mPreferences;

  private static final long ONE_SEC_IN_MILLIS = 1000;

  private static final String ERROR_TEXT = "ThingPersistentStorage was not initialized";

  /**
   * Lets reset run before initialize: the IllegalStateException from clearThingInfo is caught and
   * logged instead of raised.
   */
  private static void clearNoThrows() {
    try {
      clearThingInfo();
    } catch (IllegalStateException e) {
      Log.i(LOG_TAG, "Could not reset ThingPersistentStorage "
          + "because it was not formerly initialized.");
    }
  }

  public static void clearThingInfo() {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    // Removes every key in the file, including the tracking ID and the sync flag, so the sync flag
    // afterwards reads as true again.
    mPreferences.edit().clear().apply();
  }

  public static void clearThingToken() {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    final SharedPreferences.Editor editor = mPreferences.edit();
    editor.remove(PREFERENCES_THING_TOKEN_KEY);
    editor.remove(PREFERENCES_THING_TOKEN_EXPIRATION_KEY);
    editor.apply();
  }

  public static String fetchThingId() {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    return mPreferences.getString(PREFERENCES_THING_ID_KEY, null);
  }

  public static String fetchThingSecret() {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    return mPreferences.getString(PREFERENCES_THING_SECRET_KEY, null);
  }

  //Default true
  public static boolean fetchThingTimeInSyncWithServer() {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    // A missing key is reported as in sync.
    return mPreferences.getBoolean(PREFERENCES_THING_TIME_SYNC_KEY, true);
  }

  public static String fetchThingToken() {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    return mPreferences.getString(PREFERENCES_THING_TOKEN_KEY, null);
  }

  public static long fetchThingTokenExpirationTime() {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    // With no stored expiry, the current time is returned instead of a fixed value.
    final Date defaultDate = new Date();
    return mPreferences.getLong(PREFERENCES_THING_TOKEN_EXPIRATION_KEY, defaultDate.getTime());
  }

  public static String fetchTrackingId() {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    return mPreferences.getString(PREFERENCES_THING_TRACKING_ID_KEY, null);
  }

  public static void initialize(final Context context) {
    // The application context is used, so the preferences do not hold on to the caller's Activity.
    mPreferences = context.getApplicationContext()
        .getSharedPreferences(PREFERENCES_THING_KEY, Context.MODE_PRIVATE);
  }

  public static boolean isInitialized() {
    return mPreferences != null;
  }

  /**
   * The data is cleared before the field is nulled, because clearing needs the preferences.
   */
  public static void reset() {
    clearNoThrows();
    mPreferences = null;
  }

  public static boolean storeThingCredentials(final Thing thing) {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    // Invalid credentials return false and leave the previously stored ID and secret unchanged.
    if (!thing.hasValidCredentials()) {
      return false;
    }
    final SharedPreferences.Editor editor = mPreferences.edit();
    editor.putString(PREFERENCES_THING_ID_KEY, thing.getId());
    editor.putString(PREFERENCES_THING_SECRET_KEY, thing.getSecret());
    editor.apply();
    return true;
  }


  /**
   * Unlike the other writers, this one keeps no default. ThingManager calls it only when the value
   * differs from the stored one.
   */
  public static void storeThingTimeSyncStatus(boolean isSynced) {
    if(mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    final SharedPreferences.Editor editor = mPreferences.edit();
    editor.putBoolean(PREFERENCES_THING_TIME_SYNC_KEY, isSynced);
    editor.apply();
  }

  public static void storeThingToken(final ThingToken token) {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    final long defaultExpirationInMilis = 0;
    // expiresIn is in seconds. For example, 3600 becomes 3,600,000 ms, which is one hour from now.
    // A null value gives 0, so the token expires immediately.
    final long msTillExpiration = token.getExpiresIn() == null ? defaultExpirationInMilis :
        token.getExpiresIn() * ONE_SEC_IN_MILLIS;
    // An absolute epoch-millisecond instant is stored, so the expiry check later needs only a
    // comparison with the current time.
    final long expireDate = new Date().getTime() + msTillExpiration;

    final SharedPreferences.Editor editor = mPreferences.edit();
    // The token and its expiry are written in a single edit, so they are applied together.
    editor.putString(PREFERENCES_THING_TOKEN_KEY, token.getAccessToken());
    editor.putLong(PREFERENCES_THING_TOKEN_EXPIRATION_KEY, expireDate);
    editor.apply();
  }

  public static void storeThingTrackingId(String trackingId) {
    if (mPreferences == null) {
      throw new IllegalStateException(ERROR_TEXT);
    }
    // To store the token, use the method storeThingToken
    if(trackingId == null || trackingId.isEmpty()) return;
    final SharedPreferences.Editor editor = mPreferences.edit();
    editor.putString(PREFERENCES_THING_TRACKING_ID_KEY, trackingId);
    editor.apply();
  }
}
