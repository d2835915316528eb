package com.umeng.a;

/**
 * Stand-in for the Umeng analytics configuration switch, under the obfuscated name the app calls.
 * A plain stand-in for the unavailable SDK, written from the app's calls: nothing is sent, so the
 * switch (the encryption of what would be sent) has no effect.
 */
public class a_2 {

    public static void a(boolean enabled) {
    }
}
