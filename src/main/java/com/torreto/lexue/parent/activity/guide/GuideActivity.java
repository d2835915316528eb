/*
 * First-run guide: a pager of guide pages with an indicator, a step image, and next, done and skip
 * buttons served by small listener classes. Paging updates the step image and, on the last page,
 * swaps next for done; done or skip records the guide as shown and finishes. The back key is
 * swallowed, so those buttons are the only way out.
 */
package com.torreto.lexue.parent.activity.guide;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.adapter.GuideAdapter;
import com.torreto.lexue.parent.archon.PagerIndicator;
import com.torreto.lexue.parent.ui.EmbedViewPager;
import com.torreto.lexue.parent.util.PreferenceStore;

/**
 * 导航页面
 */
public class GuideActivity extends BaseActivity {

	private static final int STEP_ONE = R.drawable.guide_step_one;
	private static final int STEP_TWO = R.drawable.guide_step_two;
	private static final int STEP_THREE = R.drawable.guide_step_three;
	private static final int STEP_FOUR = R.drawable.guide_step_four;
	private static final int STEP_FIVE = R.drawable.guide_step_five;
	private static final int STEP_SIX = R.drawable.guide_step_six;

	/**
	 * One drawable per page, in page order; GuidePageChangeListener indexes it by page position
	 * and ignores positions past the sixth.
	 */
	static final int[] stepImages = new int[] { STEP_ONE, STEP_TWO, STEP_THREE,
			STEP_FOUR, STEP_FIVE, STEP_SIX };
	private GuideAdapter adapter;
	PagerIndicator pagerHelper;
	ImageView stepImage;
	ImageButton nextButton;
	ImageButton doneButton;
	ImageButton skipButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_guide);
		restoreStatusBar();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for back consumes it; every other key goes to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(
				keyCode, event);
	}

	private void restoreStatusBar() {
		stepImage = (ImageView) findViewById(R.id.imageGuideStep);
		nextButton = (ImageButton) findViewById(R.id.buttonGuideNext);
		nextButton.setOnClickListener(new NextClickListener(this));
		doneButton = (ImageButton) findViewById(R.id.buttonGuideDone);
		doneButton.setOnClickListener(new DoneClickListener(this));
		// Done stays hidden until GuidePageChangeListener reaches the last page.
		doneButton.setVisibility(View.GONE);

		skipButton = (ImageButton) findViewById(R.id.buttonGuideSkip);
		skipButton.setOnClickListener(new SkipClickListener(this));

		pagerHelper = new PagerIndicator(this);
		pagerHelper
				.setViewPager((EmbedViewPager) findViewById(R.id.pagerGuide));
		pagerHelper.setAutoHide(true);
		adapter = new GuideAdapter(this);
		pagerHelper.bindAdapter(adapter);
		pagerHelper.getViewPager().addOnPageChangeListener(
				new GuidePageChangeListener(this));
	}

	/**
	 * Shared by the done and skip listeners.
	 */
	final void applyTranslucentStatusBar() {
		PreferenceStore.markGuideShown();
		finish();
	}

}
