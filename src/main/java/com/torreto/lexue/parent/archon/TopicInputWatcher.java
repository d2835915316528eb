/*
 * Text watcher that reapplies highlight spans after each edit, guided by the RichTextArchon's
 * highlightTopic, highlightMention and highlightLink flags.
 */
package com.torreto.lexue.parent.archon;

import android.text.Editable;
import android.text.TextWatcher;

class TopicInputWatcher implements TextWatcher {
    final RichTextArchon archon;

    TopicInputWatcher(RichTextArchon archon) {
        this.archon = archon;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The edited Editable gets topic spans. The archon's inputText then gets topic, mention
        // and link spans in that order, each only when its flag is set.
        if (archon.highlightTopic) {
            RichTextArchon.TopicInputSpan.applyTopicSpan(s);
        }

        if (archon.highlightTopic) {
            RichTextArchon.TopicInputSpan.applyTopicSpan(archon.inputText);
        }
        if (archon.highlightMention) {
            RichTextArchon.TopicInputSpan.applyMentionSpan(archon.inputText);
        }
        if (archon.highlightLink) {
            RichTextArchon.TopicInputSpan.applyLinkSpan(archon.inputText);
        }
    }
}
