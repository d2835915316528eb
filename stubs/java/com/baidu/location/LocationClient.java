package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location client. A plain stand-in for the unavailable SDK, written from the
 * app's calls (module/LocationHelper): start() reports one fix from the device's own location
 * service (its last known GPS fix when openGps is set, else its network fix), with the city named by
 * the device's Geocoder when it has one. The city code is Baidu's own and stays null.
 */
public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        BDLocation location = locate();
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            if (!started) {
                break;
            }
            listener.onReceiveLocation(location);
        }
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        int type = BDLocation.TypeNone;
        try {
            if (option.openGps) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                type = BDLocation.TypeGpsLocation;
            }
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                type = BDLocation.TypeNetWorkLocation;
            }
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                type = BDLocation.TypeOffLineLocation;
            }
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) {
            return new BDLocation(BDLocation.TypeNone, null, null);
        }
        return new BDLocation(type, cityOf(fix), null);
    }

    private String cityOf(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
        } catch (Exception e) {
            return null;
        }
    }
}
