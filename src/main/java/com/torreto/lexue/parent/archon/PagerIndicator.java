package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;

import com.torreto.lexue.parent.application.LeXue;

import java.util.ArrayList;
import java.util.List;

/**
 * Page indicator made of radio buttons that follows the pages of a ViewPager.
 */

public class PagerIndicator {

	public interface PageSelectedListener {
		void onPageSelected(int position);
	}

	/**
	 * Shared by all instances and only ever incremented, so button ids never repeat within the
	 * process. The first id handed out is 1001.
	 */
	private static int idSeed = 1000;
	private Context context;

	private ViewPager pager;
	private RadioGroup indicatorGroup;
	private int itemBackgroundRes;
	private int itemWidth;
	private int itemHeight;
	private int itemMargin;

	private List<Integer> buttonIds;
	PageSelectedListener listener;
	private boolean autoHide = false;
	boolean scrollScaleEnabled = false;
	private int pageTag;
	
	/**
	 * Width multiplier a button reaches at full scroll offset. At 2 a fully selected button is
	 * twice itemWidth.
	 */
	private float scale = 2f;

	public PagerIndicator(Activity activity) {

		this.context = activity;
	}

	public PagerIndicator(View view) {

		this.context = view.getContext();
	}

	/**
	 * Buttons are created only when initIndicator set a non-zero background. Otherwise buttonIds
	 * stays null and checkButton does nothing. New buttons are added after any views the group
	 * already holds.
	 */
	public void bindAdapter(PagerAdapter adapter) {

		pager.setAdapter(adapter);
		if (itemBackgroundRes != 0) {
			createButtons(adapter.getCount());
			checkButton(0);
		}
	}

	public void setListener(PageSelectedListener listener) {

		this.listener = listener;
	}

	/**
	 * Moves the ViewPager to the given position and checks the corresponding
	 * radio button.
	 * 
	 * @param position
	 *            to move to
	 */
	public void selectPage(int position) {

		pager.setCurrentItem(position);
		checkButton(position);
	}

	/**
	 * Checks the corresponding radio button for the given position. </br> Does
	 * not move the ViewPager.
	 * 
	 * @param position
	 *            of the button to check
	 */
	public void checkButton(int position) {

		// buttonIds is null before buttons are created and after reset. When it is set, position
		// must be below the button count.
		if (buttonIds != null) {
			indicatorGroup.check(buttonIds.get(position));
		}
	}

	public int getCurrentItem() {

		return pager.getCurrentItem();
	}

	/**
	 * Sets the ViewPager and a PageChangeListener that synchronizes the radio
	 * buttons with the ViewPager scrolls (the indicator does not react to touch
	 * events on the ViewPager). </br> Has to be the first call, before any
	 * other method on the object.
	 * 
	 * @param pager
	 *            that will be controlled by the buttons
	 */
	public void setViewPager(ViewPager pager) {

		this.pager = pager;
		// Each call adds another page-change listener, so calling this twice makes every event
		// arrive twice.
		this.pager.addOnPageChangeListener(new PagerIndicatorPageListener(this));
	}

	/**
	 * Sets the RadioGroup where the radio buttons will be added. </br>
	 * Any views already in the group are removed.
	 * 
	 * @param indicatorGroup
	 *            to add buttons to
	 * @param itemBackgroundRes
	 *            background resource for the radio button
	 * @param itemSize
	 *            width and height dimen res
	 * @param itemMargin
	 *            margin dimen res
	 */
	public void initIndicator(RadioGroup indicatorGroup, int itemBackgroundRes, int itemSize, int itemMargin) {

		initIndicatorSizes(indicatorGroup, itemBackgroundRes, itemSize, itemSize, itemMargin);
	}
	

