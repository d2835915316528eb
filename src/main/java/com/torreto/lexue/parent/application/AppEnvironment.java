/*
 * Holds app-wide constants and device and package facts, all computed once in a static initialiser
 * when the class first loads. Directory paths are built by chaining format strings from the
 * external storage root. Package and channel lookups fall back to fixed defaults when they fail,
 * and the device id falls back through several sources.
 */
package com.torreto.lexue.parent.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class AppEnvironment {
    /**
     * 250 × 1024 × 1024 = 262,144,000 bytes, which still fits in an int.
     */
    public static final int MAX_CACHE_SIZE = 250 * 1024 * 1024;

    public static final int MAX_LIST_SIZE = 250;

    public static final String CHARSET = "utf-8";

    public static final String MIME_HTML = "text/html";

    public static final int DEFAULT_TYPE = 1;

    public static final int MAX_RETRY_COUNT = 6;

    public static final int THREAD_POOL_SIZE = 16;

    public static final int MAX_CONCURRENT_TASKS = 10;
    
    private static final String UNKNOWN = "Unknown";
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "Offical";
    
    /**
     * 定义目录
     */
    public static final String EXTERNAL_ROOT_DIR = String.format("%1$s/LeXue/", Environment.getExternalStorageDirectory().getPath());
    /**
     * Every directory string ends in a slash so the next one is appended directly; with root
     * /sdcard/LeXue/ this gives /sdcard/LeXue/Caches/, and IMAGE_DIR becomes
     * /sdcard/LeXue/Caches/Parent/Images/.
     */
    public static final String CACHE_DIR = String.format("%1$sCaches/", EXTERNAL_ROOT_DIR);
    public static final String PARENT_DIR = String.format("%1$sParent/", CACHE_DIR);
    public static final String IMAGE_DIR = String.format("%1$sImages/", PARENT_DIR);
    public static final String CAPTURE_DIR = String.format("%1$sCaptures/", PARENT_DIR);
    public static final String UPDATE_DIR = String.format("%1$sUpdate/", PARENT_DIR);
    public static final String SAVE_DIR = String.format("%1$sSaves/", EXTERNAL_ROOT_DIR);
    public static final String SAVE_IMAGE_DIR = String.format("%1$sImages/", SAVE_DIR);
    public static final String LOG_FILE_PATH = String.format("%1$sLogs/exception.log", EXTERNAL_ROOT_DIR);

    /**
     * 设备和应用程序信息
     */
    public static final int VERSION_CODE;
    public static final String VERSION_NAME;
    public static final String CHANNEL;
    public static final int NET_TYPE_NONE;
    public static final int NET_TYPE_WIFI;
    public static final int DEFAULT_STATUS;
    public static final String MAC_ADDRESS;
    public static final String OS_VERSION;
    public static final String DEVICE_MODEL;
    public static final String DEVICE_ID;

    static {
        // Needs the application instance to be set already, or this initialiser fails and the
        // class cannot load.
        Context context = LeXue.getAppContext();
        
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch( Exception e ) {
        }
        // Any failure in the package lookup leaves packageInfo null, giving version code 0 and
        // version name "Unknown".
        VERSION_CODE = packageInfo == null ? 0 : packageInfo.versionCode;
        VERSION_NAME = packageInfo == null ? UNKNOWN : packageInfo.versionName;
        
        String channel = null;
        // A missing metadata bundle or key also ends here: a null bundle throws and is swallowed,
        // and a missing key yields null; both give the default channel.
        try {
            channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).
                    metaData.getString(CHANNEL_META_KEY);
        } catch( Exception e ) {
        }
        CHANNEL = channel == null ? DEFAULT_CHANNEL : channel;
        
        NET_TYPE_NONE = 0;
        NET_TYPE_WIFI = 1;
        
        DEFAULT_STATUS = 0;

        // 设备信息
        MAC_ADDRESS = ((WifiManager)(context.getSystemService(Context.WIFI_SERVICE))).getConnectionInfo().getMacAddress();
        
        // E.g. release "8.0" on SDK level 26 gives "8.0 SDK26".
        OS_VERSION = new StringBuilder().
                append(Build.VERSION.RELEASE == null ? UNKNOWN : Build.VERSION.RELEASE).
                append(" ").
                append("SDK").append(Build.VERSION.SDK_INT).
                toString();
        
        // E.g. brand "google" and model "Pixel" give "google Pixel"; a null part becomes
        // "Unknown".
        DEVICE_MODEL = new StringBuilder().
                append(Build.BRAND == null ? UNKNOWN : Build.BRAND).
                append(" ").
                append(Build.MODEL == null ? UNKNOWN : Build.MODEL).
                toString();
        
        // device id, falling back to the MAC address and then to the Android id
        String deviceId = ((TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE)).getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MAC_ADDRESS;
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        // If all three sources are empty, the last lookup's result is kept, so this may be empty
        // or null.
        DEVICE_ID = deviceId;
    }
}
