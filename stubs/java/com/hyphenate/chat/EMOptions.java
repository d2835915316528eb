package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate client options. A plain stand-in for the unavailable chat SDK, written
 * from the app's calls (module/ChatHelper.init): the Xiaomi push ids are kept as set; the in-memory
 * chat has no offline push to use them for.
 */
public class EMOptions {

    private String mipushAppId;
    private String mipushAppKey;

    public void setMipushConfig(String appId, String appKey) {
        this.mipushAppId = appId;
        this.mipushAppKey = appKey;
    }
}
