/*
 * Token types whose toString returns "Bearer" or "OAuth" instead of the constant name.
 */
package com.here.trackingdemo.network.models.requests;

/**
 * Valid token type
 */
public enum TokenType {
    BEARER("Bearer"), OAUTH("OAuth");

    private final String mType;

    TokenType(String type) {
        mType = type;
    }

    @Override
    public String toString() {
        return mType;
    }
}
