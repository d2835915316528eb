/*
 * Gives one short vibration, looking up the system vibrator once and caching it.
 */
package com.torreto.lexue.parent.util;

import android.content.Context;
import android.os.Vibrator;

import com.torreto.lexue.parent.application.LeXue;

public class VibratorHelper {

    private static final int VIBRATE_MS = 50;

    private static Vibrator cachedVibrator;

    private static Vibrator getVibrator() {
        if (cachedVibrator == null) {
            cachedVibrator = (Vibrator) LeXue.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        return cachedVibrator;
    }

    public static void vibrate() {
        Vibrator vibrator = getVibrator();
        // Waits 0 ms, then vibrates for VIBRATE_MS; repeat index -1 plays the pattern once.
        vibrator.vibrate(new long[] { 0x0, VIBRATE_MS }, -1);
    }
}
