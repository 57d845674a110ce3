package com.here.trackingdemo.trackerlibrary.persistency;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * SharedPreferences kept for the encryption data only.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface EncryptionPrefs {
}
