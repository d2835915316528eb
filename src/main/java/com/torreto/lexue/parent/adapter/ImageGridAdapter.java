/*
 * Fills a post's image grid with one ImageItemView per ImageModel, showing its thumbnail rather
 * than the full image. The backing list starts empty and holds ModelImpl items, each of which must
 * be an ImageModel by the time it is drawn.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.ImageItemView;
import com.torreto.lexue.parent.model.ImageModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;

/*
 * 班级圈列表图片九宫格Adapter
 */
public class ImageGridAdapter extends ModelArrayAdapter {

	/*
	 * Constructor
	 */
	public ImageGridAdapter(Context context, GridView gridView) {
		super(context, new ArrayList<ModelImpl>(), gridView);
	}

	/*
	 * 适配器方法 GetView
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageItemView itemView = obtainView(convertView);
		itemView.setImage(((ImageModel) getItem(position)).getThumb());
		return itemView;
	}

	/**
	 * A recycled view of another type, or none at all, is replaced with a new ImageItemView; a
	 * matching one is reused and only its image is reset.
	 */
	private ImageItemView obtainView(View convertView) {
		if (convertView == null || !(convertView instanceof ImageItemView)) {
			return new ImageItemView(getContext());
		}
		return (ImageItemView) convertView;
	}

}
