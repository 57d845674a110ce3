package com.here.trackingdemo.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the tracking cloud, which can't be reached here: a small HTTP server on
 * 127.0.0.1 (JDK HTTP server + Gson) serving the calls of the app's RetrofitApiClient.
 * It keeps a registry of devices (id, secret, claimed, tracking id, aliases, desired
 * configuration, received samples) and issues tokens for OAuth 1.0 (HMAC-SHA256) signed token
 * requests. What a person does elsewhere in the real service (adding, claiming a device, setting
 * its alias or desired configuration) are plain methods here, and commands when run alone:
 * {@code java -cp <test classes>:<gson jar> com.here.trackingdemo.stubs.TrackingCloudStub [port]}.
 */
public final class TrackingCloudStub {

    public static final String SERVER_TIME_HEADER = "x-here-timestamp";
    public static final long TOKEN_LIFETIME_SEC = 3600;
    public static final long MAX_CLOCK_SKEW_SEC = 300;

    private static final class Device {
        final String mId;
        final String mSecret;
        final String mTrackingId = "tracking-" + UUID.randomUUID();
        final Map<String, List<String>> mAliases = new HashMap<>();
        final List<JsonObject> mSamples = new ArrayList<>();
        boolean mClaimed;
        JsonObject mDesired = new JsonObject();

        Device(String id, String secret) {
            mId = id;
            mSecret = secret;
        }
    }

    private static final class Token {
        final Device mDevice;
        long mExpiresAtMillis;

        Token(Device device, long expiresAtMillis) {
            mDevice = device;
            mExpiresAtMillis = expiresAtMillis;
        }
    }

    private final Gson mGson = new Gson();
    private final Map<String, Device> mDevices = new HashMap<>();
    private final Map<String, Token> mTokens = new HashMap<>();
    private final HttpServer mServer;
    private int mTokenRequests;

