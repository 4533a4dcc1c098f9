/*
 * Receives location fixes for HelpTougaoActivity, stores the raw coordinates, and starts an
 * asynchronous reverse geocode whose answer GeocodeListener writes back as a place name. Provider
 * and status events are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class TougaoLocationListener implements LocationHelper.LocationListener {
    final HelpTougaoActivity activity;

    TougaoLocationListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    public void onLocationChanged(AMapLocation location) {
        activity.progressDialog.stop();
        // The value is stored as "latitude,longitude"; for example, 31.2 and 121.5 give
        // "31.2,121.5". It is written before the lookup starts, so coordinates exist even when
        // geocoding fails.
        activity.coordinates = location.getLatitude() + "," + location.getLongitude();
        GeocodeSearch geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(this));
        LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 100, "autonavi"));
    }
}
