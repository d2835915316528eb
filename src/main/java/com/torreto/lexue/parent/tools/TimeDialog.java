/*
 * Dialog that takes a theme resource at construction and fills itself with the time_dialog layout
 * when created; the passed context is also kept in a package-visible field.
 */
package com.torreto.lexue.parent.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.torreto.lexue.parent.R;

public class TimeDialog extends Dialog {

	Context context;

	public TimeDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.time_dialog);
	}
}
