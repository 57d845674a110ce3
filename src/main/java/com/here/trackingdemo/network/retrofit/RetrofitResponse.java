/*
 * Adapts a retrofit2.Response to the app's Response interface by delegating each getter, so
 * callers need no Retrofit types. toString gives the status code and message, e.g. "404 Not
 * Found".
 */
package com.here.trackingdemo.network.retrofit;

import com.here.trackingdemo.network.Response;

import okhttp3.Headers;

/**
 * {@link Response} over a Retrofit response.
 */
class RetrofitResponse<T> implements Response<T> {

    private final retrofit2.Response<T> mResponse;

    RetrofitResponse(retrofit2.Response<T> response) {
        mResponse = response;
    }

    @Override
    public Headers getHeaders() {
        return mResponse.headers();
    }

    @Override
    public int getHttpStatusCode() {
        return mResponse.code();
    }

    @Override
    public String getHttpStatusMessage() {
        return mResponse.message();
    }

    @Override
    public T getResponse() {
        // Null for a non-2xx status, because Retrofit keeps the error body apart from body().
        return mResponse.body();
    }

    @Override
    public boolean isSuccessful() {
        return mResponse.isSuccessful();
    }

    @Override
    public String toString() {
        return mResponse.code() + " " + mResponse.message();
    }
}
