/*
 * Checks that a short toast asked for on a worker thread is shown, with the message padded by one
 * space on each side.
 */
package com.torreto.lexue.parent.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Background work, such as saving an image, reports a failure by toast from its own thread. */
@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    @Test
    public void theFirstToastAskedForOffTheMainThreadIsShown() throws Exception {
        // Resets the shared static toast so the test starts with none.
        ToastHelper.currentToast = null;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.showShortToast("保存失败");
            }
        });
        worker.start();
        worker.join();
        // Runs queued main-looper work before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(" 保存失败 ", ShadowToast.getTextOfLatestToast());
    }
}
