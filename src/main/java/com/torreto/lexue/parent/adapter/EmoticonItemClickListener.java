/*
 * Turns a tap on an emoticon cell into onEmoticonSelected on the pager adapter's listener, looking
 * the model up by position in that page's BatchGridHelper. The trailing delete cell is also an
 * EmoticonModel, so it reaches the listener the same way.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.archon.BatchGridHelper;
import com.torreto.lexue.parent.model.EmoticonModel;

class EmoticonItemClickListener implements AdapterView.OnItemClickListener {

	final EmoticonPagerAdapter adapter;

	private final BatchGridHelper panel;

	EmoticonItemClickListener(EmoticonPagerAdapter adapter, BatchGridHelper panel) {
		this.adapter = adapter;
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter.selectListener != null) {
			adapter.selectListener.onEmoticonSelected((EmoticonModel) panel.getItem(position));
		}
	}
}
