/*
 * Shows a single vote-type notice and lets the user choose options and submit them for
 * TeacherSession.currentStudentId. onCreate reads the notice id from saved state or the launching
 * Intent. It then sets up the views, requests the vote through loadNotice, and removes the id from
 * the comma-separated recent-notice string kept in PrefsStore. VoteDetailCallback passes each
 * response to bindNotice. Guarded by dataLoaded, bindNotice draws the author, text and images only
 * on the first load, but rebuilds the type, time, limit, options and submit area on every load. A
 * submit goes through validateSelection and submitVote, and VoteSubmitCallback then calls
 * loadNotice again so the screen shows the new state.
 */
package com.torreto.lexue.parent.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.ImageGridAdapter;
import com.torreto.lexue.parent.adapter.VoteOptionAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.BatchGridHelper;
import com.torreto.lexue.parent.archon.BatchListController;
import com.torreto.lexue.parent.archon.RichTextArchon;
import com.torreto.lexue.parent.model.ImageModel;
import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.ui.BatchGridView;
import com.torreto.lexue.parent.ui.EmbedListView;
import com.torreto.lexue.parent.ui.TopicContentTextView;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 投票详情
 */
public class VoteViewActivity extends BaseToolbarActivity {

    /**
     * Intent extra and saved-state key for the notice id; the list screens put the id under this
     * same key.
     */
    public final static String EXTRA_ID_KEY = "EXTRA_ID";

    /**
     * These sizes are read once, when the class is first loaded, from the application's resources
     * through LeXue, not from this activity's own resources.
     */
    private final static int IMAGE_SPACING = LeXue.getInstance().getResources().getDimensionPixelSize(
            R.dimen.circle_post_item_image_grid_spacing);
    private final static int IMAGE_GRID_ITEM_SIZE = LeXue.getInstance().getResources().getDimensionPixelSize(
            R.dimen.circle_post_item_image_grid_item_size);
    private final static int IMAGE_SINGLE_MAX_WIDTH = LeXue.getInstance().getResources().getDimensionPixelSize(
            R.dimen.circle_post_item_image_single_width_max);
    private final static int IMAGE_SINGLE_MAX_HEIGHT = LeXue.getInstance().getResources().getDimensionPixelSize(
            R.dimen.circle_post_item_image_single_height_max);

    /**
     * Display strings are loaded once from the app context; the format strings among them are
     * filled with String.format in the default locale.
     */
    private final static String TYPE_SINGLE_TEXT = LeXue.getAppContext().getString(
            R.string.vote_detail_type_single);
    private final static String TYPE_MULTIPLE_TEXT = LeXue.getAppContext().getString(
            R.string.vote_detail_type_multiple);
    private final static String LIMIT_TEXT = LeXue.getAppContext().getString(R.string.vote_detail_limit);
    private final static String LIMITED_TEXT = LeXue.getAppContext().getString(R.string.vote_detail_limited);
    private final static String OPTION_ERROR_TEXT = LeXue.getAppContext().getString(
            R.string.vote_view_option_select_count_error);
    /**
     * Package-private so that VoteSelectionListener can format it with the selection maximum.
     */
    final static String OPTION_OVER_TEXT = LeXue.getAppContext().getString(
            R.string.vote_view_option_select_count_over);

    /**
     * Package-private because VoteScrollTopRunnable scrolls it back to the top.
     */
    ScrollView contentScroll;
    private ImageView avatarImage;
    private TextView userNameText;
    private TopicContentTextView contentText;
    private RelativeLayout imageLayout;
    private RelativeLayout singleImageLayout;
    private ImageView singleImage;
    private BatchGridView multipleImageGrid;
    private BatchGridHelper imageGridController;
    private TextView typeText;
    private TextView timeText;
    private TextView totalText;
    private TextView limitText;
    private EmbedListView optionList;
    private BatchListController optionController;
    private VoteOptionAdapter optionAdapter;
    private RelativeLayout submitLayout;
    private Button submitButton;

    /**
     * Id of the vote being shown, set by readNoticeId and saved in onSaveInstanceState; 0 means no
     * id was supplied.
     */
    private int noticeId;

