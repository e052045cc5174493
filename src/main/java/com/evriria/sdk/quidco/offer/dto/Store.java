/*
 * A nearby store of a merchant: a name and a position held as double latitude and longitude. The
 * mobile hot-offer tests send a point and check the store order, so these coordinates decide which
 * store comes first.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

public class Store {

	@SerializedName("name")
	private String name;
	@SerializedName("latitude")
	private double latitude;
	@SerializedName("longitude")
	private double longitude;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "Store [name=" + name + ", latitude=" + latitude + ", longitude=" + longitude + "]";
	}

}