    /**
     * Starts listening on 127.0.0.1; port 0 takes a free one.
     */
    public TrackingCloudStub(int port) throws IOException {
        mServer = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * Registers a device, unclaimed; returns its tracking id.
     */
    public synchronized String addDevice(String id, String secret) {
        final Device device = new Device(id, secret);
        mDevices.put(id, device);
        return device.mTrackingId;
    }

    public synchronized void claim(String id) {
        mDevices.get(id).mClaimed = true;
    }

    public synchronized void setAlias(String id, String type, String alias) {
        mDevices.get(id).mAliases.computeIfAbsent(type, t -> new ArrayList<>()).add(alias);
    }

    /**
     * @param desiredJson the desired state answered to telemetry, e.g.
     *                    {@code {"system":{"rate":{"sampleMs":60000}}}}
     */
    public synchronized void setDesired(String id, String desiredJson) {
        mDevices.get(id).mDesired = JsonParser.parseString(desiredJson).getAsJsonObject();
    }

    /**
     * Ends the lifetime of the device's tokens; they are then answered with 401.
     */
    public synchronized void expireTokens(String id) {
        for (Token token : mTokens.values()) {
            if (token.mDevice.mId.equals(id)) {
                token.mExpiresAtMillis = 0;
            }
        }
    }

    /**
     * Token requests received so far, from any device.
     */
    public synchronized int tokenRequests() {
        return mTokenRequests;
    }

    /**
     * Samples received from the device, in order of arrival.
     */
    public synchronized List<JsonObject> samples(String id) {
        return new ArrayList<>(mDevices.get(id).mSamples);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestMethod();
        final String path = exchange.getRequestURI().getPath();
        try {
            if (method.equals("POST") && path.equals("/v2/token")) {
                token(exchange);
                return;
            }
            final Device device = deviceOfToken(exchange);
            if (device == null) {
                return;
            }
            if (method.equals("GET") && path.equals("/registry/v2/" + device.mId)) {
                final JsonObject body = new JsonObject();
                body.addProperty("trackingId", device.mTrackingId);
                send(exchange, 200, body);
            } else if (method.equals("POST") && path.equals("/v2/")) {
                final JsonArray samples = JsonParser.parseString(new String(
                        exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonArray();
                for (JsonElement sample : samples) {
                    device.mSamples.add(sample.getAsJsonObject());
                }
                send(exchange, 200, device.mDesired);
            } else if (method.equals("GET")
                    && path.equals("/aliases/v2/" + device.mTrackingId)) {
                final String type = query(exchange).get("type");
                final JsonObject data = new JsonObject();
                data.add(type, mGson.toJsonTree(
                        device.mAliases.getOrDefault(type, new ArrayList<>())));
                final JsonObject body = new JsonObject();
                body.add("data", data);
                send(exchange, 200, body);
            } else {
                error(exchange, 404, "Not found: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 400, "Bad request: " + e);
        }
    }

    private void token(HttpExchange exchange) throws IOException {
        mTokenRequests++;
        final Map<String, String> oauth = oauthParameters(
                exchange.getRequestHeaders().getFirst("Authorization"));
        final Device device = oauth == null ? null : mDevices.get(oauth.get("oauth_consumer_key"));
        if (device == null) {
            error(exchange, 400, "Unknown device");
            return;
        }
        final String signature = oauth.remove("oauth_signature");
        // RFC 5849 builds the base string URI from the request's own scheme and also signs query
        // and form parameters, leaving out realm. This stub always uses http with the Host header,
        // and it signs only the Authorization header parameters, realm included if sent.
        final String url = "http://" + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI().getPath();
        if (signature == null || !MessageDigest.isEqual(
                signature.getBytes(StandardCharsets.UTF_8),
                sign(exchange.getRequestMethod(), url, oauth, device.mSecret)
                        .getBytes(StandardCharsets.UTF_8))) {
            error(exchange, 401, "Invalid signature");
            return;
        }
        final long nowSec = System.currentTimeMillis() / 1000;
        // RFC 5849 has the server make sure an oauth_nonce was not used before with the same
        // timestamp and credentials. This stub never reads oauth_nonce or oauth_signature_method,
        // so the same signed request within the skew window gets another token.
        if (Math.abs(nowSec - Long.parseLong(oauth.get("oauth_timestamp"))) > MAX_CLOCK_SKEW_SEC) {
            exchange.getResponseHeaders().add(SERVER_TIME_HEADER, String.valueOf(nowSec));
            error(exchange, 401, "Timestamp out of range");
            return;
        }
        if (!device.mClaimed) {
            error(exchange, 412, "Device not claimed");
            return;
        }
        final String accessToken = UUID.randomUUID().toString();
        mTokens.put(accessToken,
                new Token(device, System.currentTimeMillis() + TOKEN_LIFETIME_SEC * 1000));
        final JsonObject body = new JsonObject();
        body.addProperty("accessToken", accessToken);
        body.addProperty("expiresIn", TOKEN_LIFETIME_SEC);
        send(exchange, 200, body);
    }

    /**
     * The device of the request's Bearer token; answers 401 for a missing or expired token and
     * 403 for an unknown one, and returns null.
     */
    private Device deviceOfToken(HttpExchange exchange) throws IOException {
        final String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        final Token token = authorization == null || !authorization.startsWith("Bearer ")
                ? null : mTokens.get(authorization.substring("Bearer ".length()));
        if (authorization == null || authorization.equals("Bearer null")) {
            error(exchange, 401, "No token");
            return null;
        }
        if (token == null) {
            error(exchange, 403, "Unknown token");
            return null;
        }
        if (token.mExpiresAtMillis < System.currentTimeMillis()) {
            error(exchange, 401, "Token expired");
            return null;
        }
        return token.mDevice;
    }

    private static Map<String, String> oauthParameters(String authorization) {
        if (authorization == null || !authorization.startsWith("OAuth ")) {
            return null;
        }
        final Map<String, String> parameters = new TreeMap<>();
        for (String parameter : authorization.substring("OAuth ".length()).split(",")) {
            final String[] pair = parameter.trim().split("=", 2);
            parameters.put(pair[0], URLDecoder.decode(
                    pair[1].replaceAll("^\"|\"$", ""), StandardCharsets.UTF_8));
        }
        return parameters;
    }

    /**
     * RFC 5849 HMAC-SHA256 signature, keyed with the device secret and an empty token secret.
     */
    private static String sign(String method, String url, Map<String, String> parameters,
            String secret) {
        final StringJoiner normalized = new StringJoiner("&");
        // RFC 5849 sorts pairs by encoded name, then encoded value, and keeps repeated names. Here
        // the TreeMap orders decoded names and keeps one value for each, which gives the same
        // string for the usual oauth_ names.
        new TreeMap<>(parameters).forEach((key, value) ->
                normalized.add(encode(key) + "=" + encode(value)));
        final String baseString = method + "&" + encode(url) + "&" + encode(normalized.toString());
        try {
            final Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((encode(secret) + "&").getBytes(StandardCharsets.UTF_8),
                    "HmacSHA256"));
            return Base64.getEncoder().encodeToString(
                    mac.doFinal(baseString.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8)
                .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        final Map<String, String> query = new HashMap<>();
        final String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                final String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1
                                ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private void error(HttpExchange exchange, int status, String message) throws IOException {
        final JsonObject body = new JsonObject();
        body.addProperty("message", message);
        send(exchange, status, body);
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        final byte[] bytes = mGson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the stand-in alone; reads commands from standard input:
     * {@code add ID SECRET}, {@code claim ID}, {@code alias ID TYPE NAME},
     * {@code desired ID JSON}, {@code samples ID}, {@code quit}. Without standard input it serves
     * until killed.
     */
    public static void main(String[] args) throws IOException {
        final TrackingCloudStub stub =
                new TrackingCloudStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Tracking cloud stand-in listening on " + stub.baseUrl());
        final BufferedReader in =
                new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            final String[] words = line.trim().split("\\s+", 4);
            try {
                switch (words[0]) {
                    case "add":
                        System.out.println("tracking id " + stub.addDevice(words[1], words[2]));
                        break;
                    case "claim":
                        stub.claim(words[1]);
                        break;
                    case "alias":
                        stub.setAlias(words[1], words[2], words[3]);
                        break;
                    case "desired":
                        stub.setDesired(words[1], line.trim().split("\\s+", 3)[2]);
                        break;
                    case "samples":
                        stub.samples(words[1]).forEach(System.out::println);
                        break;
                    default:
                        System.out.println("commands: add ID SECRET | claim ID | "
                                + "alias ID TYPE NAME | desired ID JSON | samples ID | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        if (line != null) {
            stub.stop();
        }
    }
}