    /**
     * False until the first bindNotice call ends. While false, the author, content and images are
     * bound and the scroll-to-top is posted. It is not saved, so a recreated activity binds
     * everything again.
     */
    private boolean dataLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_vote_view);
        // Without a usable id the views are never set up; the load screen is started through
        // DeviceUtils and this activity finishes at once.
        if (readNoticeId(savedInstanceState)) {
            initViews();
            loadNotice();
            removeFromRecentNotices();
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }


    /**
     * Looks up the fields that bindNotice and the layout methods use; onCreate calls it before
     * loadNotice so they are set before the first response is bound.
     */
    private void initViews() {
        contentScroll = (ScrollView) findViewById(R.id.scrollVoteViewContent);
        avatarImage = (ImageView) findViewById(R.id.imageVoteViewAvatar);
        userNameText = (TextView) findViewById(R.id.textVoteViewUser);
        contentText = (TopicContentTextView) findViewById(R.id.textVoteViewContent);

        imageLayout = (RelativeLayout) findViewById(R.id.layoutVoteViewImage);
        singleImageLayout = (RelativeLayout) findViewById(R.id.layoutVoteViewImageSingle);
        singleImage = (ImageView) findViewById(R.id.imageVoteViewImageSingle);
        multipleImageGrid = (BatchGridView) findViewById(R.id.gridVoteViewImageMultiple);

        typeText = (TextView) findViewById(R.id.textVoteViewType);
        timeText = (TextView) findViewById(R.id.textVoteViewTime);
        totalText = (TextView) findViewById(R.id.textVoteViewTotal);
        limitText = (TextView) findViewById(R.id.textVoteViewLimit);
        optionList = (EmbedListView) findViewById(R.id.listVoteViewOptions);

        submitLayout = (RelativeLayout) findViewById(R.id.layoutVoteViewSubmit);
        submitButton = (Button) findViewById(R.id.buttonVoteViewSubmit);

        ImageButton backBtn = (ImageButton) findViewById(R.id.buttonNavigationReturn);
        // The toolbar back button gives the same result code 567 and finish as the hardware back
        // key in onKeyDown.
        backBtn.setOnClickListener(new VoteBackClickListener(this));
        // The submit area starts hidden; bindNotice shows it only when isVote is false and the
        // status is not 1.
        submitLayout.setVisibility(View.GONE);
    }

    /**
     * Rewrites the stored comma-separated recent-notice string without the entries equal to
     * noticeId. If nothing remains, the stored value is cleared.
     */
    private void removeFromRecentNotices() {
        String savedNoticesString = PrefsStore.getNoticeString(getApplicationContext());

        // A null or empty stored string leaves nothing to remove, so nothing is written.
        if (savedNoticesString != null && savedNoticesString.length() > 0) {
            String[] savedNoticesArray = savedNoticesString.split(",");
            String savedNoticesText = "";
            List<String> savedNotices = new ArrayList<String>();

            // 预防0个,1个或者2个以上的情况
            if (savedNoticesArray == null || savedNoticesArray.equals("")) {
                savedNoticesArray[0] = savedNoticesString + "";
            }

            for (int i = 0; i < savedNoticesArray.length; i++) {
                // Entries are compared as decimal text, so every copy of the id is dropped, but a
                // variant such as "07" or " 7" is kept.
                if (!savedNoticesArray[i].equals(noticeId + "")) {
                    savedNotices.add(savedNoticesArray[i]);
                }
            }

            if (savedNotices != null && savedNotices.size() > 0) {

                // 重新组合
                if (savedNotices.size() != 1) {
                    // Each kept entry is put in front of the text built so far, followed by a
                    // comma. For example, "5,7,9" with noticeId 7 keeps 5 and 9 and stores "9,5,".
                    for (int i = 0; i < savedNotices.size(); i++) {
                        savedNoticesText = savedNotices.get(i) + "," + savedNoticesText;
                    }
                } else {
                    // A single remaining entry is stored as is, without a comma.
                    savedNoticesText = savedNotices.get(0);
                }

                // 重新保存
                PrefsStore.saveNoticeString(getApplicationContext(), savedNoticesText);
            } else {
                // 原本只有一个消息,且是被点开的
                PrefsStore.clearNoticeString(getApplicationContext());
            }
        }
    }

    /**
     * Runs once for each detail response, including reloads after a submit. Parts that are bound
     * only once are guarded by dataLoaded, and everything after that block replaces what the
     * previous load set.
     */
    void bindNotice(NoticeModel notice) {
        // 是否第一次加载
        if (!dataLoaded) {
            // 只输出一次
            Glide.with(this)
                    .load(notice.getUser().getAvatar())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.avatar_loading)
                    .into(avatarImage);
            userNameText.setText(notice.getUser().getRealName());
            RichTextArchon.setRichText(contentText, notice.getContent(), notice.getUser().getId(), true, false, false);
            // A null or empty image list hides the whole image area. One image uses the sized
            // single view, and two or more use the grid.
            if (notice.getImages() != null && notice.getImages().size() > 0) {
                imageLayout.setVisibility(View.VISIBLE);
                if (notice.getImages().size() == 1) {
                    singleImageLayout.setVisibility(View.VISIBLE);
                    multipleImageGrid.setVisibility(View.GONE);

                    ImageModel imageModel = notice.getImages().get(0);
                    // The single view is sized from the model's width and height first; Glide then
                    // loads the thumbnail into that box, cropped to fill it.
                    layoutSingleImage(imageModel.getWidth(), imageModel.getHeight());
                    Glide
                            .with(this)
                            .load(imageModel.getThumb())
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.drawable.image_loading)
                            .into(singleImage);
                    singleImageLayout.setOnClickListener(new VoteImageClickListener(this, notice));
                } else {
                    // The grid is sized for the image count before the helper and ImageGridAdapter
                    // are created and filled.
                    layoutMultipleImages(notice.getImages().size());
                    singleImageLayout.setVisibility(View.GONE);
                    multipleImageGrid.setVisibility(View.VISIBLE);

                    imageGridController = new BatchGridHelper(this, multipleImageGrid);
                    imageGridController.setAdapter(new ImageGridAdapter(this, imageGridController.getGridView()));
                    imageGridController.setOnItemClickListener(new VoteImageItemClickListener(this, notice));
                    imageGridController.replaceAll(notice.getImages());
                }
            } else {
                imageLayout.setVisibility(View.GONE);
            }
        }

        // 多次加载
        typeText.setText(notice.getSelectCount() <= 1 ? TYPE_SINGLE_TEXT : String.format(Locale.getDefault(),
                TYPE_MULTIPLE_TEXT, notice.getSelectCount()));
        timeText.setText(notice.getDate());
        // A status of 1 shows LIMITED_TEXT. Any other status formats the limit date through
        // TextUtil.toMonthDayTime into LIMIT_TEXT. The type text shows single choice when
        // selectCount is 1 or less.
        limitText.setText(notice.getStatus() == 1 ? LIMITED_TEXT : String.format(Locale.getDefault(), LIMIT_TEXT,
                TextUtil.toMonthDayTime(notice.getLimitDate())));
        // The total stays 0 when the notice has no options; otherwise it is replaced below with
        // the adapter's total.
        totalText.setText("0");
        // A new controller and adapter replace the old ones on every load, so submitVote and
        // validateSelection then read the new adapter's selection.
        if (notice.getOptions() != null) {
            optionController = new BatchListController(this, optionList);
            optionAdapter = new VoteOptionAdapter(this, optionController.getListView());
            optionAdapter.setUserSelectListener(new VoteUserClickListener(this));
            optionAdapter.setSelectLimitListener(new VoteSelectionListener(this));
            // selectCount sets how many options may be chosen; going over it reaches
            // VoteSelectionListener.onSelectLimitExceeded.
            optionAdapter.setMaxSelect(notice.getSelectCount());
            // Results show once the user has voted or the status is 1, the same condition that
            // hides the submit area below.
            optionAdapter.setResultMode(notice.isVote() || notice.getStatus() == 1);
            optionAdapter.setReadOnly(notice.isAnonymous());
            optionController.setModel(optionAdapter);
            optionController.replaceItems(notice.getOptions());
            // Read after replaceItems, so the total covers the options just bound.
            totalText.setText(String.valueOf(optionAdapter.getTotalTimes()));
            // Only the first load scrolls to the top, so reloads after a vote keep the current
            // scroll position.
            if (!dataLoaded) {
                // load for the first time
                new Handler().post(new VoteScrollTopRunnable(this));
            }
        }

        // The layout and the button's listener change together, so the button can submit only
        // while isVote is false and the status is not 1.
        if (notice.isVote() || notice.getStatus() == 1) {
            submitLayout.setVisibility(View.GONE);
            submitButton.setOnClickListener(null);

        } else {
            submitLayout.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(new VoteSubmitClickListener(this));
        }

        // 只加载一次
        dataLoaded = true;
    }

    /**
     * Requests the vote for noticeId with a new VoteDetailCallback. It is called from onCreate and
     * again by VoteSubmitCallback after a successful submit.
     */
    final void loadNotice() {
        DataService.Notice.getVoteView(noticeId, TeacherSession.currentStudentId, new VoteDetailCallback(this));
    }

    /**
     * Sizes the grid so it holds up to three columns of square cells exactly.
     */
    private void layoutMultipleImages(int imageCount) {
        imageLayout.setVisibility(View.VISIBLE);
        multipleImageGrid.setVisibility(View.VISIBLE);

        int itemPerColumn = 3;
        // Rounds the count over three up: 1 to 3 images give one row, 4 to 6 give two, and 7 to 9
        // give three.
        int rows = (imageCount - 1) / itemPerColumn + 1;
        // Four images use two columns to form a 2 by 2 block. For example, 5 images give 3 columns
        // and 2 rows, and 2 images give 2 columns and 1 row.
        int columns = imageCount == 4 ? 2 : Math.min(itemPerColumn, imageCount);
        multipleImageGrid.setNumColumns(columns);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) multipleImageGrid.getLayoutParams();
        // Cells plus the gaps between them; for example, 3 columns take 3 item sizes plus 2
        // spacings.
        layoutParams.width = columns * IMAGE_GRID_ITEM_SIZE + (columns - 1) * IMAGE_SPACING;
        layoutParams.height = rows * IMAGE_GRID_ITEM_SIZE + (rows - 1) * IMAGE_SPACING;
        multipleImageGrid.setLayoutParams(layoutParams);
    }

    /**
     * Fits the image inside the maximum width and height while keeping its aspect ratio. If either
     * reported size is 0 or less, the current layout params are left unchanged.
     */
    private void layoutSingleImage(int originalWidth, int originalHeight) {
        imageLayout.setVisibility(View.VISIBLE);
        singleImageLayout.setVisibility(View.VISIBLE);

        if (originalWidth > 0 && originalHeight > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) singleImage.getLayoutParams();
            float ratio = originalWidth * 1.0f / originalHeight;
            float maxRatio = 1.0f * IMAGE_SINGLE_MAX_WIDTH / IMAGE_SINGLE_MAX_HEIGHT;
            // An image wider in shape than the box takes the full width, otherwise the full
            // height. With a 300 by 200 box, 400 by 100 gives 300 by 75, and 100 by 400 gives 50
            // by 200.
            if (ratio >= maxRatio) {
                layoutParams.width = IMAGE_SINGLE_MAX_WIDTH;
                layoutParams.height = (int) (IMAGE_SINGLE_MAX_WIDTH / ratio);
            } else {
                layoutParams.width = (int) (ratio * IMAGE_SINGLE_MAX_HEIGHT);
                layoutParams.height = IMAGE_SINGLE_MAX_HEIGHT;
            }
            singleImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sends the selected option ids from the current adapter. The click listener calls it only
     * after validateSelection, which also confirms that optionAdapter is not null.
     */
    final void submitVote() {
        DataService.Notice.submitVote(noticeId, TeacherSession.currentStudentId, optionAdapter.getSelectedIds(),
                new VoteSubmitCallback(this));
    }

    @SuppressWarnings("SimplifiableIfStatement")
    final boolean validateSelection() {
        if (optionAdapter == null) {
            return false;
        }
        if (optionAdapter.getSelectedCount() == 0) {
            ToastHelper.showShortToast(String.format(Locale.getDefault(), OPTION_ERROR_TEXT, 1));
            return false;
        }
        return true;
    }


    /**
     * Only the id is saved; after recreation readNoticeId reads it back and the whole vote is
     * loaded again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_ID_KEY, noticeId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Saved state takes priority over the Intent. A missing key or extra gives 0, which counts as
     * no id.
     */
    private boolean readNoticeId(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            noticeId = savedInstanceState.getInt(EXTRA_ID_KEY);
        } else {
            Intent intent = getIntent();
            noticeId = intent.getIntExtra(EXTRA_ID_KEY, 0);
        }
        return noticeId != 0;
    }



    /**
     * The back key always leaves with result code 567 and consumes the event; other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(567);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
