package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share API. A plain stand-in for the unavailable SDK, written from the
 * app's calls (ui/popup/PopupShare): a platform counts as installed when its app is on the device.
 */
public class UMShareAPI {

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Activity activity) {
        return new UMShareAPI(activity);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isAppInstalled(context, platform);
    }

    static boolean isAppInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
