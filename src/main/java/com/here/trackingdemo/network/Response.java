package com.here.trackingdemo.network;

import androidx.annotation.Nullable;

import okhttp3.Headers;

/**
 * Result of one network call, holding either a deserialized body or an error status, plus the HTTP
 * status and headers.
 */
public interface Response<T> {
    @Nullable
    Headers getHeaders();

    /**
     * HTTP status code returned by the server for this call.
     */
    int getHttpStatusCode();

    String getHttpStatusMessage();

    /**
     * Returns successfully received response. Should be deserialized and is null if error was received.
     *
     * @return deserialized response object
     */
    @Nullable
    T getResponse();

    /**
     * @return false if error was received.
     */
    boolean isSuccessful();
}
