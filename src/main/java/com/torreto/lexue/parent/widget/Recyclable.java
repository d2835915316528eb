/*
 * A view implements this so it can drop references to its child views once it is no longer used.
 */
package com.torreto.lexue.parent.widget;

public interface Recyclable {

	void recycle();

}
