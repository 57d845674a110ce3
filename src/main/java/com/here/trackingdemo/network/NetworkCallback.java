package com.here.trackingdemo.network;

/**
 * Receives the outcome of an asynchronous network call: a body, an error status, a transport
 * failure or a cancellation.
 */
public interface NetworkCallback<T> {
    /**
     * Can receive a null body; non-2xx answers go to onError.
     */
    void onSuccess(T result);

    void onError(Response result);

    void onFailure(Throwable throwable);

    void onCancelled();
}
