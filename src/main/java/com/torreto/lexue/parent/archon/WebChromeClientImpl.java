/*
 * Chrome client installed by WebViewController.configureSettings that forwards page progress and
 * titles to the controller and shows JavaScript alerts as short toasts.
 */
package com.torreto.lexue.parent.archon;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torreto.lexue.parent.util.ToastHelper;

class WebChromeClientImpl extends WebChromeClient {

	final WebViewController webController;
	
	WebChromeClientImpl(WebViewController webController) {
		
		this.webController = webController;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		super.onProgressChanged(view, newProgress);
		// Progress of 90 or more counts as done, which fills the bar to 100; for example, 92
		// reports done with 92 to the listener.
		webController.updateProgress(newProgress >= 90, newProgress);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {

		super.onReceivedTitle(view, title);
		webController.notifyTitle(title);
	}
	
	// handle JavaScript alert()
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
    	
    	ToastHelper.showShortToast(message);
    	// Confirming the result and returning true marks the alert as handled, so WebView shows no
    	// dialog of its own.
    	result.confirm();
        return true;
    }

}
