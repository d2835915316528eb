/*
 * Application subclass that publishes itself through a static accessor and initialises caching,
 * analytics, push, sharing and chat. That setup runs only in the process whose name matches the
 * package, so secondary processes get the instance but no modules. It also forces default resource
 * configuration on every resource lookup.
 */
package com.torreto.lexue.parent.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.torreto.lexue.parent.module.AnalyticsHelper;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.module.PushManager;
import com.torreto.lexue.parent.module.ShareHelper;
import com.torreto.lexue.parent.util.CacheManager;
import com.torreto.lexue.parent.util.DeviceUtils;

public class LeXue extends Application {

    public final static String VERSION_TAG = "LeXueV2";

    public static LeXue getInstance() {
        return instance;
    }

    /**
     * Null until onCreate runs; getAppContext dereferences it, so calling it earlier throws a
     * NullPointerException.
     */
    private static LeXue instance;

    public static Context getAppContext() {
        return LeXue.getInstance().getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initialisation so that code run from there can already reach
        // getAppContext.
        instance = this;
        // only the main process initialises the app components
        if( DeviceUtils.getCurrentProcessName().equalsIgnoreCase( getPackageName() )) {
            initMainProcess();
        }
    }

    private void initMainProcess() {
        // Core components come first, so the no-media file is created before any module starts.
        initCoreComponents();
        initModules();
    }

    private void initCoreComponents() {
        CacheManager.createNoMediaFile();
    }

    private void initModules() {
        AnalyticsHelper.configureAnalytics();
        PushManager.init();
        ShareHelper.initShareConfig();
        ChatHelper.init();
    }

    @Override
    public Resources getResources() {
        // always use the default configuration, ignoring system settings such as font scale
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // Runs on every call, so each lookup overwrites the shared resources' configuration with
        // the defaults again.
        resources.updateConfiguration( configuration, resources.getDisplayMetrics() );
        return resources;
    }
}
