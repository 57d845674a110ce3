/*
 * Response that holds a single appId string.
 */
package com.here.trackingdemo.network.models.responses

data class EvaluationAppIdResponse(val appId: String)
