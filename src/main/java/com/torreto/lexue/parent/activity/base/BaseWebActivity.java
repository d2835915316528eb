/*
 * Web-view activity base: layout setup also creates a WebViewController given the webView and
 * progressNavigationBar ids. The controller is paused and resumed with the activity and destroyed
 * in onDestroy. loadUrl writes the session ticket cookie before loading when the URL passes the
 * app-host check. setupWebLayout chooses the zoom, text-encoding and database flags; plain
 * setupLayout passes all false.
 */
package com.torreto.lexue.parent.activity.base;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.WebViewController;
import com.torreto.lexue.parent.util.InputValidator;

/**
 * 使用webview的Activity的父类，包括给webview同步cookie
 */
public class BaseWebActivity extends BaseToolbarActivity {

    private WebViewController webHelper;

    public void setupWebLayout(Bundle savedInstanceState, int contentLayoutId,
                               boolean useZoom, boolean useDefaultTextEncode, boolean supportDatabase) {
        // Calls the toolbar setupLayout directly rather than this class's override, so the helper
        // is created once with the given flags instead of twice.
        super.setupLayout(savedInstanceState, contentLayoutId);
        createWebHelper(useZoom, useDefaultTextEncode, supportDatabase);
    }

    @Override
    public void setupLayout(Bundle savedInstanceState, int contentLayoutId) {
        super.setupLayout(savedInstanceState, contentLayoutId);
        createWebHelper(false, false, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers pause or resume before setup and after onDestroy.
        if (webHelper != null)
            webHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webHelper != null)
            webHelper.onResume();
    }

    private void createWebHelper(boolean useZoom, boolean useDefaultTextEncode, boolean supportDatabase) {
        webHelper = new WebViewController(this, R.id.webView);
        webHelper.setProgressBarById(R.id.progressNavigationBar);
        webHelper.configureSettings(useZoom, useDefaultTextEncode, supportDatabase);
    }

    public void loadUrl(String url) {
        // Only app-host URLs get the cookie reset and ticket; other URLs load with whatever cookie
        // state the web view already has.
        if (isValidUrl(url)) {
            syncCookie(url);
        }
        // Requires setupWebLayout or setupLayout to have run, since the helper is created there.
        webHelper.loadUrl(url);
    }

    /**
     * The argument goes to loadHtmlData, so it is page content, not an address.
     */
    protected void reloadUrl(String data) {
        webHelper.loadHtmlData(data);
    }

    protected void clearWebState() {
        webHelper.clearData();
    }

    private boolean isValidUrl(String url) {
        return InputValidator.isAppHostUrl(url);
    }

    /**
     * For a ticket abc the cookie is ticket=abc;Max-Age=3600;Domain=.edu-app.example;Path=/, valid
     * for 3600 seconds on that domain and its subdomains.
     */
    private static final String COOKIE_TICKET_FORMAT = "ticket=%1$s;Max-Age=3600;Domain=.edu-app.example;Path=/";

    private void syncCookie(String url) {
        clearWebState();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing cookies are removed first, so when no user is logged in the page loads with
        // no cookies at all.
        cookieManager.removeAllCookie();

        if (TeacherSession.isLoggedIn()) {
            String cookieString = String.format(COOKIE_TICKET_FORMAT, TeacherSession.getTeacher().getTicket());
            cookieManager.setCookie(url, cookieString);
        }
        // Flushes the cookie change through the legacy sync manager created above.
        CookieSyncManager.getInstance().sync();
    }

    protected WebViewController getWebHelper() {
        return webHelper;
    }

    @Override
    public void onDestroy() {
        if (webHelper != null) {
            webHelper.destroy();
            webHelper = null;
        }
        super.onDestroy();
    }
}
