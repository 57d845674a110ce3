/*
 * One license entry: its app id, type, expired flag and expiry date as text.
 */
package com.here.trackingdemo.network.models.responses

data class License(
    val appId: String,
    val type: String,
    val expired: Boolean,
    val expiryDate: String
)
