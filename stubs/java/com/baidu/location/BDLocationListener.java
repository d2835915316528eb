package com.baidu.location;

/**
 * Stand-in for the Baidu location listener. A plain stand-in for the unavailable SDK, written from
 * the app's calls (module/LocationHelper).
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
