/*
 * Keeps the post editor's length counter in step with typing. Up to 140 the counter uses the
 * normal color and above 140 the exceed color. The host's imageListener is told about an overflow
 * once each time the text crosses the limit, and unused records that it has already been told.
 * Example: reaching 141 notifies once, 150 does not notify again, and going back to 140 re-arms
 * it.
 */
package com.torreto.lexue.parent.archon;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入字数变化事件
 */
class WordCountWatcher implements TextWatcher {
    /**
     * 所在的CirclePostCreateArchon实例
     */
    final CirclePostCreateArchon host;

    WordCountWatcher(CirclePostCreateArchon host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = host.richText.getLength();
        if (length <= 140) {
            host.lengthText.setTextColor(CirclePostCreateArchon.lengthColor);
            host.unused = false;
        } else {
            host.lengthText.setTextColor(CirclePostCreateArchon.lengthExceedColor);
            if (!host.unused && host.imageListener != null) {
                host.imageListener.onTextLimitExceeded(140, length);
            }
            host.unused = true;
        }
        host.updateLengthText();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
