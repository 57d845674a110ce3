package com.here.trackingdemo.sender.common.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Scoping annotation that indicates that an instance lives during an activity's lifecycle.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
