/*
 * Shows a full-screen message popup over a dimmed background, with a confirm button and an
 * optional cancel button, and records a confirm or cancel result. The constructor inflates the
 * layout and puts a PopupMessageBackgroundListener on the background. That listener dismisses only
 * while dismissOnBackgroundClick is set, and setCancelButton may later replace it with the cancel
 * listener. animateShow and dismissPopup raise the animating flag and hand the views to
 * AnimationHelper. The end callbacks clear the flag, and on dismissal call superDismissPopup, so
 * the base class removes the window only after the slide-out has played.
 */
package com.torreto.lexue.parent.ui.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.util.AnimationHelper;

/**
 * 显示带有取消/确定选项的消息弹出框。
 * 点击确定：确定按钮的监听器被调用；
 * 点击取消：取消按钮的监听器被调用；
 * 点击背景：若设置了取消按钮且允许背景点击，则调用取消按钮的监听器，否则按设置决定是否消失。
 */
public class PopupMessage extends BasePopup {

    private View backgroundView;
    private LinearLayout contentLayout;
    private TextView messageText;
    private Button confirmButton;
    private Button cancelButton;
    private View dividerView;

    /**
     * Starts at 0, which equals RESULT_CANCEL, so a popup closed without any setResult call
     * reports cancel.
     */
    private int result;

    /**
     * Package-visible so PopupMessageBackgroundListener can read it when a click happens; a change
     * takes effect on the next background click.
     */
    boolean dismissOnBackgroundClick = true;

    /**
     * 没有结果。
     */
    public static final int RESULT_CANCEL = 0;
    /**
     * 点击了确定。
     */
    public static final int RESULT_CONFIRM = 1;

    /**
     * Read only inside setCancelButton, so it must be set before that call to decide whether a
     * background tap also runs the cancel listener.
     */
    private boolean backgroundClickEnabled = true;

    /**
     * 构造方法。
     * @param activity 将显示这个弹出框的宿主窗口
     * @param message 消息文字
     */
    public PopupMessage(Activity activity, String message) {
        super(activity, R.layout.popup_message, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        initViews(message);
    }

    /**
     * 初始化界面成员。
     * @param message 消息文字
     */
    private void initViews(String message) {
        backgroundView = getContentView().findViewById(R.id.viewPopupMessageBackground);
        contentLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupMessageContent);
        messageText = (TextView) getContentView().findViewById(R.id.textPopupMessageContent);
        messageText.setText(message);
        confirmButton = (Button) getContentView().findViewById(R.id.buttonPopupMessageConfirm);
        cancelButton = (Button) getContentView().findViewById(R.id.buttonPopupMessageCancel);
        dividerView = getContentView().findViewById(R.id.viewPopupMessageDivider);

        // This default listener stays on the background unless setCancelButton replaces it.
        backgroundView.setOnClickListener(new PopupMessageBackgroundListener(this));
    }

    /**
     * 设置确定按钮的显示和监听器。
     * @param text
     * @param listener
     */
    public void setConfirmButton(String text, View.OnClickListener listener) {
        // When canShow() is false the button keeps its text and listener from before.
        if (!canShow()) {
            return;
        }
        confirmButton.setText(text);
        confirmButton.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        // Uses the string resource popup_message_button_confirm as the button text.
        setConfirmButton(getActivity().getString(R.string.popup_message_button_confirm), listener);
    }

    /**
     * 设置取消按钮的显示和监听器。
     * @param text
     * @param listener
     */
    public void setCancelButton(String text, View.OnClickListener listener) {
        if (!canShow()) {
            return;
        }
        dividerView.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener);
        // When enabled, the cancel listener replaces PopupMessageBackgroundListener on the
        // background. From then on a background tap runs the cancel action whatever
        // dismissOnBackgroundClick says.
        if (backgroundClickEnabled) {
            backgroundView.setOnClickListener(listener);
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        // Uses the string resource popup_message_button_cancel as the button text.
        setCancelButton(getActivity().getString(R.string.popup_message_button_cancel), listener);
    }

    /**
     * 设置是否允许点击背景消失。
     * @param dismissOnBackgroundClick
     */
    public void setDismissOnBackgroundClick(boolean dismissOnBackgroundClick) {
        this.dismissOnBackgroundClick = dismissOnBackgroundClick;
    }

    /**
     * 设置点击背景是否同样触发取消按钮的监听器。
     * @param backgroundClickEnabled
     */
    public void setBackgroundClickEnabled(boolean backgroundClickEnabled) {
        this.backgroundClickEnabled = backgroundClickEnabled;
    }

    /**
     * 设置弹出框的结果值。
     * @param result {@link #RESULT_CANCEL}或{@link #RESULT_CONFIRM}
     */
    public void setResult(int result) {
        this.result = result;
    }

    public void setMessage(String msg) {
        messageText.setText(msg);
    }

    /**
     * 设置结果为{@link #RESULT_CONFIRM}，隐藏弹出框。
     */
    public void hasNavBarFlag() {
        setResult(RESULT_CONFIRM);
        dismiss();
    }

    /**
     * 设置结果为{@link #RESULT_CANCEL}，隐藏弹出框。
     */
    public void getNavigationBarHeight() {
        setResult(RESULT_CANCEL);
        dismiss();
    }

    public int getResult() {
        return result;
    }

    @Override
    public void animateShow(View parent) {
        // Raised before any animation starts; PopupMessageShowCallback clears it when the slide-in
        // ends.
        setAnimating(true);

        // Applied to the content before the window is shown and the slide-in starts.
        shake(contentLayout);

        // Gravity.BOTTOM with zero offsets, together with the MATCH_PARENT size from the
        // constructor, lays the popup over the whole parent window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        AnimationHelper.fadeIn(backgroundView);
        AnimationHelper.slideInOut(contentLayout, true, new PopupMessageShowCallback(this));
    }

    @Override
    public void dismissPopup() {
        setAnimating(true);

        AnimationHelper.fadeOut(backgroundView);
        // The base dismissal is deferred to PopupMessageDismissCallback, so the window stays
        // attached while the fade and slide-out run.
        AnimationHelper.slideInOut(contentLayout, false, new PopupMessageDismissCallback(this));
    }

    /**
     * 执行父类的消失操作，供消失动画结束后调用。
     */
    void superDismissPopup() {
        // Package-private so the dismiss callback can reach the base implementation, which this
        // class's dismissPopup overrides.
        super.dismissPopup();
    }
}
