package com.torreto.lexue.parent.tools;

import android.content.Context;

/**
 * The full-score congratulation dialog; callers set its content view and wire its buttons.
 */
public class FullScoreDialog extends CustomDialog {

    public FullScoreDialog(Context context, int theme) {
        super(context, theme);
    }
}
