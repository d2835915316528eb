/*
 * Hides the soft keyboard when a tap lands outside the focused EditText. handleTouch needs both
 * the ACTION_DOWN and the ACTION_UP of a gesture. The down stores in touchedInside whether the
 * touch is outside the focused EditText and outside every ignored view. The up cancels that if
 * focus moved to another EditText and otherwise hides the keyboard. Other actions are ignored, and
 * the state lasts until the next down.
 */
package com.torreto.lexue.parent.archon;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torreto.lexue.parent.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoftKeyboardHider {
	private BaseActivity activity;
	private List<View> ignoredViews;
	private InputMethodManager inputMethodManager;
	private View focusedView;
	private boolean touchedInside;

	public SoftKeyboardHider(BaseActivity activity) {
		this.activity = activity;
	}

	public void handleTouch(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			focusedView = activity.getCurrentFocus();
			touchedInside = (focusedView != null)
					&& (focusedView.getWindowToken() != null)
					&& isTouchOutside(focusedView, ev);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			View currentFocusedView = activity.getCurrentFocus();
			// Focus that moved to a different EditText cancels hiding; focus that moved to any
			// other kind of view does not.
			if (currentFocusedView != null
					&& !currentFocusedView.equals(focusedView)) {
				if (currentFocusedView instanceof EditText) {
					touchedInside = false;
				}
			}

			if (touchedInside) {
				getInputMethodManager().hideSoftInputFromWindow(
						currentFocusedView.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	private boolean isTouchOutside(View currentFocusedView, MotionEvent ev) {
		boolean isTouchOutside = !(currentFocusedView == null);
		isTouchOutside = isTouchOutside
				&& (currentFocusedView instanceof EditText);
		isTouchOutside = isTouchOutside
				&& !isTouchInside(currentFocusedView, ev);

		// An ignored view that contains the touch overrides the result, so taps on those views
		// never hide the keyboard.
		if (this.ignoredViews != null && isTouchOutside) {
			for (View view : this.ignoredViews) {
				if (isTouchInside(view, ev)) {
					isTouchOutside = false;
					break;
				}
			}
		}

		return isTouchOutside;
	}

	private boolean isTouchInside(View currentFocusedView, MotionEvent ev) {
		int[] coordinates = new int[2];
		currentFocusedView.getLocationInWindow(coordinates);
		int x = coordinates[0];
		int y = coordinates[1];
		int w = currentFocusedView.getWidth();
		int h = currentFocusedView.getHeight();

		// Edges count as outside: for a view at window position (100, 200) sized 300 by 50, a
		// touch at x 100 or x 400 is not inside, while (250, 225) is.
		return (ev.getX() > x) && (ev.getX() < (x + w)) && (ev.getY() > y)
				&& (ev.getY() < (y + h));
	}

	public void addIgnoredView(View view) {
		ensureIgnoredList();
		this.ignoredViews.add(view);
	}

	public void addIgnoredViews(View... views) {
		ensureIgnoredList();
		Collections.addAll(this.ignoredViews, views);
	}

	private void ensureIgnoredList() {
		if (this.ignoredViews == null) {
			this.ignoredViews = new ArrayList<View>();
		}
	}

	private InputMethodManager getInputMethodManager() {
		// The service is looked up once, on the first hide, and then cached.
		if (this.inputMethodManager == null) {
			this.inputMethodManager = (InputMethodManager) this.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		return this.inputMethodManager;
	}
}
