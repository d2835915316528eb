package com.torreto.lexue.parent.archon;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.parent.model.EmoticonCollections;
import com.torreto.lexue.parent.model.FaceCollections;
import com.torreto.lexue.parent.ui.TopicContentTextView;
import com.torreto.lexue.parent.ui.UserCommentTextView;
import com.torreto.lexue.parent.ui.UsersTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rich text of posts, comments and notices: emoticon codes such as "[pg微笑]" become their images,
 * "#topic#" becomes a topic tag, "@name" is highlighted and web addresses become link spans. As an
 * instance it drives an input field: emoticons are inserted as images, and topics, mentions and
 * links are highlighted while typing.
 */
public class RichTextArchon {

    private static final Pattern TOPIC_PATTERN = Pattern.compile("#([^#\\n]+)#");
    private static final Pattern MENTION_PATTERN = Pattern.compile("@[^\\s@#:\uff1a,\uff0c]+");
    private static final Pattern LINK_PATTERN = Patterns.WEB_URL;
    private static final Pattern EMOTICON_PATTERN = Pattern.compile("\\[[^\\[\\]\\n]+\\]");

    private static final int HIGHLIGHT_COLOR = 0xFF3A87C8;
    private static final String USER_SEPARATOR = "\uff0c";
    private static final String REPLY_TEXT = " \u56de\u590d ";
    private static final String COLON_TEXT = "\uff1a";

    private EditText inputView;
    /**
     * The input field's text, read by TopicInputWatcher.
     */
    Editable inputText;
    boolean highlightTopic;
    boolean highlightMention;
    boolean highlightLink;

    public RichTextArchon(EditText inputView) {
        this.inputView = inputView;
        this.inputText = inputView.getText();
        inputView.addTextChangedListener(new TopicInputWatcher(this));
    }

    /**
     * Chooses what is highlighted while typing, and applies it to the text already there.
     */
    public void configure(boolean topic, boolean mention, boolean link) {
        highlightTopic = topic;
        highlightMention = mention;
        highlightLink = link;
        Editable text = getText();
        if (topic) {
            TopicInputSpan.applyTopicSpan(text);
        }
        if (mention) {
            TopicInputSpan.applyMentionSpan(text);
        }
        if (link) {
            TopicInputSpan.applyLinkSpan(text);
        }
    }

    public Editable getText() {
        // The field makes a new Editable on every setText, so it is read afresh.
        inputText = inputView.getText();
        return inputText;
    }

