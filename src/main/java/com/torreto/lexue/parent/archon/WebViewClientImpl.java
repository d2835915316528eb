/*
 * Web client installed by WebViewController that routes each navigation through the controller,
 * completes the progress when a page finishes, and cancels loads that hit SSL errors.
 */
package com.torreto.lexue.parent.archon;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torreto.lexue.parent.util.AnimationHelper;

class WebViewClientImpl extends WebViewClient {

	final WebViewController webController;
	
	WebViewClientImpl(WebViewController webController) {
		
		this.webController = webController;
	}
	
	
	/**
	 * Routes URL loading through the controller.
	 */
    @Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		// handleUrl returns true in each case, so WebView never loads the URL itself; the
		// controller calls loadUrl unless it is about:blank.
		return webController.handleUrl(url);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		
        super.onPageFinished(view, url);
        
        // Marks loading done, then fades out the progress bar only when one is set and hiding was
        // requested.
        webController.updateProgress(true, 100);
        if (webController.hideProgressWhenDone && webController.progressBar != null)
        	AnimationHelper.fadeOut(webController.progressBar);
        
        // should inject after web finished
        if(webController.imageViewerEnabled)
        	webController.injectImageClickScript();
	}
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
    		SslError error) {

            handler.cancel();

    }
}
