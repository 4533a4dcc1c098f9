// Stand-in for the AMap search SDK (needs AMap's servers and a key): with no map data here, the
// address of a point is the point itself; the answer comes later on the main thread, code 0.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeocodeSearch {

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	final Context context;
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		this.context = context;
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		final RegeocodeAddress address = new RegeocodeAddress();
		address.setFormatAddress(String.format(Locale.US, "%.5f,%.5f", query.point.getLatitude(), query.point.getLongitude()));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onRegeocodeSearched(new RegeocodeResult(address), 0);
			}
		});
	}
}
