package com.here.trackingdemo.sender.provision

import com.here.trackingdemo.thing.ThingManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FetchTrackingIdUseCase {

    /**
     * Fetches tracking ID asynchronously using
     * [ThingManager.getTrackingId]
     */
    fun fetchTrackingIdAsync(callback: Callback) {
        // Main-thread launch lets the callback touch UI; GlobalScope keeps it running past the
        // caller's lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            // Execute on a dedicated background dispatcher reserved for I/O operations
            GlobalScope.async(Dispatchers.IO) {
                // The returned tracking ID is not passed on; the callback only signals completion.
                ThingManager.getTrackingId()
            }.await()
            callback.onTrackingIdFetched()
        }
    }

    interface Callback {

        fun onTrackingIdFetched()
    }
}
