/*
 * Shows a small wrap-content popup with a left and a right button, placed inside a parent view. It
 * also carries a tag and a model that callers can read back when a button is pressed. animateShow
 * places the popup at xRatio and yRatio of the parent's visible area and fades it in. dismissPopup
 * fades it out and leaves the base dismissal to PopupPostConfirmDismissCallback. The owner's touch
 * handling calls tryDismissOnTouch and tryDismissOnMove, which close the popup only while it is
 * showing and not locked by lockDismiss or show(parent, true).
 */
package com.torreto.lexue.parent.ui.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.DeviceUtils;

/**
 * 显示帖子的快捷操作弹出框，包含左右两个按钮。
 */
public class PopupPostConfirm extends BasePopup {

    /**
     * Half of this width is subtracted in animateShow, which centres the popup horizontally on the
     * xRatio point.
     */
    private static final int popupWidth = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.popup_post_confirm_layout_width);
    /**
     * Button height plus arrow height. animateShow subtracts this sum from y, moving the popup up
     * by that much from the chosen point.
     */
    private static final int popupVerticalOffset =
            LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.popup_post_confirm_button_height)
                    + LeXue.getAppContext().getResources().getDimensionPixelSize(R.dimen.popup_post_confirm_arraw_height);
    /**
     * Pixels a finger may drift from its down point on either axis before tryDismissOnMove treats
     * the touch as a move.
     */
    private final float tapTolerance = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_tap_tolerance);

    private LinearLayout rootLayout;
    private Button leftButton;
    private Button rightButton;

    private Object tag;
    private ModelImpl model;

    private boolean dismissLocked = false;

    /**
     * The defaults put the popup at the horizontal centre of the parent and about one third of the
     * way down its visible height.
     */
    private float xRatio = 0.5f;
    private float yRatio = 0.333f;
    private Activity activity2;

    /**
     * 构造方法。
     * @param activity 弹出框的宿主窗口
     */
    public PopupPostConfirm(Activity activity) {
        super(activity, R.layout.popup_post_confirm, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        activity2 =activity;
        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupPostConfirmRoot);
        leftButton = (Button) getContentView().findViewById(R.id.buttonPopupPostConfirmLeft);
        rightButton = (Button) getContentView().findViewById(R.id.buttonPopupPostConfirmRight);
    }

    /**
     * 设置弹出框初始显示的位置参数。
     * @param xRatio 横轴位置，左0右1
     * @param yRatio 纵轴位置，上0（不可见）下1（不可见）
     */
    public void setRatios(float xRatio, float yRatio) {
        this.xRatio = xRatio;
        this.yRatio = yRatio;
    }

    /**
     * 设置标识。
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 只会在先前通过{@link #setTag(Object)}设置值之后它才会返回一个值。
     */
    public Object hasNavBarFlag() {
        return tag;
    }

    /**
     * 设置模型。
     */
    public void setModel(ModelImpl model) {
        this.model = model;
    }

    /**
     * 返回设置的模型。
     * @return 通过{@link #setModel(ModelImpl)}设置的模型
     */
    public ModelImpl getNavigationBarHeight() {
        return model;
    }

    /**
     * 设置左侧按钮的文字和点击监听器。
     * @param text
     * @param listener
     */
    public void setLeftButton(String text, View.OnClickListener listener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
    }

    /**
     * 设置右侧按钮的文字和点击监听器。
     * @param text
     * @param listener
     */
    public void setRightButton(String text, View.OnClickListener listener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    @Override
    public void animateShow(View parent) {
        setAnimating(true);

        int[] location = new int[2];
        parent.getLocationInWindow(location);

        // Example: the parent is at window x 0 and 1080 wide, with xRatio 0.5; this gives 540
        // minus half of popupWidth.
        int x = location[0] + (int) (parent.getMeasuredWidth() * xRatio) - (popupWidth / 2);
        int screenHeight = DeviceUtils.getScreenMetrics(activity2).heightPixels;
        int parentHeight = parent.getMeasuredHeight();
        int parentTop = location[1];
        int y = 0;
        // Example: parentTop -200, parentHeight 1000, screenHeight 1920 and yRatio 0.333 give
        // min(800, 1920) = 800, 800 × 0.333 = 266, then 266 minus the offset.
        if (parentTop < 0) {
            // 父窗口顶部不可见，则直接以父窗口的高度和Y轴位置比例计算显示位置
            y = (int) (Math.min(parentTop + parentHeight, screenHeight) * yRatio) - popupVerticalOffset;
        } else {
            // Example: parentTop 100, parentHeight 2000 and screenHeight 1920 give min(2000, 1820)
            // = 1820, 1820 × 0.333 = 606, so y = 706 minus the offset; only the on-screen part of
            // the parent is used.
            y = parentTop + (int) (Math.min(parentHeight, screenHeight - parentTop) * yRatio) - popupVerticalOffset;
        }
        showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        // PopupPostConfirmShowCallback clears the animating flag raised above once the fade-in
        // ends.
        AnimationHelper.fadeIn(rootLayout, new PopupPostConfirmShowCallback(this));
    }

    public void show(View parent, boolean dismissLocked) {
        // The lock is applied after show returns and replaces any previous lock state.
        show(parent);
        this.dismissLocked = dismissLocked;
    }

    @Override
    public void dismissPopup() {
        setAnimating(true);
        // The base dismissal waits for PopupPostConfirmDismissCallback, so the popup stays visible
        // while it fades.
        AnimationHelper.fadeOut(rootLayout, new PopupPostConfirmDismissCallback(this));
    }

    /**
     * 执行父类的消失操作，供消失动画结束后调用。
     */
    void superDismissPopup() {
        super.dismissPopup();
    }

    /**
     * 锁定弹出框，不让{@link #tryDismissOnTouch(float, float)}和{@link #tryDismissOnMove(float, float, float, float)}消失弹出框。
     */
    public void lockDismiss() {
        // Stays in effect until unlockDismiss runs or show(parent, false) overwrites it.
        dismissLocked = true;
    }

    /**
     * 解锁弹出框，让{@link #tryDismissOnTouch(float, float)}和{@link #tryDismissOnMove(float, float, float, float)}消失弹出框。
     */
    public void unlockDismiss() {
        dismissLocked = false;
    }

    /**
     * 触点不在弹出框内时尝试消失弹出框。
     * @param x 触点的屏幕横坐标
     * @param y 触点的屏幕纵坐标
     * @return 是否进行了相应的消失操作
     */
    public boolean tryDismissOnTouch(float x, float y) {
        boolean result = false;

        // x and y must be screen coordinates, because isInsideRoot compares them with
        // getLocationOnScreen.
        if (!dismissLocked && isShowing() && !isInsideRoot(x, y)) {
            dismiss();
            result = true;
        }

        return result;
    }

    /**
     * 移动距离超过点击容差时尝试消失弹出框。
     * @param downX 按下时的横坐标
     * @param x 当前横坐标
     * @param downY 按下时的纵坐标
     * @param y 当前纵坐标
     * @return 是否进行了相应的消失操作
     */
    public boolean tryDismissOnMove(float downX, float x, float downY, float y) {
        boolean result = false;

        // Example: tapTolerance 10, down at (100, 200), now at (105, 215). The y distance of 15
        // exceeds 10, so the popup is dismissed even though x moved only 5.
        if (!dismissLocked && isShowing() && (Math.abs(downY - y) > tapTolerance || Math.abs(downX - x) > tapTolerance)) {
            dismiss();
            result = true;
        }

        return result;
    }

    private boolean isInsideRoot(float rawX, float rawY) {
        int[] location = new int[2];
        rootLayout.getLocationOnScreen(location);

        int rawTop = location[1];
        int rawLeft = location[0];
        float width = rootLayout.getMeasuredWidth();
        float height = rootLayout.getMeasuredHeight();

        // All four edges count as inside, so a touch exactly on the border does not dismiss.
        return rawX >= rawLeft && rawY >= rawTop && rawY <= rawTop + height && rawX <= rawLeft + width;
    }
}
