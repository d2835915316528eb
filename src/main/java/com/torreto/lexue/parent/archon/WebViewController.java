package com.torreto.lexue.parent.archon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import com.torreto.lexue.parent.activity.common.ImageViewerActivity;

/**
 * Wraps a WebView and drives a progress bar, which is forced to 100% after a 10 s timeout. Call
 * configureSettings before loadUrl.
 */
public class WebViewController  {

	private Activity activity;
	private WebView webView;
	ProgressBar progressBar;
	
	boolean hideProgressWhenDone = false;
	boolean imageViewerEnabled = false;
	
	private Handler handler;
	private Runnable timeoutTask;
	
	private static final int TIMEOUT_MS = 10000;

	private WebViewController.ProgressListener progressListener;

	private WebViewController.TitleListener titleListener;

	/* -------- construction -------- */

	public WebViewController(Activity activity, WebView webView) {

		this.activity = activity;
		this.webView = webView;
	}

	/* -------- public API - call in this order -------- */

	public WebViewController(Activity activity, int webViewId) {

		this(activity, (WebView) activity.findViewById(webViewId));
	}
	
	/**
	 * Sets a progress bar to observe the loading status, using a timer to set
	 * a 100% progress.
	 * 
	 * @param progressBar
	 *            to set
	 */
	public void setProgressBar(ProgressBar progressBar) {
		
		this.progressBar = progressBar;
		this.progressBar.setMax(100);
		this.progressBar.setProgress(0);
	}
	
	public void setProgressBarById(int resId) {
		
		setProgressBar((ProgressBar)activity.findViewById(resId));
	}
	
	/**
	 * Set to hide the progress bar when the page finishes loading.
	 * 
	 * @param shouldHide
	 *            behavior
	 */
	public void setHideProgressWhenDone(boolean shouldHide) {
		
		this.hideProgressWhenDone = shouldHide;
	}
	
	/**
	 * Sets the background color of the web view.
	 * 
	 * @param color
	 */
	public void setWebBackgroundColor(int color) {
		
		webView.setBackgroundColor(color);
	}

	/**
	 * Enables opening clicked page images in the image viewer through an
	 * injected javascript bridge.
	 * 
	 * @param enabled
	 *            or not
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void enableImageViewer(boolean enabled) {
		
		// Below API 17 the flag stays false, so the click script is never injected.
		if (Build.VERSION.SDK_INT >= 17) {
			
			imageViewerEnabled = enabled;
			
			if (imageViewerEnabled) {
				
				webView.getSettings().setJavaScriptEnabled(true); // JS must be enabled
				// The name must match window.imagelistener in the injected script. Disabling later
				// only stops the injection; the interface stays attached.
				webView.addJavascriptInterface(new JavascriptImageBridge(activity), "imagelistener");
			}
		}
	}

	/**
	 * Sets the main settings for JS, zoom and cache, and attaches the web
	 * clients.
	 * 
	 * @param javascriptEnabled
	 *            true or false
	 * @param zoomEnabled
	 *            true or false
	 * @param cacheEnabled
	 *            true or false
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(21)
	public void configureSettings(boolean javascriptEnabled, boolean zoomEnabled, boolean cacheEnabled) {

		// Timers may have been paused by an earlier destroy on this WebView.
		webView.resumeTimers();
		
		// javascript
		webView.getSettings().setJavaScriptEnabled(javascriptEnabled);
		// The three JavaScript-related settings follow the single flag together.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(javascriptEnabled);
		webView.getSettings().setDomStorageEnabled(javascriptEnabled);
		
		// zoom
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		
        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置字符编码

		
		// cache
		webView.getSettings().setCacheMode(cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(cacheEnabled);
		webView.getSettings().setDatabaseEnabled(cacheEnabled);
		webView.setBackgroundColor(0xFFFFFFFF);
		// allow passive mixed http/https content (images, media) on Lollipop and above
		if (Build.VERSION.SDK_INT >= 21)
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	
		// On API 11+ zoom still works through gestures; only the on-screen buttons are hidden.
		if (Build.VERSION.SDK_INT >= 11) {
			// 11+
			webView.getSettings().setDisplayZoomControls(false);
		}
		else {
			// < 11
			ZoomButtonsController controller = new ZoomButtonsController(webView);
			View controls = controller.getZoomControls();
			controls.setVisibility(View.GONE);
		}
		
		// extra handling of webview clicks
		webView.setWebChromeClient(new WebChromeClientImpl(this));
		// All link navigation now goes through handleUrl.
		webView.setWebViewClient(new WebViewClientImpl(this));

		// Creates the handler that scheduleTimeout posts to, so this must run before the first
		// loadUrl.
		setupTimeout();
	}

	/**
	 * Loads a web page. </br>
	 * Optional to {@link #loadHtmlData(String)}. It sets up the progress bar
	 * detection, then loads the URL.
	 * 
	 * @param url
	 *            to load
	 */
	public void loadUrl(String url) {

		// Any earlier pending timeout is cancelled first, so only the latest load forces 100%
		// after 10 s.
		scheduleTimeout();
		updateProgress(false, 0);
		webView.loadUrl(url);
	}

