package com.here.trackingdemo.trackerlibrary.positioning;

import java.util.concurrent.TimeUnit;

/**
 * Object for {@link AuthenticationRunner} constants.
 */
public final class AuthenticationRunnerKt {

    // Retry refreshing token
    static final int RETRY_ATTEMPTS = 5;
    // 1 minute to retry refreshing token
    static final long REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(1);
}
