/*
 * Shows a bottom share sheet with QQ, WeChat friend and WeChat Moments targets and a cancel
 * button, built on the Umeng social SDK. The constructor gives each target, the cancel button and
 * the background its own listener class. It then asks UMShareAPI which apps are installed to
 * choose coloured or gray icons. A target click checks the install state again, calls share for
 * that platform, and dismisses the popup. share builds a ShareAction from the ShareModel set
 * beforehand, and ShareResultListener toasts the outcome. Showing and dismissing animate as in
 * PopupMessage, with ShareShowCallback and ShareDismissCallback clearing the animating flag and
 * finishing the dismissal.
 */
package com.torreto.lexue.parent.ui.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.model.ShareModel;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.util.Locale;

/**
 * 显示分享弹出框。
 */
public class PopupShare extends BasePopup {

    private ShareModel shareModel;
    private View backgroundView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private RelativeLayout qqLayout;
    private RelativeLayout weixinLayout;
    private RelativeLayout weixinCircleLayout;
    private ImageView qqIcon;
    private ImageView weixinIcon;
    private ImageView weixinCircleIcon;
    private Button cancelButton;

    /**
     * Package-visible so ShareBackgroundClickListener can read it on each background tap.
     */
    boolean dismissOnBackgroundClick = true;

    private static final int QQ_ICON_ON = R.drawable.umeng_socialize_qq_on;
    private static final int QQ_ICON_OFF = R.drawable.umeng_socialize_qq_off;
    private static final int WEIXIN_ICON = R.drawable.umeng_socialize_wechat;
    private static final int WEIXIN_ICON_GRAY = R.drawable.umeng_socialize_wechat_gray;
    private static final int WEIXIN_CIRCLE_ICON = R.drawable.umeng_socialize_wxcircle;
    private static final int WEIXIN_CIRCLE_ICON_GRAY = R.drawable.umeng_socialize_wxcircle_gray;

    /**
     * Resolved once, when the class loads, from the application context, so the texts use the
     * locale in effect at that moment.
     */
    static final String QQ_ERROR_MESSAGE =LeXue.getAppContext().getString(R.string.popup_share_error_qq);
    static final String WEIXIN_ERROR_MESSAGE =LeXue.getAppContext().getString(R.string.popup_share_error_weixin_friend);
    static final String WEIXIN_CIRCLE_ERROR_MESSAGE =LeXue.getAppContext().getString(R.string.popup_share_error_weixin_circle);

    /**
     * Package-visible so each target listener can re-check whether an app is installed when it is
     * tapped.
     */
    UMShareAPI shareApi;
    private UMShareListener shareListener;

    /**
     * Shown by ShareResultListener for the three possible share outcomes.
     */
    static final String SHARE_SUCCESS_MESSAGE = LeXue.getAppContext().getString(R.string.popup_share_status_success);
    static final String SHARE_FAILED_MESSAGE = LeXue.getAppContext().getString(R.string.popup_share_status_failed);
    static final String SHARE_CANCEL_MESSAGE = LeXue.getAppContext().getString(R.string.popup_share_status_cancel);
    /**
     * Package-visible because the target listeners pass it to isInstall.
     */
    Activity activity;

    /**
     * 构造方法。
     * @param activity 弹出框的宿主窗口
     */
    public PopupShare(Activity activity) {
        // MATCH_PARENT in both directions lets the background view cover the parent, so a tap
        // outside the sheet reaches ShareBackgroundClickListener.
        super(activity, R.layout.popup_share, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.activity =activity;
        initViews();
        initShareApi();
    }

    private void initViews() {
        backgroundView = getContentView().findViewById(R.id.viewPopupShareBackground);
        contentLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupShareContent);
        titleView = (TextView) getContentView().findViewById(R.id.textPopupShareTitle);
        qqLayout = (RelativeLayout) getContentView().findViewById(R.id.layoutPopupShareQQ);
        qqLayout.setOnClickListener(new ShareQqClickListener(this));
        weixinLayout = (RelativeLayout) getContentView().findViewById(R.id.layoutPopupShareWeixinFriend);
        weixinLayout.setOnClickListener(new ShareWeixinClickListener(this));
        weixinCircleLayout = (RelativeLayout) getContentView().findViewById(R.id.layoutPopupShareWeixinCircle);
        weixinCircleLayout.setOnClickListener(new ShareWeixinCircleClickListener(this));
        qqIcon = (ImageView) getContentView().findViewById(R.id.imagePopupShareQQ);
        weixinIcon = (ImageView) getContentView().findViewById(R.id.imagePopupShareWeixinFriend);
        weixinCircleIcon = (ImageView) getContentView().findViewById(R.id.imagePopupShareWeixinCircle);
        cancelButton = (Button) getContentView().findViewById(R.id.buttonPopupShareCancel);
        cancelButton.setOnClickListener(new ShareCancelClickListener(this));

        backgroundView.setOnClickListener(new ShareBackgroundClickListener(this));
    }

