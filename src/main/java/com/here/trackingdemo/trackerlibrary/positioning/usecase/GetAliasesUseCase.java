/*
 * Asks the backend for the aliases of a tracking id of a given type by passing all three arguments
 * to ApiClientWrapper.getAliases; the answer arrives through the callback, and a null argument
 * throws before any request.
 */
package com.here.trackingdemo.trackerlibrary.positioning.usecase;

import com.here.trackingdemo.network.ApiClientWrapper;
import com.here.trackingdemo.network.NetworkCallback;
import com.here.trackingdemo.network.models.responses.AliasesResponse;

import kotlin.jvm.internal.Intrinsics;

public final class GetAliasesUseCase {
    public final void getAliases(String trackingId, String type, NetworkCallback<AliasesResponse> callback) {
        Intrinsics.checkNotNullParameter(trackingId, "trackingId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(callback, "callback");

        ApiClientWrapper.getAliases(trackingId, type, callback);
    }
}
