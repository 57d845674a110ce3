package com.here.trackingdemo.network.models

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

/**
 * Application payload of a sample or of the desired state.
 */
data class Payload(
        @SerializedName("refAppData")
        @ColumnInfo(name = "ref_app_data")
        var refAppData: RefAppData? = null
)
