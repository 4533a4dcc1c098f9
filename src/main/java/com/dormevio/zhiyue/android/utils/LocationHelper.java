/*
 * Registers a GPS listener with zero minimum time and distance on the main looper, so every
 * callback runs on the UI thread. The first fix unregisters the listener and is passed on wrapped
 * as an AMapLocation. Status and provider events are forwarded unchanged until that fix arrives.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

/**
 * Asks Android for one location fix and hands it on as an AMapLocation.
 */
public class LocationHelper {

	/**
	 * Mirrors Android's listener, except that the location arrives already wrapped.
	 */
	public interface LocationListener {
		void onStatusChanged(String provider, int status, Bundle extras);

		void onProviderEnabled(String provider);

		void onProviderDisabled(String provider);

		void onLocationChanged(AMapLocation location);
	}

	public static void requestLocation(Context context, final LocationListener listener) {
		final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new android.location.LocationListener() {
			public void onLocationChanged(Location location) {
				// Removing before notifying means no later fix can reach the caller, even if the
				// caller's handler throws.
				manager.removeUpdates(this);
				listener.onLocationChanged(new AMapLocation(location));
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
				listener.onStatusChanged(provider, status, extras);
			}

			public void onProviderEnabled(String provider) {
				listener.onProviderEnabled(provider);
			}

			public void onProviderDisabled(String provider) {
				listener.onProviderDisabled(provider);
			}
		}, Looper.getMainLooper());
	}
}
