package com.torreto.lexue.parent.tools;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog in the given theme; callers set its content view and wire its buttons.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
