package com.umeng.socialize;

import android.app.Dialog;

/**
 * Stand-in for the Umeng share switches. A plain stand-in for the unavailable SDK, written from the
 * app's calls (module/ShareHelper): the stand-in shows no tips and no progress while sharing, so
 * these are kept only as set.
 */
public class Config {

    public static boolean IsToastTip = true;
    public static boolean isloadUrl = false;
    public static Dialog dialog;
}
