/*
 * Receives the reverse-geocode result started by TougaoLocationListener and turns it into a short
 * place name on the HelpTougaoActivity it reaches through that listener's activity field. Forward
 * geocode results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final TougaoLocationListener locationCallback;

    GeocodeListener(TougaoLocationListener locationCallback) {
        this.locationCallback = locationCallback;
    }

    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // An rCode of 0 counts as success. On any other code, a null result or a missing address,
        // both address and locationStatus keep their previous values.
        if (rCode == 0 && result != null && result.getRegeocodeAddress() != null) {
            // Prefer building, then neighborhood, then the full formatted address
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            if (TextUtils.isEmpty(regeocodeAddress.getBuilding())) {
                String neighborhood = regeocodeAddress.getNeighborhood();
                if (TextUtils.isEmpty(neighborhood)) {
                    locationCallback.activity.address = regeocodeAddress.getFormatAddress();
                } else {
                    locationCallback.activity.address = neighborhood;
                }
            } else {
                locationCallback.activity.address = regeocodeAddress.getBuilding();
            }
            // This is set only after an address was stored, so locationStatus becomes 0 only when
            // the lookup succeeded.
            locationCallback.activity.locationStatus = 0;
        }
    }
}
