/*
 * Fragment counterpart of BaseWebActivity: a subclass hands over its WebView through setWebView,
 * which builds the controller with zoom on. Lifecycle calls are forwarded to the controller, and
 * onDestroy destroys it. As in the activity, loadUrl resets cookies and sets the session ticket
 * for app-host URLs before loading.
 */
package com.torreto.lexue.parent.activity.base;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.WebViewController;
import com.torreto.lexue.parent.util.InputValidator;

public class BaseWebFragment extends BaseFragment {

    private WebViewController webHelper;
    /**
     * Set only through setWebView; createWebHelper reads it, so it is assigned first there.
     */
    private WebView webView;

    @Override
    public void onPause() {
        super.onPause();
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
        // Uses getActivity, so setWebView must run while the fragment is attached.
        webHelper = new WebViewController(getActivity(), webView);
        webHelper.configureSettings(useZoom, useDefaultTextEncode, supportDatabase);
    }

    protected void loadUrl(String url) {
        if (isValidUrl(url)) {
            syncCookie(url);
        }
        // Calling this before setWebView fails because webHelper is still null.
        webHelper.loadUrl(url);
    }

    protected void reloadUrl(String data) {
        webHelper.loadHtmlData(data);
    }

    protected void clearWebState() {
        webHelper.clearData();
    }

    private boolean isValidUrl(String url) {
        return InputValidator.isAppHostUrl(url);
    }

    private static final String COOKIE_TICKET_FORMAT = "ticket=%1$s;Max-Age=3600;Domain=.edu-app.example;Path=/";

    private void syncCookie(String url) {
        clearWebState();
        // Also needs an attached fragment, since the sync manager is created from getActivity.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();

        // When logged out, all cookies were removed above and none is set.
        if (TeacherSession.isLoggedIn()) {
            String cookieString = String.format(COOKIE_TICKET_FORMAT, TeacherSession.getTeacher().getTicket());
            cookieManager.setCookie(url, cookieString);
        }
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

    protected void setWebView(WebView webView) {
        this.webView = webView;
        createWebHelper(true, false, false);
    }

}
