/*
 * A RelativeLayout that inflates a layout resource into itself at construction, so subclasses can
 * look up children right away.
 */
package com.torreto.lexue.parent.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public class InflatedRelativeLayout extends RelativeLayout {

	public InflatedRelativeLayout(Context context, int layoutId) {
		super(context);

		inflate(context, layoutId, this);
	}

}
