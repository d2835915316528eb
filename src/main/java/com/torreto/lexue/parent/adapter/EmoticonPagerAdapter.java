/*
 * Builds every emoticon page up front in the constructor and hands the same View objects to a
 * ViewPager. All entries of EmoticonCollections become EmoticonModels and are split into chunks of
 * 17. Each chunk becomes a 6 by 3 grid whose last cell is a delete item. Taps on any page go to
 * the single selectListener set through setSelectListener.
 */
package com.torreto.lexue.parent.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.archon.BatchGridHelper;
import com.torreto.lexue.parent.model.EmoticonCollections;
import com.torreto.lexue.parent.model.EmoticonModel;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.ui.BatchGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmoticonPagerAdapter extends PagerAdapter {

	private Context context;

	private List<View> pages;

	private static final int DELETE_ICON = R.drawable.emoticon_delete_selector;

	private static final int COLUMN_COUNT = 6;

	private static final int ROW_COUNT = 3;

	/**
	 * Package-private so EmoticonItemClickListener reads it at tap time; while it is null, taps
	 * are ignored.
	 */
	OnEmoticonSelectListener selectListener;

	public EmoticonPagerAdapter(Context context) {
		this.context = context;
		buildPages();
	}

	private void buildPages() {
		pages = new ArrayList<View>();

		List<EmoticonModel> values = new ArrayList<EmoticonModel>();
		for (Map.Entry<String, Integer> item : EmoticonCollections.getAll().entrySet()) {
			values.add(new EmoticonModel(item.getValue(), item.getKey()));
		}

		int total = values.size();
		int pageSize = COLUMN_COUNT * ROW_COUNT - 1; // 每页17个表情，最后一格为删除按钮
		int length = total;
		int from, to;
		// Example: 40 emoticons give pages of 17, 17 and 6 emoticons, each followed by the delete
		// cell, so a full page fills all 18 cells.
		for (int i = 0; i < length; i += pageSize) {
			from = i;
			to = Math.min(length, i + pageSize);
			pages.add(createPage(values.subList(from, to)));
		}
	}

	private View createPage(List<EmoticonModel> values) {
		BatchGridView grid = (BatchGridView) View.inflate(context,
				R.layout.pager_item_circle_post_emoticon, null);

		// This cast requires the context given to the constructor to be an Activity.
		BatchGridHelper panel = new BatchGridHelper((Activity) context, grid);
		panel.setAdapter(new EmoticonGridAdapter(context, grid));
		panel.setOnItemClickListener(new EmoticonItemClickListener(this, panel));
		panel.replaceAll(values);
		// The delete item is added after replaceAll, so it comes after the page's emoticons, in
		// the 7th cell for a page of 6.
		panel.addItem(createDeleteItem());

		return grid;
	}

	public View getPage(int index) {
		return pages.get(index);
	}

	public List<View> getPages() {
		return pages;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = getPage(position);
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	private ModelImpl createDeleteItem() {
		return new EmoticonModel(DELETE_ICON, 1);
	}

	public void setSelectListener(OnEmoticonSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public static interface OnEmoticonSelectListener {
        void onEmoticonSelected(EmoticonModel model);
    }

}
