/*
 * Abstract controller that wires a feed of circle posts to its widgets: a post adapter, a like and
 * comment bar, a comment input panel, a delete popup, a copy popup and an optional collapsible
 * MainWidgetPanel. Each constructor builds the bar and the comment panel from an Activity, or from
 * a Fragment and its root view, and init then attaches listener objects and creates the popups.
 * setAdapter must be called afterwards to attach the per-item listeners. onTouch routes raw touch
 * events so that taps and drags outside close any open widget. Subclasses supply onItemAction to
 * scroll to a selected item and onEmptyCheck for an emptied list.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.circle.CircleMyAlbumActivity;
import com.torreto.lexue.parent.activity.circle.CircleUserAlbumActivity;
import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.PostPool;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.DataPoolModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.ui.popup.PopupPostConfirm;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.lexue.parent.util.VibratorHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCirclePostController {
    PostAdapter2 adapter;
    CirclePostCommentPanel menu;
    CirclePostBar helper;
    PopupPostConfirm mainPopup;
    PopupPostConfirm copyPopup;
    MainWidgetPanel panel;
    Activity activity;
    Fragment fragment;
    /**
     * These hold the raw coordinates of the previous move seen by onTouch. ACTION_DOWN resets them
     * to 0, and a zero downY means no earlier point is known yet.
     */
    private float downX;
    private float downY;
    /**
     * This is an optional class override. A value of 0 or less makes resolveClassId fall back to
     * TeacherSession.currentClassId.
     */
    private int classId;
    /**
     * Only mode 1 passes isEditable; any other value refuses the action with a toast.
     */
    private int postMode = 1;
    /**
     * This is an optional override. A value of 0 or less makes resolveCircleId fall back to
     * TeacherSession.currentStudentId.
     */
    private int circleId;
    /**
     * These labels are read once, when the class is initialised, from the application context that
     * LeXue returns.
     */
    private static final String cancelText = LeXue.getAppContext()
            .getString(R.string.popup_post_confirm_button_cencal);
    private static final String copyText = LeXue.getAppContext()
            .getString(R.string.popup_post_confirm_button_copy);
    private static final String deleteText = LeXue.getAppContext().getString(
            R.string.popup_post_confirm_button_delete);
    static final String copyItemText = LeXue.getAppContext().getString(
            R.string.circle_post_item_copy);
    private static final String notCommentText = LeXue.getAppContext().getString(
            R.string.circle_post_item_not_comment);
    private static final String notJoinText = LeXue.getAppContext().getString(
            R.string.circle_post_item_not_join);

    /**
     * This is the delay in milliseconds before ScrollRunnable runs after the comment panel is
     * opened.
     */
    private static int postDelayMs = 300;

    /**
     * Activity-based constructors leave fragment null, so getActivity and launch use the activity
     * directly. The panel is null here, and every use of panel checks for that.
     */
    public BaseCirclePostController(Activity activity) {
        this.activity = activity;
        helper = new CirclePostBar(activity);
        menu = new CirclePostCommentPanel(activity);
        init();
    }

    public BaseCirclePostController(Activity activity, MainWidgetPanel panel) {
        this.activity = activity;
        this.panel = panel;
        helper = new CirclePostBar(activity);
        menu = new CirclePostCommentPanel(activity);
        init();
    }

    /**
     * Fragment-based constructors leave activity null, so getActivity asks the fragment. The
     * popups created in init therefore need the fragment to be attached already.
     */
    public BaseCirclePostController(Fragment fragment, View root) {
        this.fragment = fragment;
        helper = new CirclePostBar(this.fragment, root);
        menu = new CirclePostCommentPanel(root);
        init();
    }

    public BaseCirclePostController(Fragment fragment, View root, MainWidgetPanel panel) {
        this.fragment = fragment;
        this.panel = panel;
        helper = new CirclePostBar(this.fragment, root);
        menu = new CirclePostCommentPanel(root);
        init();
    }

    /**
     * init runs from every constructor, so a subclass's own fields are not yet assigned while it
     * runs.
     */
    private void init() {
        bindHelperListeners();
        bindMenuListeners();
        createPopups();
    }

    private void bindHelperListeners() {
        helper.setLikeListener(new PostLikeClickListener(this));
        helper.setCommentListener(new CommentReplyListener(this));
    }

    /**
     * Saves and hides the main panel, opens the comment panel, and then after postDelayMs runs
     * ScrollRunnable with the focused index. The no-argument Handler binds to the calling thread's
     * looper, so this must be called on a thread that has one, such as the UI thread.
     */
    final void finishAfterDelay(int focusedIndex) {
        if (panel != null) {
            panel.saveState();
            panel.hide();
        }
        menu.show();
        Handler handler = new Handler();
        handler.postDelayed(new ScrollRunnable(this, focusedIndex), postDelayMs);
    }

    /**
     * 检查当前班级是否允许评论
     */
    boolean checkPostAccess(PostModel post) {
        // Comments are allowed only when the post has a nonzero id and a class is selected
        // (currentClassId > 0). A type-2 post that carries a notice is also refused when its
        // notice says no comments. Every refusal shows notCommentText. Example: a post with id 5,
        // type 2 and a notice whose isComment is false, with class 3 selected, returns false and
        // shows the toast.
        boolean canComment = false;
        if (post.getId() != 0 && TeacherSession.currentClassId > 0) {
            if (post.getType() == 2 && post.getNotice() != null) {
                if (!post.getNotice().isComment()) {
                    ToastHelper.showShortToast(notCommentText);
                    return false;
                }
            }
            canComment = true;
        } else {
            ToastHelper.showShortToast(notCommentText);
        }
        return canComment;
    }

    private void bindMenuListeners() {
        menu.setOnHideListener(new InputPanelListener(this));
        menu.setOnSubmitListener(new CommentSubmitListener(this));
    }

    /**
     * This must run before getItemCount, removeDeletedItems or any like click, because all of them
     * read adapter.
     */
    public PostAdapter2 setAdapter(PostAdapter2 adapter) {
        this.adapter = adapter;
        bindAdapterListeners();
        return this.adapter;
    }

    private void bindAdapterListeners() {
        adapter.setBarButtonListener(new LikeClickListener(this));
        adapter.setCommentListener(new CommentActionListener(this));
        adapter.setOwnerListener(new ItemClickListener(this));
        adapter.setContentListener(new PostTypeClickListener(this));
        adapter.setImageListener(new ImageClickListener(this));
        adapter.setAvatarListener(new CircleAvatarClickListener(this));
        adapter.setTopicListener(new CircleItemListener(this));
    }

    /**
     * The main popup offers delete or cancel, and the copy popup offers copy or cancel. The method
     * is public, and each call replaces both popup fields with new instances.
     */
    public void createPopups() {
        mainPopup = new PopupPostConfirm(getActivity());
        mainPopup.setLeftButton(deleteText, new DeleteClickListener(this));
        mainPopup.setRightButton(cancelText, new DismissClickListener2(this));

        copyPopup = new PopupPostConfirm(getActivity());
        copyPopup.setLeftButton(copyText, new CopyClickListener(this));
        copyPopup.setRightButton(cancelText, new CancelClickListener(this));
    }

    /**
     * Returns the screen distance from the top of the menu view down to the top of the selected
     * view, minus a quarter of the screen height. Example: the selected view at y 1200 and the
     * menu at y 900 on a 1920-pixel-high screen gives 300 - 480 = -180.
     */
    int computeScrollOffset(View menuView, View selectedView) {
        int[] selectPoint = {0, 0};
        int[] commentPoint = {0, 0};
        selectedView.getLocationOnScreen(selectPoint);
        menuView.getLocationOnScreen(commentPoint);
        int distance = selectPoint[1] - commentPoint[1];
        int offset = distance - DeviceUtils.getScreenMetrics(getActivity()).heightPixels / 4;
        return offset;
    }

    /**
     * The teacher's own id opens their own album. Another user's album opens only when both the
     * user id and the resolved class id are positive; otherwise the call does nothing.
     */
    protected void openUserAlbum(UserModel user) {
        if (user.getId() == TeacherSession.getTeacher().getId()) {
            launch(new Intent(getActivity(), CircleMyAlbumActivity.class));
        } else if (user.getId() > 0 && resolveClassId() > 0) {
            launch(new Intent(getActivity(), CircleUserAlbumActivity.class)
                    .putExtra("EXTRA_USER_ID", user.getId())
                    .putExtra("EXTRA_CLASS_ID", resolveClassId()));
        }
    }

    protected abstract void onItemAction(int position);

    /**
     * If the popup is hidden, it is loaded with this model and position and shown at the view; if
     * it is showing, it is dismissed. A second call on the same control therefore closes it.
     */
    final void toggleMainPopup(View view, ModelImpl model, int position) {
        if (!mainPopup.isShowing()) {
            BasePopup.closeQuietly(mainPopup);
            mainPopup.setModel(model);
            mainPopup.setTag(position);
            mainPopup.show(view);
        } else {
            mainPopup.dismiss();
        }
    }

    /**
     * This toggles like toggleMainPopup, but it shows the popup with the extra true argument and
     * vibrates when it opens.
     */
    final void toggleCopyPopup(View view, ModelImpl content, int position) {
        if (!copyPopup.isShowing()) {
            BasePopup.closeQuietly(copyPopup);
            copyPopup.setModel(content);
            copyPopup.setTag(position);
            copyPopup.show(view, true);
            VibratorHelper.vibrate();
        } else {
            copyPopup.dismiss();
        }
    }

    /**
     * Closes every open widget. menu.toggle closes the comment panel here because it is only
     * called while the panel is showing.
     */
    public void dismissAll() {
        if (menu.isShowing()) {
            menu.toggle();
        }
        if (helper.isVisible()) {
            helper.hideBar();
        }
        if (mainPopup != null && mainPopup.isShowing()) {
            mainPopup.dismiss();
        }
        if (copyPopup != null && copyPopup.isShowing()) {
            copyPopup.dismiss();
        }
    }

    /**
     * Returns true only when this call closed the comment panel, so the caller knows the event was
     * used.
     */
    public boolean dismissMenu() {
        if (menu.isShowing()) {
            menu.toggle();
            return true;
        }
        return false;
    }

    public int getItemCount() {
        return adapter.size2();
    }

    protected abstract void onEmptyCheck();

    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * Example: classId 7 returns 7, while classId 0 returns TeacherSession.currentClassId.
     */
    protected int resolveClassId() {
        return classId > 0 ? classId : TeacherSession.currentClassId;
    }

    public void setPostMode(int mode) {
        postMode = mode;
    }

    boolean isEditable() {
        if (postMode != 1) {
            ToastHelper.showShortToast(notJoinText);
            return false;
        }
        return true;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    final int resolveCircleId() {
        return circleId > 0 ? circleId : TeacherSession.currentStudentId;
    }

    /**
     * While the comment panel is closed, ACTION_UP lets the bar and both popups dismiss if the
     * touch is outside them, and then unlocks dismissal of the copy popup. ACTION_MOVE passes the
     * previous and current points to the bar, the panel and the popups, then stores the current
     * point. ACTION_DOWN zeroes the stored point. While the comment panel is open, an UP or MOVE
     * that handleTouchOutside reports returns false; every other case returns true.
     */
    public boolean onTouch(MotionEvent event) {
        if (!menu.isShowing()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                helper.dismissIfOutside(event.getRawX(), event.getRawY());
                if (mainPopup != null) {
                    mainPopup.tryDismissOnTouch(event.getRawX(), event.getRawY());
                }
                if (copyPopup != null) {
                    copyPopup.tryDismissOnTouch(event.getRawX(), event.getRawY());
                    copyPopup.unlockDismiss();
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // downY is 0 right after ACTION_DOWN, so the first move of a gesture is only
                // recorded and not compared.
                if (downY > 0) {
                    helper.dismissIfMoved(downX, event.getRawX(), downY, event.getRawY());
                    if (panel != null) {
                        panel.onSwipe(downX, event.getRawX(), downY, event.getRawY());
                    }
                    if (mainPopup != null) {
                        mainPopup.tryDismissOnMove(downX, event.getRawX(), downY, event.getRawY());
                    }
                    if (copyPopup != null) {
                        copyPopup.tryDismissOnMove(downX, event.getRawX(), downY, event.getRawY());
                    }
                }
                downX = event.getRawX();
                downY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = 0;
                downY = 0;
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_MOVE) {
                if (menu
                        .handleTouchOutside(event.getRawX(), event.getRawY())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Collects every item whose id is nonzero but which PostPool's cache no longer holds, and
     * removes them only after the scan so the loop's indices stay valid. Items with id 0 are never
     * removed.
     */
    public void removeDeletedItems() {
        List<DataPoolModel> deletedItems = new ArrayList<>();
        int count = getAdapter().size2();
        for (int i = 0; i < count; i++) {
            DataPoolModel model = getAdapter().getDataModel(i);
            if (model.getId() != 0 && PostPool.PostCache.getPostFromPool(model) == null) {
                deletedItems.add(model);
            }
        }
        if (deletedItems.size() != 0) {
            for (DataPoolModel item : deletedItems) {
                getAdapter().remove(item);
                // Each removed item also lowers the adapter's pending count by one.
                getAdapter().lowerPendingCount();
            }
            deletedItems.clear();
        } else {
            // When nothing was removed, the adapter is still asked to redraw its rows.
            getAdapter().notifyDataSetChanged();
        }
    }

    public PostAdapter2 getAdapter() {
        return adapter;
    }

    public CirclePostCommentPanel getMenu() {
        return menu;
    }

    public CirclePostBar getHelper() {
        return helper;
    }

    public PopupPostConfirm getMainPopup() {
        return mainPopup;
    }

    /**
     * Uses the constructor's activity when there is one; otherwise it asks the fragment, which
     * gives null while the fragment is detached.
     */
    public Activity getActivity() {
        return activity != null ? activity : fragment.getActivity();
    }

    /**
     * Starts the intent through the fragment when one was given, otherwise through the activity.
     */
    void launch(Intent intent) {
        if (fragment == null) {
            activity.startActivity(intent);
        } else {
            fragment.startActivity(intent);
        }
    }
}
