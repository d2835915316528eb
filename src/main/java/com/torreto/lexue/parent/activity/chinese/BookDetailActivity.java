/*
 * Shows the detail screen for one reading book. onCreate reads the reading name and id from the
 * Intent, binds the views, then requests the book through DataService.Chinese.getReadDetail with a
 * BookDetailCallback bound to this activity. showDetail fills the header from a GetReadDetail,
 * loads the cover, and builds three pages: synopsis, review and rule. BookDetailTabListener and
 * BookDetailPageListener are given this activity and are attached to the tab group and the pager.
 * A result code of 777 from a child screen is passed up to the caller and this screen closes.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.widget.FragmentListPagerAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.model.GetReadDetail;
import com.torreto.lexue.parent.model.HighChoice;
import com.torreto.lexue.parent.ui.ProtoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 课外阅读详情类
 */
public class BookDetailActivity extends BaseToolbarActivity {

    /**
     * Intent key for the reading name, which onCreate stores in readingName.
     */
    public static final String EXTRA_READING = "READING";
    /**
     * Intent key for the reading id; if it is missing, the id defaults to -1 and is still passed
     * to loadDetail.
     */
    public static final String EXTRA_READING_ID = "READING_ID";

    /**
     * Package-private; the tab and page listeners are constructed with this activity.
     */
    RadioGroup tabGroup;

    ProtoViewPager pager;

    /**
     * 图书封面
     */
    private ImageView coverImage;
    /**
     * 图书名
     */
    private TextView nameView;
    /**
     * 作者标签
     */
    private TextView writerLabel;

    /**
     * 作者数据
     */
    private TextView writerView;
    /**
     * 出版标签
     */
    private TextView pressLabel;
    /**
     * 出版数据
     */
    private TextView pressView;

    /**
     * 发行时间
     */
    private TextView publishYearView;

    /**
     * Created only in showDetail, so it stays null until the detail arrives.
     */
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * Pages in pager order: 0 synopsis, 1 review, 2 rule.
     */
    private List<BaseFragment> fragments;

    /**
     * Taken from the loaded detail in showDetail.
     */
    private int bookId;

    private ArrayList<HighChoice> questionChoices;
    private ArrayList<HighChoice> pointChoices;

    private String extraText;

    private String readingName;
    /**
     * Holds -1 when the Intent carries no reading id.
     */
    private int readingId;

    private static final int TAB_QUESTION_ID = R.id.radioHomeworkDetailTabQuestion;
    private static final int TAB_STUDENT_ID = R.id.radioHomeworkDetailTabStudent;
    private static final int TAB_POINT_ID = R.id.radioHomeworkDetailTabPoint;


    @Override
    protected void onCreate(Bundle state) {
        // Runs before getContentView, because the findViewById lookups there need this layout.
        super.setupLayout(state, R.layout.activity_book_detail);
        readingName = getIntent().getStringExtra(EXTRA_READING);
        readingId = getIntent().getIntExtra(EXTRA_READING_ID, -1);
        // Views are bound before the request is made, so showDetail always has its target views.
        getContentView();
        System.out.println("----mId-----------" + readingId);
        loadDetail(readingId);

    }

    private void getContentView() {
        tabGroup = (RadioGroup) findViewById(R.id.groupHomeworkDetailTab);
        pager = (ProtoViewPager) findViewById(R.id.pagerHomeworkDetail);

        coverImage = (ImageView) findViewById(R.id.bookImage);
        nameView = (TextView) findViewById(R.id.bookNameTv);
        writerLabel = (TextView) findViewById(R.id.writerTv);
        writerView = (TextView) findViewById(R.id.writerMessageTv);
        pressLabel = (TextView) findViewById(R.id.pressTv);
        pressView = (TextView) findViewById(R.id.pressMessageTv);
        publishYearView = (TextView) findViewById(R.id.publishYearTv);

        fragments = new ArrayList<BaseFragment>();
        questionChoices = new ArrayList<HighChoice>();
        pointChoices = new ArrayList<HighChoice>();
    }

    /**
     * Called with the fetched detail; it fills the header, loads the cover, and only then creates
     * the adapter and wires the tabs and the pager.
     */
    void showDetail(GetReadDetail data) {
        bookId = data.getId();
        nameView.setText(data.getName());

        String writer = data.getAuthor();
        String press = data.getPublish();
        String publishYear = data.getRevision();

        // Values are concatenated into grey font tags without escaping; for example, author X
        // becomes <font color='#979797'>X</font>, and a null value shows as the text null.
        String WRITER_FORMAT = "<font color='#979797'>" + writer + "</font>";
        String PRESS_FORMAT = "<font color='#979797'>" + press + "</font>";
        String PUBLISHYEAR_FORMAT = "年份：" + "<font color='#979797'>" + publishYear + "</font>";


        writerLabel.setText(Html.fromHtml("作者："));
        writerView.setText(Html.fromHtml(WRITER_FORMAT));
        pressLabel.setText(Html.fromHtml("出社："));
        pressView.setText(Html.fromHtml(PRESS_FORMAT));
        publishYearView.setText(Html.fromHtml(PUBLISHYEAR_FORMAT));

        // getCover() must be non-null here; the placeholder shows until Glide finishes loading the
        // center-cropped thumbnail.
        com.bumptech.glide.Glide.with(this).load(data.getCover().getThumb())
                .centerCrop().placeholder(R.drawable.chinese_book_background).centerCrop().into(coverImage);

        // Each fragment gets its data through its constructor, not through arguments.
        BookDetailSynopsisFragment synopsisFragment = new BookDetailSynopsisFragment(data);
        BookReviewFragment commentFragment = new BookReviewFragment(data.getComment());
        BookRuleFragment ruleFragment = new BookRuleFragment(data.getRule());

        fragments.add(synopsisFragment);
        fragments.add(commentFragment);
        fragments.add(ruleFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        // The first tab is checked before the listener is attached, so this initial check is not
        // delivered to BookDetailTabListener.
        tabGroup.check(R.id.radioHomeworkDetailTabQuestion);
        tabGroup.setOnCheckedChangeListener(new BookDetailTabListener(this));
        pager.addOnPageChangeListener(new BookDetailPageListener(this));

    }

    private void loadDetail(int mId) {
        DataService.Chinese.getReadDetail(mId, new BookDetailCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode, not requestCode, so 777 from any child screen is forwarded
        // with setResult and this screen finishes.
        switch (resultCode) {
            case 777:
                setResult(777);
                finish();
                break;
            default:
                break;
        }
    }
}