	/**
	 * Loads an HTML page. </br>
	 * Optional to {@link #loadUrl(String)}.
	 * 
	 * @param html
	 *            data to load
	 */
	public void loadHtmlData(String html) {

		// Unlike loadUrl, this neither schedules the timeout nor resets progress.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	/**
	 * Clears history, form data and cache.
	 */
	public void clearData() {

		webView.clearHistory();
		webView.clearFormData();
		webView.clearCache(true);
	}
	
	public void destroy() {
		
		webView.pauseTimers();
		webView.stopLoading();
		webView.loadData("<a></a>", "text/html", "utf-8");	// to really stop the webpage
		webView.clearCache(false);
		
		// Any later call that uses webView throws, including onPause, onResume and loadUrl.
		webView = null;
	}

	/* --------- additional control ----- */
	
	public void onPause() {
		
		webView.onPause();
	}
	
	public void onResume() {
		
		webView.onResume();
	}
	
	/* -------- internal API -------- */
	
	/**
	 * Manages the progress bar and notifies the progress listener.
	 * 
	 * @param percentage
	 *            to update the progress with
	 */
	protected void updateProgress(boolean done, int percentage) {

		if (progressBar != null) {
			
			if (done) {
				progressBar.setProgress(100);
			}
			else
				progressBar.setProgress(percentage);
		}

		if (progressListener != null)
			progressListener.onProgress(done, percentage);
	}
	
	protected void notifyTitle(String title) {
		
		if (titleListener != null)
			titleListener.onTitle(title);
	}
	
	/**
	 * Always returns true, so the WebView never navigates by itself. Every link is reloaded
	 * through loadUrl, which restarts the timeout. about:blank is swallowed.
	 */
	protected boolean handleUrl(String url) {
		
		if (!url.equalsIgnoreCase("about:blank"))
			loadUrl(url);
		
		return true;
	}

	protected void setWebVisibility(int visibility) {
		
		webView.setVisibility(visibility);
	}
	
	/**
	 * Opens the clicked image alone in the image viewer.
	 */
	public class JavascriptImageBridge {
    	
    	private Activity activity;
    	
    	public JavascriptImageBridge(Activity activity) {
    		
            this.activity = activity;		
    	}
    	
    	@JavascriptInterface
    	public void openImage(String link) {
    		
    		ImageViewerActivity.start(activity, new String[] {link}, 0, -1);
    	}
    }
    
	
	/* ---------- 10sec load progress indicator ---------- */
	
	private void setupTimeout() {
		
		handler = new Handler();
		timeoutTask = new ProgressTimeoutTask(this);
	}
	
	/**
	 * The handler is created in setupTimeout, so configureSettings must run before this.
	 */
	private void scheduleTimeout() {
		
		if (handler != null && timeoutTask != null)
			handler.removeCallbacks(timeoutTask);
		
		handler.postDelayed(timeoutTask, TIMEOUT_MS);
	}
	
	/*
	 * 处理WebView在html中设置的“点击img打开图库”失效问题,通过js+intent代码处理
	 */
	final void injectImageClickScript() {

		if (this.webView != null) {
			webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0; i<objs.length; i++)  {    var obj = objs[i];    if (obj.src.toLowerCase().indexOf('http://') > -1 || obj.src.toLowerCase().indexOf('https://') > -1)    {        objs[i].onclick=function()          {              window.imagelistener.openImage(this.src);        }      }  }})()");
		}
	}
	
	/* --------- event listeners --------- */
	
	public static interface ProgressListener {
		void onProgress(boolean done, int percent);
	}
	
	public static interface TitleListener {
		void onTitle(String title);
	}
	
	public void setProgressListener(ProgressListener listener) {
		this.progressListener = listener;
	}
	
	public void setTitleListener(TitleListener listener) {
		this.titleListener = listener;
	}

}