    private void initShareApi() {
        shareApi = UMShareAPI.get(activity);
        // The icons are chosen once here, so installing or removing an app while the popup exists
        // does not change them. When shareApi is null the icons keep the images from the layout.
        if (shareApi != null) {
            if (shareApi.isInstall(activity, com.umeng.socialize.bean.SHARE_MEDIA.QQ)) {
                qqIcon.setImageResource(QQ_ICON_ON);
            } else {
                qqIcon.setImageResource(QQ_ICON_OFF);
            }
            if (shareApi.isInstall(activity, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)) {
                weixinIcon.setImageResource(WEIXIN_ICON);
            } else {
                weixinIcon.setImageResource(WEIXIN_ICON_GRAY);
            }
            if (shareApi.isInstall(activity, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)) {
                weixinCircleIcon.setImageResource(WEIXIN_CIRCLE_ICON);
            } else {
                weixinCircleIcon.setImageResource(WEIXIN_CIRCLE_ICON_GRAY);
            }
        }
        // One listener instance receives the result of every share started from this popup.
        shareListener = new ShareResultListener(this);
    }

    void share(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
        // The platform and callback are always set; content is added only when a model is present.
        ShareAction ua = new ShareAction(activity).setPlatform(shareMedia).setCallback(shareListener);
        // With no ShareModel set, the action is shared with only the platform and the callback.
        if (shareModel != null) {
            ua.withText(shareModel.getText()).withMedia(
                    new com.umeng.socialize.media.UMImage(activity, shareModel
                            .getImage())).withTargetUrl(shareModel.getTargetUrl());
            // QQ and WeChat friend get the bare title; any other platform, here WeChat Moments,
            // falls to the else branch.
            if (shareMedia == com.umeng.socialize.bean.SHARE_MEDIA.QQ) {
                ua.withTitle(shareModel.getTitle());
            } else if (shareMedia == com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN) {
                ua.withTitle(shareModel.getTitle());
            }else{
                // Example: title "Notice" and text "Open day" become "Notice：Open day", joined
                // with a full-width colon.
                ua.withTitle(String.format(Locale.getDefault(), "%1$s：%2$s", shareModel.getTitle(), shareModel.getText()));
            }
        }
        ua.share();
    }

    /**
     * 设置分享信息。
     * @param model
     */
    public void setShareModel(ShareModel model) {
        this.shareModel = model;
    }

    /**
     * 设置是否允许点击背景消失。
     * @param dismissOnBackgroundClick
     */
    public void setDismissOnBackgroundClick(boolean dismissOnBackgroundClick) {
        this.dismissOnBackgroundClick = dismissOnBackgroundClick;
    }

    /**
     * 设置弹出框顶部标题文字。
     * @param title
     */
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    @Override
    public void animateShow(View parent) {
        // ShareShowCallback clears this flag when the slide-in ends.
        setAnimating(true);

        // Applied to the content before the window is shown and the slide-in starts.
        shake(contentLayout);

        // Bottom gravity with zero offsets anchors the full-size popup to the parent window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        AnimationHelper.fadeIn(backgroundView);
        AnimationHelper.slideInOut(contentLayout, true, new ShareShowCallback(this));
    }

    @Override
    public void dismissPopup() {
        setAnimating(true);

        AnimationHelper.fadeOut(backgroundView);
        // Removing the window is left to ShareDismissCallback, so the sheet can finish sliding out
        // first.
        AnimationHelper.slideInOut(contentLayout, false, new ShareDismissCallback(this));
    }

    /**
     * 执行父类的消失操作，供消失动画结束后调用。
     */
    void superDismissPopup() {
        // Package-private so ShareDismissCallback can reach the base implementation, which this
        // class's dismissPopup overrides.
        super.dismissPopup();
    }
}
