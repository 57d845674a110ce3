/*
 * Injectable wrapper that turns the static ThingManager.refreshToken call into an instance method,
 * so callers can receive it through Dagger.
 */
package com.here.trackingdemo.sender.common;

import com.here.trackingdemo.thing.ThingManager;

import javax.inject.Inject;

public final class ThingTokenRefresher {

	@Inject
	public ThingTokenRefresher() {

	}

	public final void refresh() {
		ThingManager.refreshToken();
	}
}
