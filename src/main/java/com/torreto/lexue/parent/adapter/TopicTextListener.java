/*
 * Routes clicks in a post's text to PostAdapter2's topic listener. A topic tag click sends the
 * tag's topic to onTopicLinkClick, and a clicked TopicSpan sends its text to onTopicLinkLongClick.
 * Plain text clicks and other span types do nothing, as does every click while no topic listener
 * is set.
 */
package com.torreto.lexue.parent.adapter;

import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torreto.lexue.parent.archon.RichTextArchon;
import com.torreto.lexue.parent.ui.TopicContentTextView;

class TopicTextListener implements TopicContentTextView.TopicContentClickListener {

	final PostAdapter2 adapter;

	TopicTextListener(PostAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTextClick(TextView text) {
	}

	@Override
	public void onTopicClick(TextView text, RichTextArchon.TopicTag tag) {
		if (adapter.topicListener != null) {
			adapter.topicListener.onTopicLinkClick(tag.getTopic());
		}
	}

	@Override
	public void onSpanClick(TextView text, ClickableSpan span) {
		if (span instanceof RichTextArchon.TopicSpan) {
			RichTextArchon.TopicSpan topicSpan = (RichTextArchon.TopicSpan) span;
			if (adapter.topicListener != null) {
				adapter.topicListener.onTopicLinkLongClick(topicSpan.getText());
			}
		}
	}
}
