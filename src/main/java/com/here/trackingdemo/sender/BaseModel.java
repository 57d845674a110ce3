package com.here.trackingdemo.sender;

/**
 * Base model.
 */
public interface BaseModel {
}
