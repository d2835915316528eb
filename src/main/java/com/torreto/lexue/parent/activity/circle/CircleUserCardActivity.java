/*
 * Shows a profile card for one user: avatar, real name, gender icon and call name, with a chat
 * button. The user arrives as a Parcelable from saved state or the intent and is required, while
 * classId is carried along and saved but defaults to 0. When the card's user id matches the
 * session teacher, the call line shows the self label and the chat button is hidden.
 */
package com.torreto.lexue.parent.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.util.DeviceUtils;

public class CircleUserCardActivity extends BaseToolbarActivity {

    public static final String EXTRA_USER_KEY = "EXTRA_USER";
    public static final String EXTRA_CLASS_ID_KEY = "EXTRA_CLASS_ID";

    UserModel user;
    int classId;

    private ImageView avatarView;
    private TextView nameView;
    private ImageView genderView;
    private TextView callView;
    private Button chatButton;

    private static final int MALE_DRAWABLE = R.drawable.circle_user_card_male;
    private static final int FEMALE_DRAWABLE = R.drawable.circle_user_card_female;
    /**
     * Resolved from the application context when the class loads, so that context must already
     * exist.
     */
    private static final String SELF_LABEL
            = LeXue.getAppContext().getString(R.string.circle_user_card_is_me);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_circle_user_card);
        if (readArguments(savedInstanceState)) {
            getContentView();
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void getContentView() {
        avatarView = (ImageView) findViewById(R.id.imageCircleUserCardAvatar);
        // Glide loads the avatar center-cropped with a cross-fade, showing the loading drawable
        // until the image arrives.
        com.bumptech.glide.Glide.with(this).load(user.getAvatar()).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(avatarView);
        nameView = (TextView) findViewById(R.id.textCircleUserCardName);
        nameView.setText(user.getRealName());
        genderView = (ImageView) findViewById(R.id.imageCircleUserCardGender);
        genderView.setImageResource(
                user.getGender() == 1 ? MALE_DRAWABLE : FEMALE_DRAWABLE);
        callView = (TextView) findViewById(R.id.textCircleUserCardCall);
        // Comparing the ids with the session teacher decides between the self label and the user's
        // call name.
        callView.setText(user.getId() == TeacherSession.getTeacher().getId() ? SELF_LABEL : user.getCall());
        chatButton = (Button) findViewById(R.id.buttonCircleUserCardChat);
        // The same id check hides the chat button on one's own card.
        chatButton.setVisibility(user.getId() == TeacherSession.getTeacher().getId() ? View.GONE : View.VISIBLE);
        chatButton.setOnClickListener(new UserCardChatClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(EXTRA_USER_KEY, user);
        outState.putInt(EXTRA_CLASS_ID_KEY, classId);
        super.onSaveInstanceState(outState);
    }

    private boolean readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable(EXTRA_USER_KEY);
            classId = savedInstanceState.getInt(EXTRA_CLASS_ID_KEY, 0);
        } else {
            user = getIntent().getParcelableExtra(EXTRA_USER_KEY);
            classId = getIntent().getIntExtra(EXTRA_CLASS_ID_KEY, 0);
        }
        // classId is optional; only a missing user sends the screen to the load activity.
        return user != null;
    }
}
