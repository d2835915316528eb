package com.umeng.socialize.c;

/**
 * Stand-in for the Umeng share platform enum (SHARE_MEDIA), under the obfuscated name the app
 * calls. A plain stand-in for the unavailable SDK, written from the app's calls (ui/popup/PopupShare):
 * the three platforms the share popup offers, each with the package of its app.
 */
public enum c_2 {
    QQ("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String appPackage;

    c_2(String appPackage) {
        this.appPackage = appPackage;
    }

    /** The package of the platform's app, which receives the shared content. */
    public String getAppPackage() {
        return appPackage;
    }
}
