package com.here.trackingdemo.network.models.responses;

import com.google.gson.annotations.SerializedName;
import com.here.trackingdemo.network.models.Thing;

/**
 * Thing results response
 */
public class ThingResultsResponse {

    /**
     * The thing arrives wrapped under the "data" JSON key, not at the top level.
     */
    @SerializedName("data")
    Thing mThing;

    /**
     * Getter for the thing associated with the request
     *
     * @return thing associated with the request
     */
    public Thing getThing() {
        return mThing;
    }

}
