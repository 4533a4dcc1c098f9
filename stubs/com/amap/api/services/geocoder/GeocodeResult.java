// Stand-in for the AMap search SDK (needs AMap's servers and a key): a forward-geocode answer.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
