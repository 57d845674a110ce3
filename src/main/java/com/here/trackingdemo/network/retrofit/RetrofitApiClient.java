/*
 * Builds one Retrofit TrackingApi over an OkHttp client whose application interceptor fills in the
 * authorization header and whose authenticator retries 401 answers. getToken, getTrackingId and
 * sendTelemetry run synchronously through execute and return a wrapped response, or null on an
 * IOException. getAliases is queued and reports to a NetworkCallback. Each call passes only a
 * TokenType as the authorization header value, and SenderInterceptor replaces it with credentials.
 */
package com.here.trackingdemo.network.retrofit;

import com.here.trackingdemo.common.IotDeviceCloudEnvironment;
import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.NetworkCallback;
import com.here.trackingdemo.network.Response;
import com.here.trackingdemo.network.models.Desired;
import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.network.models.requests.TokenType;
import com.here.trackingdemo.network.models.responses.AliasesResponse;
import com.here.trackingdemo.network.models.responses.ThingToken;
import com.here.trackingdemo.network.models.responses.TrackingIdResponse;
import com.here.trackingdemo.network.retrofit.authenticators.ThingTokenAuthenticator;
import com.here.trackingdemo.network.retrofit.interceptors.SenderInterceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API client over Retrofit, OkHttp and Gson on the environment's base URL. The system property
 * {@link #BASE_URL_PROPERTY}, when set, replaces that base URL.
 */
public class RetrofitApiClient {

    public static final String BASE_URL_PROPERTY = "trackingdemo.cloud.baseUrl";

    private static final String LOG_TAG = RetrofitApiClient.class.getSimpleName();

    private final TrackingApi mApi;

    /**
     * @param logTraffic logs every request with its status code
     */
    public RetrofitApiClient(IotDeviceCloudEnvironment environment,
            SenderInterceptor senderInterceptor, ThingTokenAuthenticator authenticator,
            boolean logTraffic) {
        // Retries made by the authenticator do not pass back through this application interceptor,
        // which is why the authenticator writes the full Bearer header itself.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(senderInterceptor)
                .authenticator(authenticator);
        if (logTraffic) {
            // As a network interceptor, this sees every request actually sent, with the header
            // already filled in. A 401 followed by the authenticator's retry therefore shows as
            // two log lines.
            builder.addNetworkInterceptor(chain -> {
                final okhttp3.Response response = chain.proceed(chain.request());
                Log.d(LOG_TAG, chain.request().method() + " " + chain.request().url()
                        + " -> " + response.code());
                return response;
            });
        }
        // The system property wins over the environment's base URL when set. Retrofit rejects a
        // base URL that does not end in a slash, which the relative paths in TrackingApi need.
        mApi = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, environment.getBaseUrl()))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TrackingApi.class);
    }

    public Response<ThingToken> getToken() {
        // Asks for an OAuth header, which the interceptor signs with the stored id and secret. A
        // missing id or secret surfaces as an IOException, so this returns null.
        return execute(mApi.getToken(TokenType.OAUTH));
    }

    public Response<TrackingIdResponse> getTrackingId(String thingId) {
        return execute(mApi.getTrackingId(TokenType.BEARER, thingId));
    }

    /**
     * The token names the device, so the id is only logged.
     */
    public Response<Desired> sendTelemetry(String id, List<SampleData> samples) {
        Log.d(LOG_TAG, "sending " + samples.size() + " samples of " + id);
        return execute(mApi.sendTelemetry(TokenType.BEARER, samples));
    }

    public void getAliases(String trackingId, String type,
            final NetworkCallback<AliasesResponse> callback) {
        // A non-2xx status goes to onError, wrapped as a RetrofitResponse. A 2xx answer with no
        // body still reaches onSuccess, with null.
        mApi.getAliases(TokenType.BEARER, trackingId, type).enqueue(new Callback<AliasesResponse>() {
            @Override
            public void onResponse(Call<AliasesResponse> call,
                    retrofit2.Response<AliasesResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new RetrofitResponse<>(response));
                }
            }

            @Override
            public void onFailure(Call<AliasesResponse> call, Throwable throwable) {
                // Retrofit reports a cancel through onFailure, so the call's state decides between
                // onCancelled and onFailure.
                if (call.isCanceled()) {
                    callback.onCancelled();
                } else {
                    callback.onFailure(throwable);
                }
            }
        });
    }

    /**
     * @return null when the call fails before an answer arrives
     */
    private static <T> Response<T> execute(Call<T> call) {
        // Any HTTP status returns a non-null response, including a 401 after a failed refresh, or
        // a 500. Only transport errors give null, and these include the interceptor's
        // missing-credentials IOException.
        try {
            return new RetrofitResponse<>(call.execute());
        } catch (IOException e) {
            Log.w(LOG_TAG, call.request().url() + " failed: " + e.getMessage());
            return null;
        }
    }
}
