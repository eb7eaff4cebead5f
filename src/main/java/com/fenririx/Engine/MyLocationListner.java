/*
 * Tracks the device position through the network location provider and turns a position into a
 * one-line address. The constructor runs setUp, which records whether the provider is enabled,
 * seeds currentLocation with the last known fix and registers this object for updates every 1000
 * ms or 5 metres. The callbacks then keep the location and flag current for getLocation and
 * isGpsEnabled, until unregisterGPSListner stops the updates.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

public class MyLocationListner implements LocationListener {
	// flag for GPS status
	boolean isGPSEnabled = false;
	LocationManager locMan = null;
	String provider = null;
	Location currentLocation = null;
	Context mContext;

	public MyLocationListner(Context mContext) {
		super();
		this.mContext = mContext;
		setUp();
	}

	public void setUp() {
		locMan = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

		// Only the network provider is used; the flag named for GPS reflects this provider's
		// state.
		provider = LocationManager.NETWORK_PROVIDER;

		// getting provider status

		System.out.println("IsProvider Gps=" + locMan.isProviderEnabled(provider));
		if (locMan.isProviderEnabled(provider)) {
			this.isGPSEnabled = true;

		}

		System.out.println("LOcation  location before ");

		Location location = locMan.getLastKnownLocation(provider);

		System.out.println("LOcation  location " + location);

		// A null last fix is skipped, so currentLocation stays null until the first update
		// arrives.
		if (location != null) {
			currentLocation = location;
		}
		locMan.requestLocationUpdates(provider, 1000, 5.0f, this);
	}

	@Override
	public void onLocationChanged(Location location) {
		currentLocation = location;
	}

	@Override
	public void onProviderDisabled(String provider) {
		this.isGPSEnabled = false;
	}

	@Override
	public void onProviderEnabled(String provider) {
		Toast.makeText(mContext, "GPS Enabled", Toast.LENGTH_SHORT).show();
		
		this.isGPSEnabled = true;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	public boolean isGpsEnabled() {
		return isGPSEnabled;
	}

	public Location getLocation() {
		return currentLocation;
	}

	public void unregisterGPSListner() {
		try {
			locMan.removeUpdates(this);
		} catch (Exception e) {
			Log.d("TMR MyLocationListner", "Exception unregistering:" + e.getMessage());
		}
	}

	public String getLocationAddress(Location loc) {
		Geocoder code = new Geocoder(mContext);
		List<Address> addresses;
		// Also the result when no address is found or the lookup throws, since the catch is empty;
		// a null loc ends here too through the caught exception.
		String myAddress = "NA";
		try {

			addresses = code.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);

			if (addresses.size() > 0) {
				Address address = new Address(Locale.getDefault());
				address = addresses.get(0);

				address.getPostalCode();

				myAddress = address.getAddressLine(0);

			}
		} catch (Exception e) {

		}
		return myAddress;
	}

}