    /**
     * Length as the user sees it: an inserted emoticon counts as one character.
     */
    public int getLength() {
        Editable text = getText();
        int length = text.length();
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            length -= text.getSpanEnd(span) - text.getSpanStart(span) - 1;
        }
        return length;
    }

    /**
     * Deletes what lies before the cursor, as the delete key does; an emoticon goes as a whole.
     * A selection is deleted instead.
     */
    public void back() {
        Editable text = getText();
        int start = Math.min(inputView.getSelectionStart(), inputView.getSelectionEnd());
        int end = Math.max(inputView.getSelectionStart(), inputView.getSelectionEnd());
        if (start < 0) {
            return;
        }
        if (start != end) {
            text.delete(start, end);
            return;
        }
        if (start == 0) {
            return;
        }
        for (ImageSpan span : text.getSpans(start - 1, start, ImageSpan.class)) {
            if (text.getSpanEnd(span) == start) {
                text.delete(text.getSpanStart(span), start);
                return;
            }
        }
        int from = start - 1;
        if (from > 0 && Character.isLowSurrogate(text.charAt(from)) && Character.isHighSurrogate(text.charAt(from - 1))) {
            from--;
        }
        text.delete(from, start);
    }

    /**
     * Puts the emoticon's code in place of the selection, shown as its image.
     */
    public void insertEmoticon(String code, int res) {
        SpannableString emoticon = new SpannableString(code);
        emoticon.setSpan(createEmoticonSpan(inputView, res), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        replaceSelection(emoticon);
    }

    /**
     * A topic may be given with or without its surrounding '#'; it must hold some text and no
     * further '#' or line break.
     */
    public boolean canInsertTopic(String topic) {
        String name = stripTopic(topic);
        return name.length() > 0 && name.indexOf('#') < 0 && name.indexOf('\n') < 0;
    }

    /**
     * Puts "#topic#" in place of the selection.
     */
    public void insertTopic(String topic) {
        replaceSelection("#" + stripTopic(topic) + "#");
    }

    /**
     * Replaces the whole input.
     *
     * @param text       new text
     * @param emoticons  whether emoticon codes are shown as their images
     * @param selectEnd  whether the cursor goes to the end
     */
    public void setText(String text, boolean emoticons, boolean selectEnd) {
        SpannableStringBuilder content = new SpannableStringBuilder(text == null ? "" : text);
        if (emoticons) {
            applyEmoticons(inputView, content, 0);
        }
        inputView.setText(content);
        Editable editable = getText();
        if (selectEnd) {
            inputView.setSelection(editable.length());
        }
    }

    private void replaceSelection(CharSequence replacement) {
        Editable text = getText();
        int start = Math.min(inputView.getSelectionStart(), inputView.getSelectionEnd());
        int end = Math.max(inputView.getSelectionStart(), inputView.getSelectionEnd());
        if (start < 0) {
            start = end = text.length();
        }
        text.replace(start, end, replacement);
    }

    private static String stripTopic(String topic) {
        String name = topic == null ? "" : topic.trim();
        if (name.startsWith("#")) {
            name = name.substring(1);
        }
        if (name.endsWith("#")) {
            name = name.substring(0, name.length() - 1);
        }
        return name.trim();
    }

    // **********************************************************************
    // DISPLAY

    /**
     * Shows a post's text with its emoticons, and with topic tags, mentions and links as asked.
     * Taps on them reach the view's TopicContentClickListener.
     *
     * @param authorId the author of the text; the spans do not depend on it
     */
    public static void loadTopicContent(TopicContentTextView view, String content, int authorId,
            boolean topic, boolean mention, boolean link) {
        setRichText(view, content, authorId, topic, mention, link);
    }

    /**
     * Same as loadTopicContent, for any text view.
     */
    public static void setRichText(TextView view, String content, int authorId,
            boolean topic, boolean mention, boolean link) {
        SpannableStringBuilder text = new SpannableStringBuilder(content == null ? "" : content);
        applyEmoticons(view, text, 0);
        if (link) {
            Matcher matcher = LINK_PATTERN.matcher(text);
            while (matcher.find()) {
                text.setSpan(new TopicSpan(matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (topic) {
            Matcher matcher = TOPIC_PATTERN.matcher(text);
            while (matcher.find()) {
                text.setSpan(new TopicTag(matcher.group(1)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (mention) {
            Matcher matcher = MENTION_PATTERN.matcher(text);
            while (matcher.find()) {
                text.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(text);
    }

    /**
     * Shows the names of the map, in its order, separated by commas; each name is a UserSpan
     * holding its user id.
     */
    public static void loadUsers(UsersTextView view, LinkedHashMap<String, Integer> users) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Map.Entry<String, Integer> user : users.entrySet()) {
            if (text.length() > 0) {
                text.append(USER_SEPARATOR);
            }
            appendUser(text, user.getKey(), user.getValue());
        }
        view.setText(text);
    }

    /**
     * Shows a comment as "name：content", or "name 回复 toName：content" when it answers
     * someone (toCall not empty). The names are UserSpans.
     *
     * @param newLine whether the content starts on its own line instead of after a colon
     */
    public static void loadUserComment(UserCommentTextView view, String call, int id, String content,
            String toCall, int toId, boolean newLine) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendUser(text, call, id);
        if (!TextUtils.isEmpty(toCall)) {
            text.append(REPLY_TEXT);
            appendUser(text, toCall, toId);
        }
        text.append(newLine ? "\n" : COLON_TEXT);
        int contentStart = text.length();
        text.append(content == null ? "" : content);
        applyEmoticons(view, text, contentStart);
        view.setText(text);
    }

    private static void appendUser(SpannableStringBuilder text, String call, int id) {
        int start = text.length();
        text.append(call == null ? "" : call);
        text.setSpan(new UserSpan(id, call), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Covers each known emoticon code from the given index on with its image. Codes are looked up
     * in EmoticonCollections, then FaceCollections; unknown codes stay text.
     */
    private static void applyEmoticons(TextView view, SpannableStringBuilder text, int from) {
        Matcher matcher = EMOTICON_PATTERN.matcher(text);
        while (matcher.find(from)) {
            String code = matcher.group();
            int res = EmoticonCollections.getFace(code);
            if (res == -1) {
                res = FaceCollections.getFace(code);
            }
            if (res != -1) {
                text.setSpan(createEmoticonSpan(view, res), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = matcher.end();
        }
    }

    /**
     * The image is sized to the view's line height.
     */
    private static ImageSpan createEmoticonSpan(TextView view, int res) {
        Drawable drawable = view.getContext().getResources().getDrawable(res);
        int size = view.getLineHeight();
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * A "#topic#" in shown text.
     */
    public static class TopicTag extends ForegroundColorSpan {
        private final String topic;

        TopicTag(String topic) {
            super(HIGHLIGHT_COLOR);
            this.topic = topic;
        }

        /**
         * The topic without its '#'.
         */
        public String getTopic() {
            return topic;
        }
    }

    /**
     * A highlighted part of shown text. Taps are reported by the text view's listener, which is
     * handed the span, so the span itself does nothing on click.
     */
    abstract static class HighlightSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(HIGHLIGHT_COLOR);
            paint.setUnderlineText(false);
        }
    }

    /**
     * A web address in shown text.
     */
    public static class TopicSpan extends HighlightSpan {
        private final String text;

        TopicSpan(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * A user's name in shown text.
     */
    public static class UserSpan extends HighlightSpan {
        private final int id;
        private final String call;

        UserSpan(int id, String call) {
            this.id = id;
            this.call = call;
        }

        public int getId() {
            return id;
        }

        public String getCall() {
            return call;
        }
    }

    /**
     * Highlight of a topic, mention or link in an input field. Each apply method first removes the
     * spans of its own kind, so it can run after every change of the text.
     */
    public static class TopicInputSpan extends ForegroundColorSpan {
        private static final int TYPE_TOPIC = 0;
        private static final int TYPE_MENTION = 1;
        private static final int TYPE_LINK = 2;

        private final int type;

        TopicInputSpan(int type) {
            super(HIGHLIGHT_COLOR);
            this.type = type;
        }

        public static void applyTopicSpan(Editable text) {
            apply(text, TOPIC_PATTERN, TYPE_TOPIC);
        }

        public static void applyMentionSpan(Editable text) {
            apply(text, MENTION_PATTERN, TYPE_MENTION);
        }

        public static void applyLinkSpan(Editable text) {
            apply(text, LINK_PATTERN, TYPE_LINK);
        }

        private static void apply(Editable text, Pattern pattern, int type) {
            for (TopicInputSpan span : text.getSpans(0, text.length(), TopicInputSpan.class)) {
                if (span.type == type) {
                    text.removeSpan(span);
                }
            }
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                text.setSpan(new TopicInputSpan(type), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
