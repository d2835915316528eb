/*
 * Shows a full-screen, swipeable gallery of image URLs passed in through an intent, starting at a
 * given index on a given background colour. The static start overloads fill the three extras, and
 * readArguments reads them back, preferring saved state. getContentView builds the pager, its
 * indicator and a long-press popup menu. Up to ten images get a dot indicator; more get an "n /
 * total" counter. Saving runs in SaveImageTask for the page on screen; without a URL array the
 * screen hands off to DeviceUtils.startLoadActivity and closes.
 */
package com.torreto.lexue.parent.activity.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.ContentPagerAdapter;
import com.torreto.lexue.parent.archon.PagerIndicator;
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.ui.popup.MenuPopup;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.photoview.PhotoViewPager;

public class ImageViewerActivity extends BaseToolbarActivity {

    /**
     * These keys name both the intent extras and the saved-state entries, so onSaveInstanceState
     * writes back what readArguments reads.
     */
    public static final String EXTRA_IMAGE_URLS = "EXTRA_IMAGE_URLS";
    public static final String EXTRA_IMAGE_INDEX = "EXTRA_IMAGE_INDEX";
    public static final String EXTRA_BACKGROUND = "EXTRA_BACKGROUND";

    private static final String STATE_POSITION = "STATE_POSITION";

    /**
     * Set by readArguments; it is non-null whenever the layout has been built.
     */
    String[] imageUrls;
    private int currentPosition;
    private int backgroundColor;

    private LinearLayout pointLayout;
    private TextView countView;
    private PagerIndicator pagerHelper;
    private PhotoViewPager viewPager;
    private ContentPagerAdapter pagerAdapter;

    MenuPopup popupMenu;

    public static void start(Fragment fragment, String[] urls, int index, int color) {
        fragment.startActivity(new Intent(fragment.getActivity(), ImageViewerActivity.class)
                .putExtra(EXTRA_IMAGE_URLS, urls)
                .putExtra(EXTRA_IMAGE_INDEX, index)
                .putExtra(EXTRA_BACKGROUND, color)
        );
    }

    public static void start(Activity activity, String[] urls, int index, int color) {
        activity.startActivity(new Intent(activity, ImageViewerActivity.class)
                .putExtra(EXTRA_IMAGE_URLS, urls)
                .putExtra(EXTRA_IMAGE_INDEX, index)
                .putExtra(EXTRA_BACKGROUND, color)
        );
    }


    /**
     * Shorter overloads fall back to a black background and then to the first image.
     */
    public static void start(Fragment fragment, String[] urls, int index) {
        start(fragment, urls, index, Color.BLACK);
    }

    public static void start(Activity activity, String[] urls, int index) {
        start(activity, urls, index, Color.BLACK);
    }

    public static void start(Fragment fragment, String[] urls) {
        start(fragment, urls, 0);
    }

    public static void start(Activity activity, String[] urls) {
        start(activity, urls, 0);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before any layout, so a missing URL array ends the screen without
        // building the pager.
        boolean argumentsValid = readArguments(savedInstanceState);
        if (argumentsValid) {
            super.setupLayout(savedInstanceState, R.layout.activity_image_viewer);
            restoreState(savedInstanceState);
            getContentView();
        } else {
            // Android requires super.onCreate to run in every onCreate, so it is called here even
            // though the screen closes at once.
            super.onCreate(savedInstanceState);
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void getContentView() {
        pointLayout = (LinearLayout) findViewById(R.id.layoutImageViewerCount);
        countView = (TextView) findViewById(R.id.textImageViewerCount);
        pagerHelper = new PagerIndicator(this);
        viewPager = (PhotoViewPager) findViewById(R.id.pagerImageViewer);
        viewPager.setBackgroundColor(backgroundColor);
        // One page on each side is kept alive off screen.
        viewPager.setOffscreenPageLimit(1);
        pagerHelper.setViewPager(viewPager);

        // More than ten images switch to the text counter, so 12 images start at "1 / 12"; 10 or
        // fewer get the auto-hiding dots.
        if (imageUrls.length > 10) {
            pointLayout.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
            pagerHelper.setListener(new ImagePagerListener(this));
            updateCount(0);
        } else {
            pointLayout.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
            pagerHelper.initIndicator((RadioGroup) findViewById(R.id.layoutImageViewerPoint),
                    R.drawable.image_viewer_point_selector,
                    R.dimen.image_viewer_point_size,
                    R.dimen.image_viewer_point_marginLeftRight
            );      // 设置圆点指示器背景
            pagerHelper.setAutoHide(true);
        }

        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), imageUrls);
        pagerAdapter.setOnItemLongClickListener(new ImageLongClickListener(this));
        pagerHelper.bindAdapter(pagerAdapter);
        // The start page, from the intent or restored state, is selected only after the adapter is
        // bound.
        pagerHelper.selectPage(currentPosition);

        initPopupMenu();
    }

    void updateCount(int position) {
        // Positions are zero-based, so page index 4 of 12 shows "5 / 12".
        countView.setText(String.format("%1$s / %2$s", position + 1, imageUrls.length));
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // STATE_POSITION and EXTRA_IMAGE_INDEX are saved with the same current page, so this
            // overwrite keeps the value readArguments already set.
            currentPosition = savedInstanceState.getInt(STATE_POSITION);
        }
    }

    private void initPopupMenu() {
        popupMenu = new MenuPopup(this);
        popupMenu.addButtonByRes(R.string.popup_menu_button_image_save_to, new SaveMenuListener(this), 1);
        popupMenu.addButtonByRes(R.string.popup_menu_button_cancel, new CancelMenuListener(this), 0);
    }

    final void saveImage() {
        if (DeviceUtils.isSdCardMounted()) {
            // The page index is read live from the pager; this local shadows the field, which
            // holds only the start page.
            int currentPosition = viewPager.getCurrentItem();
            new SaveImageTask(this, currentPosition).execute();
        } else {
            // Without mounted external storage nothing is saved, and a toast says so.
            ToastHelper.showShortToast(getString(R.string.stroage_error_mounted));
        }

    }

    final void showPopupMenu() {
        // Any popup already showing is closed before the menu is shown again at the window's decor
        // view.
        BasePopup.closeQuietly(popupMenu);
        popupMenu.showAtDecorView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putStringArray(EXTRA_IMAGE_URLS, imageUrls);
        // The pager is null when onCreate took the no-URL path, so 0 is saved then.
        outState.putInt(EXTRA_IMAGE_INDEX, viewPager == null ? 0 : viewPager.getCurrentItem());
        outState.putInt(STATE_POSITION, viewPager == null ? 0 : viewPager.getCurrentItem());
        outState.putInt(EXTRA_BACKGROUND, backgroundColor);
        super.onSaveInstanceState(outState);
    }

    private boolean readArguments(Bundle savedInstanceState) {
        boolean result = false;
        if (savedInstanceState != null) {
            imageUrls = savedInstanceState.getStringArray(EXTRA_IMAGE_URLS);
            currentPosition = savedInstanceState.getInt(EXTRA_IMAGE_INDEX);
            backgroundColor = savedInstanceState.getInt(EXTRA_BACKGROUND);
        } else {
            imageUrls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
            currentPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
            backgroundColor = getIntent().getIntExtra(EXTRA_BACKGROUND, Color.BLACK);
        }

        // Only a missing URL array fails the check; an empty array passes, and a missing index or
        // colour takes 0, or black from the intent default.
        if (imageUrls != null) {
            result = true;
        }
        return result;
    }
}
