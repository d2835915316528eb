/*
 * A ViewPager subclass that adds no behaviour and passes both standard constructors straight to
 * the support ViewPager.
 */
package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The app's plain page view.
 */
public class ProtoViewPager extends ViewPager {

	public ProtoViewPager(Context context) {
		super(context);
	}

	public ProtoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
