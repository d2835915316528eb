/*
 * Shows ToastHelper's current toast when run on the main looper.
 */
package com.torreto.lexue.parent.util;

class ToastShowTask implements Runnable {

    @Override
    public void run() {
        ToastHelper.currentToast.show();
    }
}
