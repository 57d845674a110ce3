package com.here.trackingdemo.network;

/**
 * Helpers for presenting network results.
 */
public final class ConnectionUtils {

    private ConnectionUtils() {
        // hidden constructor
    }

    /**
     * Status code and message of an error response, e.g. "403 Forbidden".
     */
    public static String errorMessage(Response response) {
        // Joined with one space; an empty message leaves a trailing space.
        return response.getHttpStatusCode() + " " + response.getHttpStatusMessage();
    }
}
