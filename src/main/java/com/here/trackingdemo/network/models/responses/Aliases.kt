/*
 * Holds the list of alias names nested inside an AliasesResponse.
 */
package com.here.trackingdemo.network.models.responses

data class Aliases constructor(
  val name: List<String>
)
