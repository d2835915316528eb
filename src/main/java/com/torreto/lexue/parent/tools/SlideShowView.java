/*
 * Banner view: the constructor requests the activity list, showPages builds one picture page and
 * one dot per loaded activity, and a self-reposting task on the view's handler advances the page
 * at a fixed interval. Attach and detach start and stop that task, and the pager's page listener
 * keeps currentPage and the dots in step with both timed and swiped changes.
 */
package com.torreto.lexue.parent.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.model.ActivityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Slide show of the current activities: it loads them itself, shows one picture per activity with
 * a row of dots, and moves on to the next picture every few seconds. Tapping a picture opens the
 * activity's page.
 */
public class SlideShowView extends FrameLayout {

    /**
     * Delay between slides in milliseconds.
     */
    private static final int SLIDE_INTERVAL = 5000;
    private static final int DOT_COLOR = Color.parseColor("#80FFFFFF");
    private static final int DOT_SELECTED_COLOR = Color.WHITE;

    /**
     * Filled by ActivityListCallback.
     */
    List<ActivityModel> pages = new ArrayList<ActivityModel>();
    ViewPager viewPager;
    /**
     * The page SlideHandler moves to.
     */
    int currentPage;

    private LinearLayout dotLayout;
    private final SlideHandler handler;
    /**
     * Reposts itself each interval until removed; with fewer than two pages it only reschedules.
     */
    private final Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // Wraps to the first page: with 3 pages, page 2 goes to 0.
                currentPage = (currentPage + 1) % pages.size();
                handler.sendEmptyMessage(0);
            }
            handler.postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new SlideHandler(this);

        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes also land here, so the next timed slide continues from the page the user
                // chose.
                currentPage = position;
                updateDots();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dotLayout = new LinearLayout(context);
        dotLayout.setGravity(Gravity.CENTER);
        int padding = dp(8);
        dotLayout.setPadding(padding, padding, padding, padding);
        addView(dotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Each new view makes its own list request.
        DataService.Activity.getList(new ActivityListCallback(this));
    }

    /**
     * Builds the pictures and dots for the loaded pages and starts the slides.
     */
    void showPages() {
        // A reload starts again from the first page and its dot.
        currentPage = 0;
        viewPager.setAdapter(new SlidePageHolder(this));
        // Old dots are dropped so a second load does not add a second row.
        dotLayout.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            dotLayout.addView(dot, params);
        }
        updateDots();
        // Removing before posting keeps a single chain; two chains would each advance the page and
        // halve the interval.
        handler.removeCallbacks(slideTask);
        handler.postDelayed(slideTask, SLIDE_INTERVAL);
    }

    private void updateDots() {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            // Each dot gets a fresh oval, white for the current page and half-transparent white
            // otherwise.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == currentPage ? DOT_SELECTED_COLOR : DOT_COLOR);
            dotLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(int value) {
        // Converts dp to whole pixels by truncation: at density 1.5, dp(3) is 4.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the chain only when pages are already loaded; before that, showPages starts it.
        if (!pages.isEmpty()) {
            handler.removeCallbacks(slideTask);
            handler.postDelayed(slideTask, SLIDE_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so no slides run while the view is detached.
        handler.removeCallbacks(slideTask);
        super.onDetachedFromWindow();
    }

    /**
     * Pager adapter: one picture per activity.
     */
    static class SlidePageHolder extends PagerAdapter {
        final SlideShowView slideShow;

        SlidePageHolder(SlideShowView slideShow) {
            this.slideShow = slideShow;
        }

        @Override
        public int getCount() {
            // The count follows the shared pages list directly; showPages installs a new adapter
            // after each load.
            return slideShow.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so this is an identity test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ActivityModel model = slideShow.pages.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new SlideClickListener(this, model));
            Glide.with(container.getContext()).load(model.getImage()).centerCrop().into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view itself, so it is removed directly.
            container.removeView((View) object);
        }
    }
}
