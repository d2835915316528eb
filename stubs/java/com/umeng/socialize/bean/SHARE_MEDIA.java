package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share platform enum. A plain stand-in for the unavailable SDK, written from the app's calls (ui/popup/PopupShare):
 * the three platforms the share popup offers, each with the package of its app.
 */
public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** The package of the platform's app, which receives the shared content. */
    public String getAppPackage() {
        return appPackage;
    }
}
