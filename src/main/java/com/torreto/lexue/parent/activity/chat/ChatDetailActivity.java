/*
 * Hosts one chat conversation, named by the "userId" intent extra, and passes the same extras to a
 * ChatFragment added into R.id.container. The navigation button toggles a DeleteMenuController
 * whose delete action opens a confirmation popup, and that popup's dismiss listener performs the
 * deletion. Static fields track the live instance and the conversation shown while resumed.
 * createChat starts a server request whose callback opens this activity for the new chat.
 */
package com.torreto.lexue.parent.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.archon.DeleteMenuController;
import com.torreto.lexue.parent.archon.NavigationBarHelper;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.ui.popup.BasePopup;
import com.torreto.lexue.parent.ui.popup.PopupMessage;

public class ChatDetailActivity extends EaseBaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null when no instance exists, and a
     * second instance overwrites it.
     */
    public static ChatDetailActivity instance;
    /**
     * Holds userId only between onResume and onPause. It is the empty string after a pause and
     * null before the first resume.
     */
    private static String currentUserId;
    private ImageButton navigationButton;
    private NavigationBarHelper pageHelper;
    String userId;
    /**
     * Both strings are read once when the class loads, so LeXue's application context must already
     * be available by then.
     */
    private final static String deleteMessageText = LeXue.getAppContext().getString(R.string.popup_message_body_chat_delete);
    private final static String deleteButtonText = LeXue.getAppContext().getString(R.string.chat_detail_delete);
    DeleteMenuController optionsMenu;
    ChatFragment chatFragment;
    PopupMessage confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        instance = this;
        // The launching intent must carry extras, and this string keys the conversation.
        userId = getIntent().getExtras().getString("userId");
        initViews();
    }

    private void initViews() {
        pageHelper = new NavigationBarHelper(this);

        navigationButton = (ImageButton) findViewById(R.id.buttonNavigationButton);
        navigationButton.setVisibility(View.VISIBLE);
        navigationButton.setOnClickListener(new NavigationClickListener(this));

        optionsMenu = new DeleteMenuController(this);
        optionsMenu.setButtonText(deleteButtonText);
        optionsMenu.setDeleteListener(new DeleteConfirmCallback(this));

        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    final void showDeleteDialog() {
        hideSoftKeyboard();
        // The earlier confirmation popup is closed before the field is replaced, because the
        // dismiss listener reads its result from whatever confirmDialog currently holds.
        BasePopup.closeQuietly(confirmDialog);
        confirmDialog = new PopupMessage(this, deleteMessageText);
        confirmDialog.setConfirmListener(new DialogPositiveClickListener(this));
        confirmDialog.setCancelListener(new DialogNegativeClickListener(this));
        confirmDialog.setOnDismissListener(new DeleteConversationOnDismissListener(this));
        confirmDialog.showAtDecorView();
    }

    public NavigationBarHelper getPageHelper() {
        return pageHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentUserId = userId;
        ChatHelper.reloginIfNeeded();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentUserId = "";
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String newUserId = intent.getStringExtra("userId");
        // For the same conversation the base class handles the intent. For a different one,
        // including a missing extra, this screen finishes and relaunches with the new intent, so
        // the fragment is rebuilt from the new extras.
        if (userId.equals(newUserId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
    }

    @Override
    public void finish() {
        if (pageHelper != null) {
            pageHelper.navigateFromRoot(null);
        }
        super.finish();
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Asks the server to create a chat between selfId and otherId. A WaitCooperator tied to the
     * calling activity goes to the callback, and on success the callback starts this activity from
     * the calling activity.
     */
    public static void createChat(Activity activity, int selfId, int otherId) {
        WaitCooperator cooperator = new WaitCooperator(activity);
        ChatCreateCallback callback = new ChatCreateCallback(cooperator, activity, selfId);
        DataService.Chat.create(selfId, otherId, callback);
    }
}
