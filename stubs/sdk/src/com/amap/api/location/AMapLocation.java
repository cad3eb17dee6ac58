package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for the AMap location SDK (v1) fix: a Location with an error and extras that hold the
 * address under "desc".
 */
public class AMapLocation extends Location {

	private final AMapLocException exception;

	public AMapLocation(String provider, AMapLocException exception) {
		super(provider);
		this.exception = exception;
		setExtras(new Bundle());
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
