/*
 * A LinearLayout that inflates a layout resource into itself at construction, ready for
 * findViewById.
 */
package com.torreto.lexue.parent.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class InflatedLinearLayout extends LinearLayout {

	public InflatedLinearLayout(Context context, int layoutId) {
		super(context);

		inflate(context, layoutId, this);
	}

}
