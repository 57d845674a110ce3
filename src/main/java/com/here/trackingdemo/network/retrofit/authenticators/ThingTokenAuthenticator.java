package com.here.trackingdemo.network.retrofit.authenticators;

import com.here.trackingdemo.network.Urls;
import com.here.trackingdemo.network.models.requests.TokenType;
import com.here.trackingdemo.thing.ThingManager;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 on a Bearer call by refreshing the thing token and retrying once with the new one.
 * A 401 on the token request itself goes back to the caller.
 */
public class ThingTokenAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) {
        final String authorization = response.request().header(Urls.Keys.AUTHORIZATION_HEADER);
        // A prior response means this 401 already answers a retry, so it gives up. refreshToken
        // runs last, only for a first Bearer 401.
        if (response.priorResponse() != null || authorization == null
                || !authorization.startsWith(TokenType.BEARER + " ")
                || !ThingManager.refreshToken()) {
            return null;
        }
        // OkHttp retries below the application interceptors, so SenderInterceptor does not run
        // again. The full header must be set here.
        return response.request().newBuilder()
                .header(Urls.Keys.AUTHORIZATION_HEADER,
                        TokenType.BEARER + " " + ThingManager.fetchThingToken())
                .build();
    }
}
