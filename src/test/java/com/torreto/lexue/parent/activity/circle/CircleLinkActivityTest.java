/*
 * Tests CircleLinkActivity (J11), which shows a LinkModel's URL in a web view and runs in a mode
 * chosen by EXTRA_MODE. In mode 0 the page is shown under the link's title, and a menu offers
 * sharing to the post editor, copying the URL to the clipboard and opening it in a browser. In
 * mode 1 the page title received from the web view is written into the link and returned as the
 * activity's result. Page callbacks are fired by hand through the shadow web view's clients, since
 * the shadow runs no real page load.
 */
package com.torreto.lexue.parent.activity.circle;

import static com.torreto.lexue.parent.archon.CircleDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.LinkModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: a shared link on the web screen, its menu, and the title probe of the post editor. */
@RunWith(RobolectricTestRunner.class)
public class CircleLinkActivityTest {

    /**
     * The replacement server's article page, on the same host and port as StudyDriver.BASE.
     */
    private static final String URL = "http://127.0.0.1:18765/page/article/1";

    private static CircleLinkActivity open(LinkModel link, int mode) {
        return Robolectric.buildActivity(CircleLinkActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CircleLinkActivity.class).putExtra("EXTRA_MODEL", link).putExtra("EXTRA_MODE", mode)).setup().get();
    }

    @Test
    public void showsThePageAndItsMenuSharesCopiesAndOpensIt() throws Exception {
        signIn();
        LinkModel link = new LinkModel(URL);
        link.setTitle("如何培养孩子的阅读习惯");
        CircleLinkActivity screen = open(link, 0);
        WebView web = (WebView) screen.findViewById(R.id.webView);
        // The link's URL loads as given, and the navigation title shows the link's title.
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("如何培养孩子的阅读习惯", ((TextView) screen.findViewById(R.id.textNavigationTitle)).getText().toString());
        View menuButton = screen.findViewById(R.id.buttonNavigationButton);
        // The menu button stays hidden until the page has finished loading.
        assertEquals(View.GONE, menuButton.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        // The button appears only some time after onPageFinished, so the clock is advanced by 2.1
        // seconds.
        AppDriver.idleFor(2100);
        assertEquals(View.VISIBLE, menuButton.getVisibility());

        menuButton.performClick();
        AppDriver.idleFor(500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutCircleLinkMenu).getVisibility());
        screen.findViewById(R.id.layoutCircleLinkMenuShare).performClick();
        // Share opens the post editor with the same link as a parcelable extra.
        Intent share = started(screen);
        assertEquals(CirclePostCreateActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(URL, ((LinkModel) share.getParcelableExtra("EXTRA_LINK")).getUrl());
        // The layoutCircleLinkMenuPaste item copies the URL to the clipboard, and the next lines
        // read it back.
        screen.findViewById(R.id.layoutCircleLinkMenuPaste).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.layoutCircleLinkMenuBrowser).performClick();
        // The browser item starts ACTION_VIEW with the URL as data.
        Intent browser = started(screen);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(URL, browser.getDataString());
    }

    @Test
    public void inTitleModeThePageTitleCompletesTheLink() throws Exception {
        signIn();
        // Mode 1 with a link that has only a URL and no title yet.
        CircleLinkActivity screen = open(new LinkModel(URL), 1);
        WebView web = (WebView) screen.findViewById(R.id.webView);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "如何培养孩子的阅读习惯");
        AppDriver.idleFor(200);
        // Receiving the title finishes the screen with RESULT_OK. Its result carries the link with
        // that title filled in.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("如何培养孩子的阅读习惯", ((LinkModel) shadowOf(screen).getResultIntent().getParcelableExtra("EXTRA_LINK")).getTitle());
    }
}
