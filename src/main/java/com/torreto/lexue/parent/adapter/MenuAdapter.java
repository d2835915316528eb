package com.torreto.lexue.parent.adapter;

import android.content.Context;

import java.util.List;

/**
 * A menu of text rows, one per string, as TimeDialogAdapter shows them.
 */
public class MenuAdapter extends TimeDialogAdapter {

    public MenuAdapter(Context context, List<String> items) {
        super(context, items);
    }
}
