package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that can tell whether the soft keyboard covers part of its window.
 */
public class KeyboardLinearLayout extends LinearLayout {

	public KeyboardLinearLayout(Context context) {
		super(context);
	}

	public KeyboardLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * True when the visible part of the window ends more than a quarter of the screen above its
	 * bottom, which only the keyboard does.
	 */
	public boolean isKeyboardShown() {
		Rect visible = new Rect();
		getWindowVisibleDisplayFrame(visible);
		int screenHeight = getRootView().getHeight();
		return screenHeight - visible.bottom > screenHeight / 4;
	}
}
