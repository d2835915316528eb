/*
 * Waits 100 ms in the background, then sends the given code as an empty message to
 * MenuActivity.handler; an interrupt skips the message.
 */
package com.torreto.lexue.parent.activity.plusmenu;

class SendMessageThread extends Thread {

	private final int what;
	final MenuActivity activity;
	
	SendMessageThread(final MenuActivity activity, final int what) {
		this.activity = activity;
		this.what = what;
	}
	
	@Override
	public void run() {
		super.run();
		try {
			Thread.sleep(100);
			activity.handler.sendEmptyMessage(what);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
