/*
 * Signs in through MainScreen, opens the parent's QR card screen, taps share, and takes the popup
 * the application shadow recorded last. A first tap on the Weixin friend item, made while no
 * package with the Weixin name is installed, is expected to give only a toast. After such a
 * package is registered with the shadow package manager, a second tap is expected to start a send
 * intent aimed at that package, show a success toast and close the popup.
 */
package com.torreto.lexue.parent.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.mainpage.MainScreen;
import com.torreto.lexue.parent.activity.user.UserQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing the parent's card through the share popup. */
@RunWith(RobolectricTestRunner.class)
public class PopupShareTest extends MainScreen {

    @Test
    public void sharingToAWeixinFriendSendsTheCardOnceWeixinIsInstalled() throws Exception {
        MainScreen.signIn();
        // setup() moves the card screen through create, start and resume, so its views are ready
        // to click.
        UserQRCodeActivity card = Robolectric.buildActivity(UserQRCodeActivity.class).setup().get();
        card.findViewById(R.id.layoutUserQRCodeShare).performClick();
        // Idling the clock lets the popup show before the shadow is asked for it.
        AppDriver.idleFor(1000);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof PopupShare && popup.isShowing());

        popup.getContentView().findViewById(R.id.layoutPopupShareWeixinFriend).performClick();
        AppDriver.idleFor(100);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast().trim());

        // A bare PackageInfo with only the package name set is all this test installs before the
        // share is expected to go through.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        popup.getContentView().findViewById(R.id.layoutPopupShareWeixinFriend).performClick();
        AppDriver.idleFor(1000);
        // The send intent is started from the card screen, so it is taken from that screen's
        // shadow.
        Intent sent = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("家长名片分享", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is expected to carry the signed-in parent's name from the seed.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("王建国"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast().trim());
        assertTrue(!popup.isShowing());
    }
}
