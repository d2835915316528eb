package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A BatchListView placed inside a scrolling page: it measures tall enough to show every row and
 * leaves the scrolling to the page.
 */
public class EmbedListView extends BatchListView {

	public EmbedListView(Context context) {
		super(context);
	}

	public EmbedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
