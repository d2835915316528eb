/*
 * Forwards a click on a row's picture area to the adapter's ItemClickListener, with the position
 * fixed when getView created it; does nothing while no listener is set.
 */
package com.torreto.lexue.parent.audio;

import android.view.View;

class ItemButtonClickListener implements View.OnClickListener {

	private final int position;
	final AnnotationAdapter adapter;

	ItemButtonClickListener(AnnotationAdapter adapter, int position) {
		this.adapter = adapter ;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if ( adapter.itemListener != null ) {
			 adapter.itemListener.onItemButtonClick( v, position);
		}
	}
}
