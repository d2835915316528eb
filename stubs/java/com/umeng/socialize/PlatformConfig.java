package com.umeng.socialize;

/**
 * Stand-in for the Umeng share platform keys. A plain stand-in for the unavailable SDK, written
 * from the app's calls (module/ShareHelper): the keys are kept, and nothing here needs them, since
 * the stand-in hands a share to the platform's app rather than to its SDK.
 */
public class PlatformConfig {

    static String weixinAppId;
    static String weixinAppSecret;
    static String qqAppId;
    static String qqAppKey;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }
}
