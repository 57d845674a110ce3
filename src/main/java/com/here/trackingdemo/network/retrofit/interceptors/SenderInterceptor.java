/*
 * Application interceptor that reads the authorization header value set from a TokenType and swaps
 * it for real credentials before the request goes on. An OAuth value gets a signed header from
 * oauthHeader, which relies on signature and percentEncode. A Bearer value gets the stored token.
 * Any other value, or no header, passes the request on unchanged. Nonce and timestamp come from
 * the injected Random and Clock.
 */
package com.here.trackingdemo.network.retrofit.interceptors;

import com.here.trackingdemo.network.Urls;
import com.here.trackingdemo.network.models.requests.TokenType;
import com.here.trackingdemo.thing.ThingManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.StringJoiner;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fills in the authorization header whose value names a {@link TokenType}: an OAuth 1.0 signature
 * (HMAC-SHA256) made with the stored thing id and secret, or the stored token as Bearer. With no
 * id or secret stored, the token request fails as a transport failure.
 */
public class SenderInterceptor implements Interceptor {

    /**
     * Written into the header text. MAC_ALGORITHM is the JCA name used to look up the same
     * algorithm.
     */
    private static final String SIGNATURE_METHOD = "HMAC-SHA256";
    private static final String MAC_ALGORITHM = "HmacSHA256";

    /**
     * Source of the OAuth timestamp.
     */
    public static class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    private final Random mRandom;
    private final Clock mClock;

    public SenderInterceptor(Random random, Clock clock) {
        mRandom = random;
        mClock = clock;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final String tokenType = request.header(Urls.Keys.AUTHORIZATION_HEADER);
        String authorization = null;
        // The comparison is exact, so a header already holding credentials, such as "Bearer"
        // followed by a token, matches neither branch and goes on untouched.
        if (TokenType.OAUTH.toString().equals(tokenType)) {
            final String thingId = ThingManager.fetchThingId();
            final String thingSecret = ThingManager.fetchThingSecret();
            if (thingId == null || thingSecret == null) {
                // Thrown as an IOException so OkHttp reports it as a call failure, and
                // RetrofitApiClient.execute then returns null.
                throw new IOException("No thing id or secret stored");
            }
            authorization = oauthHeader(request.method(), request.url(), thingId, thingSecret);
        } else if (TokenType.BEARER.toString().equals(tokenType)) {
            authorization = TokenType.BEARER + " " + ThingManager.fetchThingToken();
        }
        if (authorization == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header(Urls.Keys.AUTHORIZATION_HEADER, authorization)
                .build());
    }

    private String oauthHeader(String method, HttpUrl url, String thingId, String thingSecret)
            throws IOException {
        // The TreeMap keeps keys sorted, and both the signature base string and the header order
        // rely on that. The signature is computed before oauth_signature is put, so it does not
        // sign itself.
        final Map<String, String> parameters = new TreeMap<>();
        parameters.put("oauth_consumer_key", thingId);
        // Hex of a random long, 1 to 16 digits: 255 gives "ff", and any negative long gives 16
        // digits.
        parameters.put("oauth_nonce", Long.toHexString(mRandom.nextLong()));
        parameters.put("oauth_signature_method", SIGNATURE_METHOD);
        // Timestamps are in seconds: 12345 ms becomes "12".
        parameters.put("oauth_timestamp", String.valueOf(mClock.currentTimeMillis() / 1000));
        parameters.put("oauth_version", "1.0");
        parameters.put("oauth_signature", signature(method, url, parameters, thingSecret));

        // The header starts with the OAUTH token type text and a space, then key="value" pairs in
        // sorted key order, joined by commas. Only the values are percent-encoded.
        final StringJoiner header = new StringJoiner(",", TokenType.OAUTH + " ", "");
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            header.add(parameter.getKey() + "=\"" + percentEncode(parameter.getValue()) + '"');
        }
        return header.toString();
    }

    /**
     * RFC 5849 signature of the method, the URL without its query and the sorted parameters,
     * keyed with the secret alone.
     */
    private static String signature(String method, HttpUrl url, Map<String, String> parameters,
            String secret) throws IOException {
        // Keys and values are encoded before joining, and the joined string is encoded once more
        // in the base string.
        final StringJoiner normalized = new StringJoiner("&");
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            normalized.add(percentEncode(parameter.getKey()) + '=' + percentEncode(parameter.getValue()));
        }
        // Query parameters are dropped from the base URL and not added to the normalized
        // parameters, so only the oauth_ fields are signed.
        final String baseUrl = url.newBuilder().query(null).build().toString();
        final String baseString = method + '&' + percentEncode(baseUrl) + '&'
                + percentEncode(normalized.toString());
        try {
            final Mac mac = Mac.getInstance(MAC_ALGORITHM);
            // The key is the encoded secret followed by "&", with no token secret after the
            // ampersand.
            mac.init(new SecretKeySpec((percentEncode(secret) + '&')
                    .getBytes(StandardCharsets.UTF_8), MAC_ALGORITHM));
            return Base64.getEncoder().encodeToString(
                    mac.doFinal(baseString.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a bad key becomes an IOException, which OkHttp treats like
            // any transport failure.
            throw new IOException(e);
        }
    }

    private static String percentEncode(String value) throws IOException {
        // URLEncoder does form encoding, and the replaces turn its output into RFC 3986 form: "a
        // b*~" becomes "a%20b%2A~" instead of "a+b*%7E". Naming the charset as a string is what
        // makes this throw IOException.
        return URLEncoder.encode(value, "UTF-8")
                .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
