/*
 * Delayed runnable that reports the bar's stored item position to its comment listener, posted
 * after a comment click hides the bar.
 */
package com.torreto.lexue.parent.archon;

class CommentCallbackTask implements Runnable {
	
	final CommentClickListener commentListener;
	
	CommentCallbackTask(CommentClickListener commentListener) {
		
		this.commentListener = commentListener;
	}
	
	@Override
	public void run() {
		
		commentListener.bar.commentListener.onItemAction(commentListener.bar.position);
	}
}
