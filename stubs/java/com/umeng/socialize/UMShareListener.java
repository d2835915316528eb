package com.umeng.socialize;

import com.umeng.socialize.c.c_2;

/**
 * Stand-in for the Umeng share result listener. A plain stand-in for the unavailable SDK, written
 * from the app's calls (ui/popup/ShareResultListener): each share reports one of the three results.
 */
public interface UMShareListener {

    void onResult(c_2 platform);

    void onError(c_2 platform, Throwable throwable);

    void onCancel(c_2 platform);
}
