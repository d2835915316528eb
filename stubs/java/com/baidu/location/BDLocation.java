package com.baidu.location;

/**
 * Stand-in for the Baidu location result. A plain stand-in for the unavailable SDK, written from
 * the app's calls (module/LocationHelper): the kind of fix, and the city when the device could name
 * it.
 */
public class BDLocation {

    /** No fix could be had. */
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    /** A fix from a provider other than GPS and network (e.g. a passive one). */
    public static final int TypeOffLineLocation = 3;

    private final int locType;
    private final String city;
    private final String cityCode;

    BDLocation(int locType, String city, String cityCode) {
        this.locType = locType;
        this.city = city;
        this.cityCode = cityCode;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
