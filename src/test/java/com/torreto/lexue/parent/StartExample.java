package com.torreto.lexue.parent;

import android.app.Activity;
import android.content.Intent;

import com.torreto.lexue.parent.activity.LoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program the way Android does, with Robolectric as the host: the manifest's
 * Application, then its launcher activity, then every screen it goes on to, printed as it is
 * reached. Run it with the README's start command; -Daccount=phone:password starts from an
 * account stored by an earlier login (the replacement server's demo account is
 * 13800000000:123456).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        AppDriver.server();
        String account = System.getProperty("account", "");
        if (account.contains(":")) {
            AppDriver.storeAccount(account.substring(0, account.indexOf(':')), account.substring(account.indexOf(':') + 1));
        }
        Activity screen = Robolectric.buildActivity(LoadActivity.class).setup().get();
        print(screen);
        AppDriver.idleFor(2000);
        Intent next;
        while ((next = AppDriver.awaitStarted(screen, 5000)) != null) {
            screen = AppDriver.launch(next);
            settle();
            print(screen);
        }
    }

    /** Lets the screen's first answers from the server arrive and its short delays pass. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            AppDriver.idleFor(200);
            Thread.sleep(50);
        }
    }

    private static void print(Activity screen) {
        System.out.println("[screen] " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("    " + text);
        }
    }
}
