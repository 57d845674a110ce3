/*
 * Retrofit description of four calls. Paths are relative to the base URL, so adding a leading
 * slash would make Retrofit drop the base path. Each method takes a TokenType as the authorization
 * header, which Retrofit converts with toString. SenderInterceptor compares exactly that text.
 */
package com.here.trackingdemo.network.retrofit;

import com.here.trackingdemo.network.Urls;
import com.here.trackingdemo.network.models.Desired;
import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.network.models.requests.TokenType;
import com.here.trackingdemo.network.models.responses.AliasesResponse;
import com.here.trackingdemo.network.models.responses.ThingToken;
import com.here.trackingdemo.network.models.responses.TrackingIdResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Calls of the tracking cloud, relative to the base URL. The authorization header carries only the
 * token type; {@link com.here.trackingdemo.network.retrofit.interceptors.SenderInterceptor} fills
 * in the credentials.
 */
interface TrackingApi {

    /**
     * Signed with OAuth by the interceptor. The other three calls get the stored bearer token.
     */
    @POST("v2/token")
    Call<ThingToken> getToken(@Header(Urls.Keys.AUTHORIZATION_HEADER) TokenType tokenType);

    @GET("registry/v2/{" + Urls.Keys.THING_ID + "}")
    Call<TrackingIdResponse> getTrackingId(
            @Header(Urls.Keys.AUTHORIZATION_HEADER) TokenType tokenType,
            @Path(Urls.Keys.THING_ID) String thingId);

    /**
     * The trailing slash is part of the path. Gson sends the list as a JSON array.
     */
    @POST("v2/")
    Call<Desired> sendTelemetry(@Header(Urls.Keys.AUTHORIZATION_HEADER) TokenType tokenType,
            @Body List<SampleData> samples);

    /**
     * The type goes in the query string as type=value. A null type leaves the parameter out.
     */
    @GET("aliases/v2/{" + Urls.Keys.TRACKING_ID + "}")
    Call<AliasesResponse> getAliases(@Header(Urls.Keys.AUTHORIZATION_HEADER) TokenType tokenType,
            @Path(Urls.Keys.TRACKING_ID) String trackingId,
            @Query(Urls.Keys.TYPE) String type);
}
