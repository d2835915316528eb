package com.torreto.lexue.parent.ui.widget;

/**
 * Called by a RefreshableList when it wants its next batch of rows: at the start of a refresh and
 * when the end of the list is reached.
 */
public interface PullListener {

	void onPull();
}
