/*
 * Renders one emoticon page as a grid in which each cell is an EmoticonItemView showing the image
 * of the EmoticonModel at that position. The backing list starts empty; EmoticonPagerAdapter sets
 * this adapter on a BatchGridHelper and then fills that helper.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.EmoticonItemView;
import com.torreto.lexue.parent.model.EmoticonModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;

public class EmoticonGridAdapter extends ModelArrayAdapter {

	public EmoticonGridAdapter(Context context, GridView gridView) {
		super(context, new ArrayList<ModelImpl>(), gridView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmoticonItemView itemView = obtainView(convertView);
		// Every item must be an EmoticonModel, the trailing delete cell included, or this cast
		// fails.
		itemView.setImage(((EmoticonModel) getItem(position)).getImage());
		return itemView;
	}

	/**
	 * A recycled view that is already an EmoticonItemView is reused; anything else, including
	 * null, yields a fresh view.
	 */
	private EmoticonItemView obtainView(View convertView) {
		if (convertView == null || !(convertView instanceof EmoticonItemView)) {
			return new EmoticonItemView(getContext());
		}
		return (EmoticonItemView) convertView;
	}

}
