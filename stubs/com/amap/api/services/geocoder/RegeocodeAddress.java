// Stand-in for the AMap search SDK (needs AMap's servers and a key): the address of a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

	private String building;
	private String neighborhood;
	private String formatAddress;

	public String getBuilding() {
		return building;
	}

	public String getNeighborhood() {
		return neighborhood;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public void setFormatAddress(String formatAddress) {
		this.formatAddress = formatAddress;
	}
}
