/*
 * Holds the string names used as request keys, such as query parameter names and the Authorization
 * header name, kept as constants so callers share one spelling.
 */
package com.here.trackingdemo.network;

public final class Urls {
    private Urls() {}

    public static class Keys {
        public static final String AFTER = "after";
        public static final String APP_ID = "appId";
        /**
         * The HTTP header name under which a request's credentials are sent.
         */
        public static final String AUTHORIZATION_HEADER = "Authorization";
        public static final String FILTER = "filter";
        public static final String COUNT = "count";
        public static final String GEO_FENCE_ID = "geoFenceId";
        public static final String LAST = "last";
        public static final String PAGE_TOKEN = "pageToken";
        public static final String THING_ID = "thingId";
        public static final String TOKEN = "token";
        public static final String TRACKING_ID = "trackingId";
        public static final String TYPE = "type";
    }
}
