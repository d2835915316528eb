/*
 * Forwards a click on a voice bubble to the adapter's ItemClickListener only when the view's
 * string tag equals this listener's position. getView sets the tag and the listener together for
 * the same position.
 */
package com.torreto.lexue.parent.audio;

import android.view.View;

class ItemClickAdapterListener implements View.OnClickListener {
	
    private final int position;
    final AnnotationAdapter adapter ;

	ItemClickAdapterListener(AnnotationAdapter adapter , int position) {
		this.adapter = adapter ;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String viewTag = (String) v.getTag() ;
		if(viewTag.equals( this.position +"" )) {
			if ( adapter.itemListener != null ) {
				 adapter.itemListener.onItemClick(v, position);
			}
		}		
	}

}
