package com.here.trackingdemo.sender.provision

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network offers internet access; no request is made, so it is safe to call
 * on the main thread.
 */
fun doesDeviceHaveInternetAccess(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network gives null capabilities, so the result is false.
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // Only the declared capability is checked; reaching the internet is not verified.
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
