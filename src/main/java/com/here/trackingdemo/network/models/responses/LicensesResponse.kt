/*
 * Response that holds the list of License entries found under the licenses key.
 */
package com.here.trackingdemo.network.models.responses

import com.google.gson.annotations.SerializedName

data class LicensesResponse constructor(

    @SerializedName("licenses")
    val licenses: List<License>
)
