/*
 * Shows one message passed as a serialized InformationModel and acts on it by type. Types 150 and
 * 155 show agree and reject buttons while pending, and MessageDetailClickListener routes these to
 * four DataService calls; each callback sets result 777 and finishes on success. Type 205 opens a
 * full-score dialog with the sender's avatar taken from the session's student list. Type 206 shows
 * a one-button dialog naming the sender. Result 777, also set by back navigation, tells
 * FindMessageAvtivity to flag the row as read.
 */
package com.torreto.lexue.parent.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.InformationModel;
import com.torreto.lexue.parent.tools.CustomDialog;
import com.torreto.lexue.parent.tools.FullScoreDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailActivity extends BaseToolbarActivity {

    /**
     * Intent extra key under which the caller puts the InformationModel; MessageReadCallback uses
     * it when opening this screen.
     */
    public static final String extraInformation = "INFORMATION";
    /**
     * Package-private so the click listener and the full-score listeners can read the type, typeId
     * and sender. It is null if the extra was missing, and in that case initViews fills no views.
     */
    InformationModel           information;

    private TextView           titleText, nameText, timeText, contentText;
    private ImageView          avatarImage;
    /**
     * Created by showFullScoreDialog and dismissed by its two button listeners; it stays null for
     * any message that is not of type 205.
     */
    FullScoreDialog            fullScoreDialog;

    private CustomDialog       messageDialog;

    /**
     * Built at construction, so the same instance serves all three buttons wired in initViews.
     */
    View.OnClickListener       clickListener    = new MessageDetailClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_message_detail);
        Intent intent = getIntent();
        information = (InformationModel) intent.getSerializableExtra(extraInformation);
        initViews();

    }

    private void initViews() {

        avatarImage = (ImageView) findViewById(R.id.imgFindMessageAdapterHead);
        nameText = (TextView) findViewById(R.id.textFindMessageAdapterName);
        titleText = (TextView) findViewById(R.id.textFindMessageAdapterTitle);
        contentText = (TextView) findViewById(R.id.textFindMessageAdapterContent);
        timeText = (TextView) findViewById(R.id.textFindMessageAdapterTime);
        LinearLayout clickLinear = (LinearLayout) findViewById(R.id.messageShowClickLinear);
        TextView textHint = (TextView) findViewById(R.id.textMessageHintTv);
        Button agreeBtn = (Button) findViewById(R.id.messageAgreeBtn);
        Button unAgreeBtn = (Button) findViewById(R.id.messageUnAgreeBtn);

        ImageButton back = (ImageButton) findViewById(R.id.buttonNavigationReturn);
        back.setOnClickListener(clickListener);
        agreeBtn.setOnClickListener(clickListener);
        unAgreeBtn.setOnClickListener(clickListener);

        if (information != null) {
            if (information.getType() == 150) {
                // Status 0 reveals the agree and reject row. Statuses 1 and 2 only set a fixed
                // hint text, and any other status leaves both untouched.
                if (information.getTypeStatus() == 0) {
                    clickLinear.setVisibility(View.VISIBLE);
                } else if (information.getTypeStatus() == 1) {
                    textHint.setText("已通过");
                } else if (information.getTypeStatus() == 2) {
                    textHint.setText("已拒绝");
                }
            } else if (information.getType() == 155) {
                if (information.getTypeStatus() == 0) {
                    clickLinear.setVisibility(View.VISIBLE);

                } else if (information.getTypeStatus() == 1) {
                    textHint.setText("已通过");
                } else if (information.getTypeStatus() == 2) {
                    textHint.setText("已拒绝");
                }
            } else if (information.getType() == 205) {
                String avatarUrl = null;
                if (information.getSender() != null) {
                    // Looks up the sender by id in the session's student list to use that
                    // student's avatar. With no sender, an empty list or no match, avatarUrl stays
                    // null and the dialog keeps its layout image.
                    if (TeacherSession.getTeacher().getStudentList() != null
                            && TeacherSession.getTeacher().getStudentList().size() > 0) {
                        for (int i = 0; i < TeacherSession.getTeacher().getStudentList().size(); i++) {
                            if (TeacherSession.getTeacher().getStudentList().get(i).getId() == information
                                    .getSender().getId()) {
                                avatarUrl = TeacherSession.getTeacher().getStudentList().get(i).getAvatar();
                                break;
                            }
                        }
                    }
                }
                showFullScoreDialog(avatarUrl);

            } else if (information.getType() == 206) {
                // Type 206 hides the content text and sets a hint. The dialog is shown only when
                // the sender has a real name, because the name is embedded in its message.
                textHint.setText("已删除");
                contentText.setVisibility(View.GONE);
                if (information.getSender() != null && information.getSender().getRealName() != null) {
                    showMessageDialog("该作业已被你孩子的老师" + information.getSender().getRealName() + "删除");
                }
            }
            // These fields are filled for every type once a model exists; each missing value
            // leaves its view as it was laid out.
            if (information.getSender() != null) {
                loadAvatar(information.getSender().getAvatar());
                if (information.getSender().getRealName() != null) {
                    setName(information.getSender().getRealName());
                }
            }

            if (information.getDate() != null) {
                setTime(information.getDate());
            }
            if (information.getTitle() != null) {
                setToolbarTitle(information.getTitle());
            }

            if (information.getContent() != null) {
                setContent(information.getContent());
            }
        }
    }

    /**
     * The four request methods below differ only in endpoint and callback. Each id is the
     * message's typeId, passed in by MessageDetailClickListener.
     */
    void agreeParent(int parentId) {
        DataService.User.userAgreeParent(parentId, new AgreeParentCallback(this));
    }

    void agreeStudent(int studentId) {
        DataService.User.userAgreeStudent(studentId, new AgreeStudentCallback(this));
    }

    void rejectParent(int parentId) {
        DataService.User.userRejectParent(parentId, new RejectParentCallback(this));
    }

    void rejectStudent(int studentId) {
        DataService.User.userRejectStudent(studentId, new RejectStudentCallback(this));
    }

    public void loadAvatar(String url) {
        // Loads the avatar with a loading placeholder, scaled by fitCenter and shown with a
        // cross-fade. The url is passed to Glide as is, with no null check here.
        com.bumptech.glide.Glide.with(this).load(url).placeholder(R.drawable.avatar_loading).fitCenter().crossFade().into(avatarImage);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    /**
     * Overrides the base toolbar title setter to fill titleText, so the message title set in
     * initViews goes into this screen's own header text.
     */
    @Override
    public void setToolbarTitle(String message) {
        titleText.setText(message);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // The hardware back key is consumed here. Like the navigation button, it sets result 777
        // and finishes, so the list marks the message read; all other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(777);
            finish();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    public String getCurrentTime() {
        // Creates a new formatter on each call, using the default locale and time zone, and
        // produces text in yyyy-MM-dd HH:mm:ss form; AgreeStudentCallback uses it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String data = format.format(date);
        return data;
    }

    public void showFullScoreDialog(String avatarUrl) {

        fullScoreDialog = new FullScoreDialog(this, R.style.FullScoreDialog);
        fullScoreDialog.setContentView(R.layout.full_score);
        fullScoreDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its views are looked up. The image and buttons come from the
        // full_score layout set just above, and outside touches cannot cancel it.
        fullScoreDialog.show();
        ImageView imageView = (ImageView) fullScoreDialog.findViewById(R.id.fullScoreHeadImage);
        TextView fullScoreText = (TextView) fullScoreDialog.findViewById(R.id.fullScoreText);
        Button fullScoreMaketrueBtn = (Button) fullScoreDialog.findViewById(R.id.fullScoreMaketrueBtn);
        Button fullScoreDetailBtn = (Button) fullScoreDialog.findViewById(R.id.fullScoreDetailBtn);
        // A null or empty url skips loading, which leaves whatever image the layout defines.
        if (avatarUrl != null && avatarUrl.length() > 0) {
            com.bumptech.glide.Glide.with(this).load(avatarUrl).placeholder(R.drawable.avatar_loading).fitCenter().crossFade().into(imageView);
        }
        fullScoreDetailBtn.setOnClickListener(new FullScoreDetailListener(this));

        fullScoreMaketrueBtn.setOnClickListener(new FullScoreConfirmListener(this));

    }

    public void showMessageDialog(String message) {
        // Reuses the generic dialog layout. The cancel button and text field are hidden, and OK,
        // relabelled with makeSure, finishes the activity through DialogCloseListener without
        // setting a result.
        messageDialog = new CustomDialog(this, R.style.MyDialog);
        messageDialog.setContentView(R.layout.dialog);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();
        TextView tv = (TextView) messageDialog.findViewById(R.id.titileTv);
        Button dialogCancel = (Button) messageDialog.findViewById(R.id.dialogCancel);
        Button dialogOk = (Button) messageDialog.findViewById(R.id.dialogOk);
        dialogOk.setText(getString(R.string.makeSure));
        dialogCancel.setVisibility(View.GONE);
        EditText dialogMessageEdit = (EditText) messageDialog.findViewById(R.id.dialogMessageEdit);
        dialogMessageEdit.setVisibility(View.GONE);
        if (message != null) {
            tv.setText(message);
        }
        dialogOk.setOnClickListener(new DialogCloseListener(this));
    }

}
