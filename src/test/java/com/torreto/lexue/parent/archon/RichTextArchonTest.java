/*
 * Checks how RichTextArchon builds spans, first on a plain TextView and on the comment view, then
 * through the emoticon panel inside the real post editor. setRichText and loadUserComment leave
 * the raw content as the text's string and add spans for emoticon codes, topics, links, mentions
 * and user names. The helper covered reads back the exact text under a span. The editor test needs
 * the test server and a signed-in session before launch, and checks that the length counter and
 * deletion treat an emoticon code as one unit.
 */
package com.torreto.lexue.parent.archon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torreto.lexue.parent.AppDriver;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.parent.adapter.EmoticonPagerAdapter;
import com.torreto.lexue.parent.ui.UserCommentTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rich text of posts and comments: emoticon codes shown as their images, "#topic#" as a topic tag,
 * web addresses as link spans, user names as user spans; and in the post editor, an emoticon picked
 * from the panel goes in as its image, counts as one character and is deleted as a whole.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextArchonTest {

    @Test
    public void shownTextGetsEmoticonTopicLinkAndMentionSpans() {
        // A bare TextView on the application context is enough, since building spans needs no
        // activity.
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        String content = "[pg微笑]周末去 #亲子时光# 看 http://m.edu-app.example/a 问@小明妈妈 [不认识]";
        // With all three flags true, topics and links are marked; the spans leave the string
        // unchanged, so it still equals the input.
        RichTextArchon.setRichText(view, content, 1, true, true, true);
        Spanned text = (Spanned) view.getText();
        assertEquals(content, text.toString());

        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        // Only the known code gets an image, and the unknown bracketed code stays plain text.
        assertEquals(1, images.length);
        assertEquals("[pg微笑]", covered(text, images[0]));
        RichTextArchon.TopicTag[] topics = text.getSpans(0, text.length(), RichTextArchon.TopicTag.class);
        assertEquals(1, topics.length);
        assertEquals("亲子时光", topics[0].getTopic());
        // The tag's topic excludes the # marks, but the span covers them.
        assertEquals("#亲子时光#", covered(text, topics[0]));
        RichTextArchon.TopicSpan[] links = text.getSpans(0, text.length(), RichTextArchon.TopicSpan.class);
        assertEquals(1, links.length);
        assertEquals("http://m.edu-app.example/a", links[0].getText());
        boolean mention = false;
        // Mentions are plain colour spans, so every ForegroundColorSpan is checked for one that
        // covers the @name.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            mention |= "@小明妈妈".equals(covered(text, span));
        }
        assertTrue(mention);

        // topics and links only where asked for
        RichTextArchon.setRichText(view, content, 1, false, false, false);
        text = (Spanned) view.getText();
        assertEquals(0, text.getSpans(0, text.length(), RichTextArchon.TopicTag.class).length);
        assertEquals(0, text.getSpans(0, text.length(), RichTextArchon.TopicSpan.class).length);
        // Emoticon images are added even when the flags are all false.
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }

    @Test
    public void commentNamesAreUserSpansAndItsEmoticonsImages() {
        UserCommentTextView view = new UserCommentTextView(RuntimeEnvironment.getApplication());
        RichTextArchon.loadUserComment(view, "小明爸爸", 2, "收到[pg鼓掌]", "李老师", 1, false);
        Spanned text = (Spanned) view.getText();
        // The name, id, content and target arguments build the string 'author 回复 target：content'.
        assertEquals("小明爸爸 回复 李老师：收到[pg鼓掌]", text.toString());
        RichTextArchon.UserSpan[] users = text.getSpans(0, text.length(), RichTextArchon.UserSpan.class);
        assertEquals(2, users.length);
        assertEquals("小明爸爸", covered(text, users[0]));
        // Each UserSpan carries its user's id, so a tap can tell the two names apart.
        assertEquals(2, users[0].getId());
        assertEquals("李老师", covered(text, users[1]));
        assertEquals(1, users[1].getId());
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals("[pg鼓掌]", covered(text, images[0]));
    }

    @Test
    public void emoticonPickedInThePostEditorIsOneImageCharacter() throws Exception {
        AppDriver.server();
        AppDriver.signIn();
        Activity editor = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), CirclePostCreateActivity.class)
                .putExtra("EXTRA_SOURCE", 0));
        EditText input = (EditText) editor.findViewById(R.id.textCirclePostCreateInput);
        TextView left = (TextView) editor.findViewById(R.id.textCirclePostCreateLength);
        input.setText("去 #亲子时光#");
        // The cursor is set at the end, so the picked emoticon is appended.
        input.setSelection(input.length());
        // Typed #topic# text is marked with a TopicInputSpan while editing.
        RichTextArchon.TopicInputSpan[] topics = input.getText().getSpans(0, input.length(), RichTextArchon.TopicInputSpan.class);
        assertEquals(1, topics.length);
        assertEquals("#亲子时光#", covered(input.getText(), topics[0]));

        ViewPager pager = (ViewPager) editor.findViewById(R.id.pagerCirclePostCreatePanelEmoticon);
        GridView page = (GridView) ((EmoticonPagerAdapter) pager.getAdapter()).getPage(0);
        page.performItemClick(null, 0, 0);
        assertEquals("去 #亲子时光#[pg微笑]", input.getText().toString());
        ImageSpan[] images = input.getText().getSpans(0, input.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals("[pg微笑]", covered(input.getText(), images[0]));
        // The counter shows 140 minus the length, with an emoticon counting as one: '去 #亲子时光#' is
        // 8 characters, plus one emoticon makes 9, leaving 131.
        assertEquals(String.valueOf(140 - 9), left.getText().toString());

        // the last cell of a page deletes: the emoticon as a whole, then one character
        int delete = page.getAdapter().getCount() - 1;
        // The first delete removes the whole code and its image, which brings the counter back to
        // 132.
        page.performItemClick(null, delete, delete);
        assertEquals("去 #亲子时光#", input.getText().toString());
        assertEquals(String.valueOf(140 - 8), left.getText().toString());
        page.performItemClick(null, delete, delete);
        assertEquals("去 #亲子时光", input.getText().toString());
        // The second delete removes only the closing #, and that breaks the topic, so its span
        // goes too.
        assertEquals(0, input.getText().getSpans(0, input.length(), RichTextArchon.TopicInputSpan.class).length);
    }

    private static String covered(Spanned text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
