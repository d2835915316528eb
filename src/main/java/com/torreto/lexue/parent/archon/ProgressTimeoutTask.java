/*
 * Runnable the web controller posts 10 seconds after loadUrl; it reports progress as done at 100
 * percent.
 */
package com.torreto.lexue.parent.archon;

class ProgressTimeoutTask implements Runnable {

	final WebViewController webController;
	
	ProgressTimeoutTask(WebViewController webController) {
		
		this.webController = webController;
	}
	
	@Override
	public void run() {
		
		webController.updateProgress(true, 100);
	}

}
