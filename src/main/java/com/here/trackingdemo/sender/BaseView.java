package com.here.trackingdemo.sender;

/**
 * Base view.
 */
public interface BaseView {
}
