package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plain page view under the name the guide, welcome and emoticon panels use.
 */
public class EmbedViewPager extends ProtoViewPager {

	public EmbedViewPager(Context context) {
		super(context);
	}

	public EmbedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
