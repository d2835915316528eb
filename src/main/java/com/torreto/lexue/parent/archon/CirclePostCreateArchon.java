/*
 * Runs the post-creation screen. It has a text field with a remaining-length counter, and a
 * toolbar whose buttons open a bottom function area. That area holds one of three panels: a blank
 * one, an image picker or an emoticon pager. A link can also be attached from the clipboard.
 * Button, watcher and callback classes get this object and call its package-private methods such
 * as showPanel, selectPanel and updateLengthText. Opening a panel while the keyboard is up hides
 * the keyboard and defers the switch by TOAST_DELAY_MILLIS. A link and images are kept apart:
 * setLink clears the images and hides the image button until clearLink runs. validate, saveState
 * and restoreState serve the hosting screen.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.EmoticonPagerAdapter;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.model.ImageUploadModel;
import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.ui.EmbedViewPager;
import com.torreto.lexue.parent.ui.KeyboardLinearLayout;
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.ui.popup.PopupMessage;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.FileUtils;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("FieldCanBeLocal")
public class CirclePostCreateArchon {
    /**
     * Panel keys used by selectPanel; the emoticon panel is registered under MODE_EMOTICON, whose
     * value is 2.
     */
    public static final int PANEL_NONE = 0;
    public static final int PANEL_IMAGE = 1;
    private static final String KEY_INPUT_BUNDLE = "BUNDLE_INPUT";
    private static final String KEY_IMAGES_BUNDLE = "BUNDLE_IMAGES";
    private static final int MODE_TEXT = 0;
    private static final int MODE_IMAGE = 1;
    private static final int MODE_EMOTICON = 2;
    /**
     * Default for maxLength, and the first number the counter shows.
     */
    private static final int MAX_LENGTH_LIMIT = 140;
    /**
     * Delay before a deferred panel switch, after the keyboard has been asked to hide.
     */
    private static final int TOAST_DELAY_MILLIS = 200;
    /**
     * Delay before HostCleanupRunnable runs once the link dialog has been prepared.
     */
    private static final int LINK_DELAY_MILLIS = 250;
    private static final String imageInfoText;
    private static final String tooLongText;
    private static final String inputErrorText;
    private static final String topicErrorText;
    private static final String imageInvalidText;
    private static final String linkLoadingText;

    /**
     * Counter colours are loaded at class load; like the other values in this block, they need the
     * LeXue application to exist first.
     */
    static final int lengthColor;
    static final int lengthExceedColor;
    private static final String linkBodyText;

    private static final int toolbarHeight;
    private static final int panelHeight;

    static {
        imageInfoText = LeXue.getAppContext().getString(R.string.circle_post_create_panel_image_info);
        tooLongText = LeXue.getAppContext().getString(R.string.circle_post_create_input_tolong);
        inputErrorText = LeXue.getAppContext().getString(R.string.circle_post_create_input_error);
        topicErrorText = LeXue.getAppContext().getString(R.string.circle_post_create_error_topic);
        imageInvalidText = LeXue.getAppContext().getString(R.string.circle_post_create_image_error_invalid);
        linkLoadingText = LeXue.getAppContext().getString(R.string.circle_post_create_link_load);
        lengthColor = LeXue.getInstance().getResources().getColor(R.color.circle_post_create_length);
        lengthExceedColor = LeXue.getInstance().getResources().getColor(R.color.circle_post_create_length_exceed);
        linkBodyText = LeXue.getAppContext().getString(R.string.popup_message_body_link);

        toolbarHeight =
            LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_create_toolbar_height);
        panelHeight =
            LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_create_panel_height);
    }

    Activity activity;
    private KeyboardLinearLayout rootLayout;
    /**
     * The counter shows maxLength minus the rich-text length, so it can go negative.
     */
    private int maxLength = MAX_LENGTH_LIMIT;
    private EditText inputField;
    private LinearLayout functionLayout;
    private FrameLayout panelLayout;
    TextView lengthText;
    private RelativeLayout nonePanel;
    private LinearLayout imagePanel;
    private LinearLayout emoticonPanel;
    /**
     * Maps a panel key to its view; selectPanel shows the entry whose key matches and hides the
     * rest.
     */
    private SparseArray<View> panelViews;

    private ImageButton imageButton;
    private ImageButton linkButton;
    private ImageButton emoticonButton;

    RichTextArchon richText;
    LinkModel link;
    boolean unused;

    private TextView imageCountText;
    private ImagePickerPanel imageGrid;

    private PagerIndicator emoticonHelper;

    PopupMessage linkDialog;

    private OnInputErrorListener errorListener;
    OnImageChangeListener imageListener;
    /**
     * Snapshot taken only by saveKeyboardState and returned by wasKeyboardShown.
     */
    private boolean keyboardWasShown;

    public CirclePostCreateArchon(Activity activity) {
        this.activity = activity;
        initViews();
    }

    /**
     * initEmoticon reads emoticonPanel and rootLayout, so initRoot and initPanels must run before
     * it.
     */
    private void initViews() {
        initRoot();
        initImageButtons();
        initPanels();
        initImagePanel();
        initEmoticon();
        initLinkDialog();
        initInput();
    }

    private void initRoot() {
        rootLayout = activity.findViewById(R.id.layoutCirclePostCreateRoot);
        functionLayout = activity.findViewById(R.id.layoutCirclePostCreateFunction);
    }

    private void initImageButtons() {
        imageButton = activity.findViewById(R.id.buttonCirclePostCreateImage);
        imageButton.setOnClickListener(new ImageButtonListener(this));
        linkButton = activity.findViewById(R.id.buttonCirclePostCreateLink);
        linkButton.setOnClickListener(new CircleLinkClickListener(this));
        emoticonButton = activity.findViewById(R.id.buttonCirclePostCreateEmoticon);
        emoticonButton.setOnClickListener(new TabSwitchClickListener(this));
    }

    private void initPanels() {
        panelLayout = activity.findViewById(R.id.layoutCirclePostCreatePanel);
        nonePanel = activity.findViewById(R.id.layoutCirclePostCreatePanelNone);
        imagePanel = activity.findViewById(R.id.layoutCirclePostCreatePanelImage);
        emoticonPanel = activity.findViewById(R.id.layoutCirclePostCreatePanelEmoticon);
        panelViews = new SparseArray<>();
        panelViews.put(PANEL_NONE, nonePanel);
        panelViews.put(PANEL_IMAGE, imagePanel);
        panelViews.put(MODE_EMOTICON, emoticonPanel);
        hidePanelView();
    }

    private void initInput() {
        inputField = activity.findViewById(R.id.textCirclePostCreateInput);
        inputField.requestFocus();
        inputField.addTextChangedListener(new WordCountWatcher(this));
        inputField.setOnTouchListener(new CreateInputTouchListener(this));

        lengthText = activity.findViewById(R.id.textCirclePostCreateLength);
        // The counter starts from MAX_LENGTH_LIMIT; setMaxLength refreshes it for a different
        // limit.
        lengthText.setText(String.valueOf(MAX_LENGTH_LIMIT));

        richText = new RichTextArchon(inputField);
        richText.configure(true, true, true);
    }

    final void updateLengthText() {
        // For example, maxLength 140 with a rich length of 150 shows "-10".
        lengthText.setText(String.valueOf(maxLength - richText.getLength()));
    }

    /**
     * Set max input text length.
     *
     * @param maxLength max input text length
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        updateLengthText();
    }

    public boolean isWithinLimit() {
        // Zero remaining still counts as within the limit: 140 characters against 140 gives 0 and
        // true, while 141 gives -1 and false.
        return maxLength - richText.getLength() >= 0;
    }

    /**
     * Get image selector of current post panel.
     *
     * @return current image selector
     */
    public ImagePickerPanel getImageSelector() {
        return imageGrid;
    }

    public void showKeyboard() {
        DeviceUtils.showSoftInputDelayed(inputField);
    }

    public void hideKeyboard() {
        DeviceUtils.hideSoftInput(inputField);
    }

    final void showPanel(final int mode) {
        // The requested mode travels inside DelayedActionRunnable. With the keyboard down, the
        // panel is chosen at once, and the container slides in only if it was hidden. Switching
        // between open panels therefore swaps content without animation.
        if (rootLayout.isKeyboardShown()) {
            hideKeyboard();
            new Handler().postDelayed(new DelayedActionRunnable(this, mode), TOAST_DELAY_MILLIS);
        } else {
            selectPanel(mode);
            if (!isPanelVisible()) {
                showPanelView();
                AnimationHelper.slideInOut(functionLayout, true, getPanelRatio(), null);
            }
        }
    }

    private float getPanelRatio() {
        // The panel's share of the toolbar-plus-panel height; 48 and 240 px give 1 - 48/288 ≈
        // 0.83, which is passed as the slide ratio.
        return 1 - toolbarHeight * 1f / (toolbarHeight + panelHeight);
    }

    private boolean isPanelVisible() {
        return panelLayout.getVisibility() == View.VISIBLE;
    }

    final void showPanelView() {
        panelLayout.setVisibility(View.VISIBLE);
    }

    final void hidePanelView() {
        panelLayout.setVisibility(View.GONE);
    }

    final void selectPanel(int key) {
        // Every registered panel is visited, so a key with no entry leaves all panels hidden.
        int count = panelViews.size();
        for (int i = 0; i < count; i++) {
            int panelKey = panelViews.keyAt(i);
            View panelView = panelViews.valueAt(i);
            if (panelKey == key) {
                panelView.setVisibility(View.VISIBLE);
            } else {
                panelView.setVisibility(View.GONE);
            }
        }
    }

    final void updateImageCount(int remaining) {
        // The remaining count is substituted into the image info format string.
        imageCountText.setText(String.format(imageInfoText, remaining));
    }

    private void initImagePanel() {
        imageCountText = activity.findViewById(R.id.textCirclePostCreatePanelImage);
        // The picker reports changes through InputCallbackAdapter, and the counter is primed from
        // its initial remaining count.
        imageGrid = new ImagePickerPanel(activity, R.id.gridCirclePostCreatePanelImage);
        imageGrid.setPanelCallback(new InputCallbackAdapter(this));
        updateImageCount(imageGrid.getRemainingCount());
    }

    /**
     * Set media info model list.
     *
     * @param models media info model list
     */
    public void setImages(List<ImageUploadModel> models) {
        imageGrid.addImageModels(models);
        // The panel opens through showPanel, so a visible keyboard is hidden first and the image
        // panel appears after the delay.
        showPanel(PANEL_IMAGE);
    }

    public void addImage(Uri uri) {
        imageGrid.addImageUri(uri);
    }

    public void setImageList(ArrayList<String> list) {
        imageGrid.addImagePaths(list);
    }

    public void onCameraResult() {
        imageGrid.onCameraResult();
    }

    private void initEmoticon() {
        emoticonHelper = new PagerIndicator(activity);
        emoticonHelper.setViewPager((EmbedViewPager) emoticonPanel.findViewById(R.id.pagerCirclePostCreatePanelEmoticon));
        emoticonHelper.initIndicator(
            (RadioGroup) rootLayout.findViewById(R.id.groupCirclePostCreatePanelEmoticonPoint),
            R.drawable.circle_post_emoticon_point_background_selector, R.dimen.circle_post_emoticon_point_height,
            R.dimen.circle_post_emoticon_point_margin
        );
        emoticonHelper.setAutoHide(true);
        EmoticonPagerAdapter pagerAdapter = new EmoticonPagerAdapter(activity);
        pagerAdapter.setSelectListener(new EmoticonSelectListener(this));
        emoticonHelper.bindAdapter(pagerAdapter);
    }

    private void initLinkDialog() {
        linkDialog = new PopupMessage(activity, linkBodyText);
        linkDialog.setCancelListener(new DismissClickListener(this));
    }

    public boolean showLinkDialog(int requestCode) {
        String clip = DeviceUtils.getClipboardText();
        boolean validLink = clip != null && clip.length() > 0 &&
            (clip.toLowerCase(Locale.getDefault()).startsWith("http://")
                || clip.toLowerCase(Locale.getDefault()).startsWith("https://"))
            && (link == null || !clip.equalsIgnoreCase(link.getUrl()));
        if (!validLink) {
            return false;
        }

        // closeQuietly is called on the dialog before a new confirm listener binds this clip and
        // request code. The no-argument Handler then posts on the calling thread's Looper.
        BasePopup.closeQuietly(linkDialog);
        linkDialog.setConfirmListener(new LinkOpenListener(this, clip, requestCode));
        new Handler().postDelayed(new HostCleanupRunnable(this), LINK_DELAY_MILLIS);
        return true;
    }

    public void setLink(LinkModel model) {
        // model must not be null, because its title is read for the toast. Attaching a link swaps
        // the image button for the link button, collapses an open panel back to the blank one and
        // clears every picked image.
        link = model;
        imageButton.setVisibility(View.GONE);
        linkButton.setVisibility(View.VISIBLE);
        ToastHelper.showShortToast(String.format(linkLoadingText, link.getTitle()));
        if (isPanelVisible()) {
            hidePanelView();
            selectPanel(PANEL_NONE);
        }
        imageGrid.clearAll();
    }

    public void clearLink() {
        imageButton.setVisibility(View.VISIBLE);
        linkButton.setVisibility(View.GONE);
        link = null;
        // The clipboard is emptied along with the link.
        DeviceUtils.copyToClipboard("");
    }

    public void insertText(String text) {
        // Topics must pass the rich-text check; a rejected topic shows a toast and reports error
        // type 1 to the error listener.
        if (richText.canInsertTopic(text)) {
            richText.insertTopic(text);
        } else {
            ToastHelper.showShortToast(topicErrorText);
            notifyError(1);
        }
    }

    public void appendText(String text) {
        // Appends straight to the editable text, with no topic check.
        richText.getText().append(text);
    }

    public int getInputLength() {
        // Counts the raw characters of the EditText, whereas the counter uses the rich-text
        // length.
        return inputField.length();
    }

    public String getInputText() {
        return inputField.getEditableText().toString();
    }

    public LinkModel getLink() {
        return link;
    }

    public boolean hasLink() {
        return link != null;
    }

    public void saveKeyboardState() {
        keyboardWasShown = rootLayout.isKeyboardShown();
    }

    public boolean wasKeyboardShown() {
        return keyboardWasShown;
    }

    /**
     * Validate post creation panel.
     *
     * @return true for valid, otherwise false
     */
    public boolean validate() {
        // Checks run in order and stop at the first failure: more than 4000 raw characters; then
        // nothing to post, meaning no link, no mounted image and empty or whitespace-only text;
        // then any invalid image. Whitespace-only text with one mounted image passes the second
        // check. maxLength is not checked here; isWithinLimit reports that separately.
        if (getInputLength() > 4000) {
            ToastHelper.showShortToast(tooLongText);
            AnimationHelper.shake(inputField);
        } else if (!hasLink() && imageGrid.countMounted() <= 0 &&
            (getInputLength() == 0 || inputField.getText().toString().trim().length() == 0)) {
            ToastHelper.showShortToast(inputErrorText);
            AnimationHelper.shake(inputField);
        } else if (!imageGrid.allValid()) {
            ToastHelper.showShortToast(imageInvalidText);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Save status state as bundle.
     *
     * @return status state bundle
     */
    public Bundle saveState() {
        Bundle states = new Bundle();
        states.putString(KEY_INPUT_BUNDLE, inputField.getText().toString());
        ArrayList<String> paths = imageGrid.getImagePaths();
        String photoPath = imageGrid.getPendingPhotoPath();
        // The pending photo path is appended unless it is already listed, so it is saved with the
        // other image paths.
        if (photoPath != null && !paths.contains(photoPath)) {
            paths.add(photoPath);
        }
        states.putStringArrayList(KEY_IMAGES_BUNDLE, paths);
        return states;
    }

    /**
     * Restore status state from bundle.
     *
     * @param states status state bundle
     */
    public void restoreState(Bundle states) {
        String input = states.getString(KEY_INPUT_BUNDLE);
        // Empty saved text leaves the field untouched; otherwise the text is set through richText
        // with both flags true.
        if (input != null && input.length() > 0) {
            richText.setText(input, true, true);
        }
        ArrayList<String> list = states.getStringArrayList(KEY_IMAGES_BUNDLE);
        // With no saved images, only the text is restored.
        if (list == null || list.size() <= 0) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            String path = list.get(i);
            // Paths whose files no longer exist are dropped before the rest are added again.
            if (FileUtils.fileExists(path)) {
                paths.add(path);
            }
        }
        imageGrid.addImagePaths(paths);
    }

    public void refreshImages() {
        // Does nothing if the image grid was never created.
        if (imageGrid != null) {
            imageGrid.clearAll();
        }
    }

    final void notifyError(int type) {
        // With no listener set, the error is dropped.
        if (errorListener != null) {
            errorListener.onInputError(type);
        }
    }

    public void setOnErrorListener(OnInputErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Set image change listener.
     *
     * @param listener image change listener
     */
    public void setOnImageListener(OnImageChangeListener listener) {
        this.imageListener = listener;
    }

    public interface OnInputErrorListener {
        void onInputError(int mode);
    }

    public interface OnImageChangeListener {
        void onImageAdded(int panelType, int currentCount);

        void onImageRemoved(int panelType, int currentCount);

        void onTextLimitExceeded(int limit, int length);
    }
}
