package com.here.trackingdemo.sender.common.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Scoping annotation that indicates that an instance lives during the whole lifecycle of the application.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
