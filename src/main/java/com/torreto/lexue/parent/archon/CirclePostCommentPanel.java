/*
 * Drives the bottom comment bar of a circle post. The bar holds a text field with rich-text
 * emoticon support, an emoticon pager that takes turns with the soft keyboard, and a submit
 * button. Construction finds views under the layoutContent container and wires small listener
 * classes that reach back into package-private fields; the bar and the emoticon pager both start
 * hidden. Callers set a reply target and hint, call show or showPanel, and later hide the bar
 * through toggle or handleTouchOutside. The hide listener fires once the keyboard is gone or the
 * slide-out has finished. Switching between keyboard and emoticons hides one, waits DELAY_MILLIS,
 * then shows the other.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.EmoticonPagerAdapter;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.ui.EmbedViewPager;
import com.torreto.lexue.parent.ui.KeyboardLinearLayout;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ToastHelper;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class CirclePostCommentPanel {
    // Pause between asking the keyboard to hide and acting on the result; hideAndDismiss and
    // toggleEmoticon both use it.
    private static final int DELAY_MILLIS = 200;
    // These sizes and strings are read once at class load from the LeXue application, so it must
    // be initialised before this class is first used.
    private static final int commentLayoutHeight;
    private static final int createPanelHeight;
    private static final String hintText;
    private static final String blankText;
    private static final String replyHintText;
    private Activity activity;
    private KeyboardLinearLayout contentLayout;
    private LinearLayout commentLayout;
    private LinearLayout emoticonLayout;
    private ImageButton emoticonButton;
    private Button submitButton;
    private EditText inputField;
    private PagerIndicator emoticonHelper;

    // Wraps inputField; getContent reads through it, and the emoticon listener inserts or deletes
    // through it.
    RichTextArchon richText;

    // Zero means there is no reply target; the value is passed to the submit listener as its last
    // argument.
    int replyId;
    private String replyName;
    int replyIndex;
    private String defaultHint;

    private OnPanelHideListener hideListener;

    OnCommentSubmitListener submitListener;

    // Set while the slide-out started by animateCommentHide runs, and cleared by
    // CommentAnimationListener; toggle treats a running animation like a shown keyboard and hides
    // at once.
    boolean animating;

    static {
        commentLayoutHeight =
            LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_comment_layout_height);
        createPanelHeight =
            LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_create_panel_height);
        hintText = LeXue.getAppContext().getString(R.string.circle_post_comment_input_hint);
        blankText = LeXue.getAppContext().getString(R.string.circle_post_comment_input_blank);
        replyHintText = LeXue.getAppContext().getString(R.string.circle_post_comment_input_hint_reply);
    }

    // This path leaves activity null; the found layoutContent view must be a KeyboardLinearLayout.
    public CirclePostCommentPanel(View rootView) {
        contentLayout = rootView.findViewById(R.id.layoutContent);
        initViews();
    }

    public CirclePostCommentPanel(Activity activity) {
        this.activity = activity;
        contentLayout = this.activity.findViewById(R.id.layoutContent);
        initViews();
    }

    // initEmoticonPanel assigns emoticonLayout, so it must run before the final setEmoticonVisible
    // call; the two hide calls make every new panel start collapsed.
    private void initViews() {
        commentLayout = contentLayout.findViewById(R.id.layoutCirclePostComment);
        initEmoticonPanel();
        initInput();
        initButtons();
        setCommentVisible(false);
        setEmoticonVisible(false);
    }

    // The value is kept so that updateHint can fall back to it whenever no reply target is set.
    public void setHint(String hint) {
        defaultHint = hint;
        inputField.setHint(defaultHint);
    }

    public void setReplyIndex(int index) {
        replyIndex = index;
    }

    // Takes effect at the next showPanel, which rebuilds the hint from these fields.
    public void setReply(int id, String name) {
        replyId = id;
        replyName = name;
    }

    public void clearReply() {
        replyId = 0;
        replyName = null;
    }

    public void clearInput() {
        inputField.setText("");
    }

    public void show() {
        showPanel(true);
    }

    public void showPanel(boolean focus) {
        // Emoticons are hidden first, so the bar reopens in text mode showing the face icon.
        hideEmoticonPanel();
        updateHint();
        setCommentVisible(true);
        if (focus) {
            focusInput();
        }
    }

    private void updateHint() {
        // The reply hint needs both an id and a name; a name paired with id 0 still gets the
        // default hint.
        if (replyId == 0 || replyName == null) {
            inputField.setHint(defaultHint);
        } else {
            inputField.setHint(String.format(replyHintText, replyName));
        }
    }

    /**
     * Hide the comment panel.
     */
    public void toggle() {
        // With the keyboard up or an animation running, the bar is hidden at once; otherwise it
        // slides out, and the hide listener fires when the slide ends.
        if (contentLayout.isKeyboardShown() || animating) {
            hideAndDismiss();
        } else {
            animateCommentHide();
        }
    }

    /**
     * Clear the input and hide the keyboard and the emoticon panel.
     */
    public void reset() {
        clearInput();
        hideKeyboard();
        hideEmoticonPanel();
    }

    /**
     * Hide comment panel and keyboard, notifying the listener once the keyboard is gone.
     */
    private void hideAndDismiss() {
        setCommentVisible(false);
        hideKeyboard();
        // If the keyboard still reports shown right after the hide request, the listener is told
        // from a task posted DELAY_MILLIS later. The no-argument Handler binds to the calling
        // thread's Looper.
        if (contentLayout.isKeyboardShown()) {
            new Handler().postDelayed(new CommentPanelHideTask(this), DELAY_MILLIS);
        } else {
            onPanelHidden();
        }
    }

    /**
     * Hide comment panel with a slide animation.
     */
    private void animateCommentHide() {
        animating = true;
        AnimationHelper.slideInOut(commentLayout, false, new CommentAnimationListener(this));
    }

    final void onPanelHidden() {
        if (hideListener != null) {
            hideListener.onHide();
        }
    }

    public boolean isShowing() {
        return commentLayout.getVisibility() == View.VISIBLE;
    }

    private void initInput() {
        inputField = contentLayout.findViewById(R.id.textCirclePostCommentInput);
        inputField.setOnTouchListener(new CommentInputTouchListener(this));
        inputField.requestFocus();
        defaultHint = hintText;
        richText = new RichTextArchon(inputField);
        richText.configure(true, false, false);
    }

    private void initButtons() {
        emoticonButton = contentLayout.findViewById(R.id.buttonCirclePostCommentEmoticon);
        submitButton = contentLayout.findViewById(R.id.buttonCirclePostCommentSubmit);
        emoticonButton.setOnClickListener(new EmoticonButtonListener(this));
        submitButton.setOnClickListener(new CommentSubmitClickListener(this));
    }

    final void focusInput() {
        inputField.requestFocus();
        DeviceUtils.showSoftInput(inputField);
    }

    private void hideKeyboard() {
        DeviceUtils.hideSoftInput(inputField);
    }

    final boolean validateInput() {
        // An empty field shakes. A field of two spaces (length 2, trimmed length 0) shows the
        // blank toast instead. Both cases keep focus in the field and return false.
        if (inputField.getText().length() <= 0) {
            AnimationHelper.shake(inputField);
            inputField.requestFocus();
        } else if (inputField.getText().toString().trim().length() <= 0) {
            ToastHelper.showShortToast(blankText);
            inputField.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    public String getContent() {
        return richText.getText().toString();
    }

    private void initEmoticonPanel() {
        emoticonLayout = contentLayout.findViewById(R.id.layoutCirclePostCreatePanelEmoticon);
        // The layout's context is cast to Activity, so the views must be inflated in an Activity
        // context.
        emoticonHelper = new PagerIndicator((Activity) contentLayout.getContext());
        emoticonHelper.setViewPager((EmbedViewPager) emoticonLayout.findViewById(R.id.pagerCirclePostCreatePanelEmoticon));
        emoticonHelper.initIndicator(
            (RadioGroup) contentLayout.findViewById(R.id.groupCirclePostCreatePanelEmoticonPoint),
            R.drawable.circle_post_emoticon_point_background_selector, R.dimen.circle_post_emoticon_point_height,
            R.dimen.circle_post_emoticon_point_margin
        );
        emoticonHelper.setAutoHide(true);
        EmoticonPagerAdapter pagerAdapter = new EmoticonPagerAdapter(contentLayout.getContext());
        pagerAdapter.setSelectListener(new CommentEmoticonSelectListener(this));
        emoticonHelper.bindAdapter(pagerAdapter);
    }

    final void toggleEmoticon() {
        // With the keyboard up, the pager is shown DELAY_MILLIS later without the slide. Otherwise
        // a hidden pager is shown and the bar slides by the emoticon ratio. Keyboard down with the
        // pager already open does nothing.
        if (contentLayout.isKeyboardShown()) {
            hideKeyboard();
            new Handler().postDelayed(new CommentPanelShowTask(this), DELAY_MILLIS);
        } else if (!isEmoticonVisible()) {
            showEmoticonPanel();
            AnimationHelper.slideInOut(commentLayout, true, getEmoticonRatio(), null);
        }
    }

    private float getEmoticonRatio() {
        // The pager's share of the combined bar-plus-pager height; heights of 48 and 240 px give 1
        // - 48/288 ≈ 0.83.
        return 1 - commentLayoutHeight * 1f / (commentLayoutHeight + createPanelHeight);
    }

    final boolean isEmoticonVisible() {
        return emoticonLayout.getVisibility() == View.VISIBLE;
    }

    final void showEmoticonPanel() {
        setEmoticonIcon(true);
        setEmoticonVisible(true);
    }

    final void hideEmoticonPanel() {
        setEmoticonIcon(false);
        setEmoticonVisible(false);
    }

    // True selects the keyboard icon, which is shown while the pager is open so the button offers
    // a way back to typing.
    private void setEmoticonIcon(boolean keyboard) {
        emoticonButton.setImageResource(
            keyboard ? R.drawable.circle_post_comment_button_keyboard_selector :
                R.drawable.circle_post_create_button_face_selector
        );
    }

    private void setEmoticonVisible(boolean visible) {
        emoticonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setCommentVisible(boolean visible) {
        commentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Only the vertical position is checked.
    private boolean isTouchInside(float x, float y) {
        // Coordinates must be screen-absolute to match getLocationOnScreen. Both edges count as
        // inside, so with top 1000 and height 120, any y from 1000 to 1120 is inside.
        final int[] location = new int[2];
        final int top;
        final float height;
        commentLayout.getLocationOnScreen(location);
        top = location[1];
        height = commentLayout.getMeasuredHeight();
        return y >= top && y <= top + height;
    }

    public boolean handleTouchOutside(float x, float y) {
        // Returns true only when a visible bar was dismissed, so the caller can consume the touch.
        if (isShowing() && !isTouchInside(x, y)) {
            toggle();
            return true;
        }
        return false;
    }

    public void setOnHideListener(OnPanelHideListener listener) {
        hideListener = listener;
    }

    public void setOnSubmitListener(OnCommentSubmitListener listener) {
        submitListener = listener;
    }

    public interface OnPanelHideListener {
        void onHide();
    }

    public interface OnCommentSubmitListener {
        /**
         * index carries replyIndex; id carries replyId, which is 0 after clearReply.
         */
        void onSubmit(View view, int index, String text, int id);
    }
}
