/*
 * First-run guide: a pager of pages with dot indicators, a skip button, and a start button that
 * appears on the last page. Opening it writes start state "1", so LoadStartRunnable goes straight
 * to login on later launches. Both buttons lead to restoreStatusBar, which opens the login screen,
 * and the back key is swallowed. WelcomePageChangeListener reads the button and pager fields
 * directly to fade them as pages change.
 */
package com.torreto.lexue.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.activity.user.UserLoginActivity;
import com.torreto.lexue.parent.adapter.WelcomePagerAdapter;
import com.torreto.lexue.parent.archon.PagerIndicator;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.ui.EmbedViewPager;

public class WelcomeActivity extends BaseActivity {
    Button startButton;
    PagerIndicator guidePager;
    Button skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_welcome);

        initBase();

        // Written as soon as the guide opens, so the guide is skipped next time even if the user
        // never presses a button.
        PrefsStore.saveStartState(this, "1");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming BACK means the guide can only be left through the skip or start button.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }

    private void initBase() {
        this.startButton = (Button) this.findViewById(R.id.buttonWelcomeStart);
        this.startButton.setOnClickListener(new WelcomeStartClickListener(this));
        // Start stays hidden until the listener fades it in on the last page.
        this.startButton.setVisibility(View.GONE);
        this.skipButton = (Button) this.findViewById(R.id.buttonWelcomeSkip);
        this.skipButton.setOnClickListener(new WelcomeSkipClickListener(this));

        this.guidePager = new PagerIndicator(this);
        this.guidePager.setViewPager((EmbedViewPager) this.findViewById(R.id.pagerWelcome));
        this.guidePager.initIndicator((RadioGroup) this.findViewById(R.id.groupWelcomePoint), R.drawable.welcome_point_background_selector, R.dimen.welcome_point_size, R.dimen.welcome_point_margin);
        this.guidePager.setAutoHide(false);
        WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter(this);
        this.guidePager.bindAdapter(pagerAdapter);
        this.guidePager.setScrollScaleEnabled(true);
        this.guidePager.setScale(2.0F);

        // Registered last because the listener reads startButton, skipButton and guidePager, which
        // must already be assigned.
        this.guidePager.getViewPager().addOnPageChangeListener(new WelcomePageChangeListener(this));
    }

    /**
     * Whatever the name suggests, this only opens the login screen and finishes the guide.
     */
    final void restoreStatusBar() {
        startActivity(new Intent(this, UserLoginActivity.class));
        finish();
    }
}
