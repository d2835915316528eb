/*
 * Runnable posted by CirclePostBar.lockClicks that clears the bar's click lock.
 */
package com.torreto.lexue.parent.archon;

class ClickLockReleaseTask implements Runnable {

	final CirclePostBar bar;

	ClickLockReleaseTask(CirclePostBar bar) {

		this.bar = bar;
	}

	@Override
	public void run() {
		
		bar.clickLocked = false;
	}
	
}
