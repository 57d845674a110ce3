package com.here.trackingdemo.sender.common.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Default application SharedPreferences object shared across whole application.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultPrefs {
}
