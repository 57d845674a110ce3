package com.here.trackingdemo.sender.provision

import com.here.trackingdemo.sender.common.ThingTokenRefresher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FetchTokenUseCase(private val thingTokenRefresher: ThingTokenRefresher) {

    /**
     * Refreshes the thing token asynchronously using
     * [ThingTokenRefresher.refresh]
     */
    fun fetchTokenAsync(callback: Callback) {
        // Runs on the main thread so the callback can touch UI; GlobalScope means the work is not
        // cancelled when the caller goes away.
        GlobalScope.launch(Dispatchers.Main) {
            // Execute on a dedicated background dispatcher reserved for I/O operations
            GlobalScope.async(Dispatchers.IO) {
                thingTokenRefresher.refresh()
            }.await()
            // Called only after refresh returns normally; if refresh throws, the callback is never
            // invoked.
            callback.onTokenFetched()
        }
    }

    interface Callback {

        fun onTokenFetched()
    }
}
