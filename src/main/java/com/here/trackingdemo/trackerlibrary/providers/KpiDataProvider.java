/*
 * Contract for providers that read one metric and log it on each call.
 */
package com.here.trackingdemo.trackerlibrary.providers;

public interface KpiDataProvider {
    void provideAndLog();
}