	/**
	 * Same as before, but width and height as separate parameters
	 */
	public void initIndicatorSizes(RadioGroup indicatorGroup, int itemBackgroundRes, int itemWidth, int itemHeight, int itemMargin) {

		this.indicatorGroup = indicatorGroup;
		this.indicatorGroup.removeAllViews(); // clear the layout before adding
												// buttons
		this.itemBackgroundRes = itemBackgroundRes;
		// The arguments are dimen resource ids, converted here to pixels using the application's
		// resources.
		this.itemWidth = LeXue.getInstance().getResources().getDimensionPixelSize(itemWidth);
		this.itemHeight = LeXue.getInstance().getResources().getDimensionPixelSize(itemHeight);
		this.itemMargin = LeXue.getInstance().getResources().getDimensionPixelSize(itemMargin);
	}

	private void createButtons(int pageCount) {

		buttonIds = new ArrayList<Integer>();

		for (int i = 0; i < pageCount; i++) {

			int buttonId = nextButtonId(); // id generation

			RadioButton button = new RadioButton(context);
			button.setId(buttonId);
			// Not clickable, so only the pager can change the checked button. The transparent
			// drawable hides the radio circle, leaving only the background.
			button.setClickable(false);
			button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			button.setBackgroundResource(itemBackgroundRes);

			LayoutParams params = new LayoutParams(itemWidth, itemHeight);
			params.setMargins(itemMargin, 0, itemMargin, 0);
			params.gravity = Gravity.CENTER_VERTICAL;

			indicatorGroup.addView(button, params);
			buttonIds.add(buttonId);
		}

		// INVISIBLE keeps the group's space in the layout. With autoHide on, 0 or 1 pages hides
		// it.
		indicatorGroup.setVisibility(autoHide && pageCount <= 1 ? View.INVISIBLE : View.VISIBLE);
	}

	public void setAutoHide(boolean autoHide) {

		this.autoHide = autoHide;
	}

	public void setScrollScaleEnabled(boolean enabled) {

		this.scrollScaleEnabled = enabled;
	}
	
	public void setScale(float scale) {
		
		this.scale = scale;
	}

	public int getButtonCount() {

		return buttonIds == null ? 0 : buttonIds.size();
	}

	public int getPageCount() {

		return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	public void clearButtons() {

		// Only the views are removed; buttonIds is kept until reset.
		indicatorGroup.removeAllViews();
	}

	private int nextButtonId() {

		return ++idSeed;
	}

	/**
	 * Releases all radio button id references. </br> Use
	 * when a dynamically loaded adapter invalidates the associated pager so
	 * the buttons can be created from the new adapter
	 */
	public void reset() {

		buttonIds.clear();
		buttonIds = null;
	}

	public ViewPager getViewPager() {

		return pager;
	}

	public RadioGroup getRadioGroup() {

		return indicatorGroup;
	}

	public View getButton(int position) {

		return (View) indicatorGroup.findViewById(buttonIds.get(position));
	}

	public int getPageTag() {
		return pageTag;
	}

	public void setPageTag(int pageTag) {
		this.pageTag = pageTag;
	}
	
	
	public int getItemWidth() {
	
		return itemWidth;
	}

	public int getItemHeight() {
	
		return itemHeight;
	}

	public int getItemMargin() {
	
		return itemMargin;
	}

	/**
	 * Width grows linearly from itemWidth at offset 0 to scale * itemWidth at offset 1. With
	 * itemWidth 20 px, scale 2 and offset 0.5, the width is 20 + 20 * 0.5 = 30 px.
	 */
	public void updateButtonScale(int position, float offset) {
		
		// page at the extremities - let it be, ignore
		if (position < 0 || position >= getPageCount())
			return;
			
		// scale drawn by extra width on offset
		float extraWidth = (scale - 1f) * itemWidth;

		View view = getButton(position);
		RadioGroup.LayoutParams params = (LayoutParams) view.getLayoutParams();
		// The cast truncates, so 30.9 px becomes 30.
		params.width = (int) (itemWidth + extraWidth * offset);
		view.setLayoutParams(params);
		view.requestLayout();
	}
}
