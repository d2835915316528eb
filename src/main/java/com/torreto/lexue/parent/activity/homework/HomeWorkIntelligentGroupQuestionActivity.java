/*
 * Three-step paper builder for one textbook section: a NoScrollViewPager holds chapter-knowledge,
 * choice-question and finish fragments, under a header whose choice and finish steps are drawn
 * active or inactive, plus a semi-transparent overlay. Book id, index and progress come from the
 * starting intent, and public fields hold state for other classes. showChoiceStep and
 * showFinishStep only recolor the header; nothing in this class moves the pager forward, while
 * goBack moves one page back and resets that step.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.FragmentPagerTabAdapter;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.model.ParentEntity;
import com.torreto.lexue.parent.tools.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能组卷
 * 
 */
public class HomeWorkIntelligentGroupQuestionActivity extends
		BaseToolbarActivity {
	/**
	 * HomeWorkBookshelvesActivity passes this same value to startActivityForResult and checks it
	 * in onActivityResult.
	 */
	public static final int REQUEST_CODE = 9501;
	public static final String EXTRA_BOOK_ID = "BOOK_ID";
	public static final String EXTRA_BOOK_INDEX = "BOOK_INDEX";
	/**
	 * The bookshelf screen's openWithProgress sets this extra; without it bookProgress is -1.
	 */
	public static final String EXTRA_BOOK_PROGRESS = "BOOK_PROGRESS";
	private TextView choiceBackground;
	private TextView choiceText;
	private ImageView choiceImage;
	private TextView finishBackground;
	private TextView finishText;
	private ImageView finishImage;
	/**
	 * Null until registered through the setters below; this class never invokes them itself.
	 */
	IndexListener indexListener;
	StringListener stringListener;
	public List<String> titles;
	public ArrayList<ParentEntity> entities;
	public List<String> selectedIds;
	public List<HomeworkModel> homeworks;
	public int questionIndex;
	public int questionCount;
	public TextView topText;
	public TextView bottomText;
	public int bookId;
	public int bookIndex;
	public int bookProgress;
	public boolean submitted = false;
	public String answer = "";
	public int count = 0;
	public int classId = 0;
	NoScrollViewPager pager;
	private Context context;
	private Button nextButton;
	private List<Fragment> pages;
	private FragmentPagerTabAdapter pagerAdapter;
	private RelativeLayout overlay;
	View.OnClickListener clickListener;

	/**
	 * Created in the constructor so initViews can attach it to both the next and the back buttons.
	 */
	public HomeWorkIntelligentGroupQuestionActivity() {
		clickListener = new IntelligentGroupQuestionClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState,
				R.layout.activity_intelligent_group_question);
		// The order matters: views must be found before the adapter is set on the pager, and the
		// pages must exist before the adapter is built.
		selectedIds = new ArrayList<String>();
		context = this;
		classId = TeacherSession.currentClassId;
		bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, -1);
		bookIndex = getIntent().getIntExtra(EXTRA_BOOK_INDEX, -1);
		bookProgress = getIntent().getIntExtra(EXTRA_BOOK_PROGRESS, -1);
		System.out.println("---mBookProgress----------" + bookProgress);
		initViews();
		createPages();
		getContentView();
	}

	private void getContentView() {
		pagerAdapter = new FragmentPagerTabAdapter(getSupportFragmentManager(),
				pages);
		pager.setAdapter(pagerAdapter);
	}

	private void createPages() {
		pages = new ArrayList<Fragment>();
		pages.add(new ChapterKnowledgeFragment());
		pages.add(new ChoiceQuestionFragment());
		pages.add(new FinishMicroTestFragment());
	}

	private void initViews() {
		overlay = (RelativeLayout) findViewById(R.id.transparentLinear);
		overlay.setBackgroundColor(getResources().getColor(R.color.add_black));
		// Alpha 110 of 255 makes the overlay about 43% opaque.
		overlay.getBackground().setAlpha(110);
		pager = (NoScrollViewPager) findViewById(R.id.viewpagerHomeworkIntelligentGroupQt);
		nextButton = (Button) findViewById(R.id.nexrBtnHomeworkIntelligentGroupQt);
		choiceBackground = (TextView) findViewById(R.id.viewHomeworkIntelligentGroupQtChoiceQuestion);
		choiceText = (TextView) findViewById(R.id.textHomeworkIntelligentGroupQtChoiceQuestion);
		choiceImage = (ImageView) findViewById(R.id.imageHomeworkIntelligentGroupQtChoiceQuestion);
		finishBackground = (TextView) findViewById(R.id.viewHomeworkIntelligentGroupQtFinish);
		finishText = (TextView) findViewById(R.id.textHomeworkIntelligentGroupQtFinish);
		finishImage = (ImageView) findViewById(R.id.imageHomeworkIntelligentGroupQtFinish);
		ImageButton backBtn = (ImageButton) findViewById(R.id.buttonNavigationReturn);
		nextButton.setOnClickListener(this.clickListener);
		backBtn.setOnClickListener(this.clickListener);
	}

	/**
	 * Example: on page 2 it moves to page 1, repaints the finish step as inactive and shows the
	 * overlay again; on page 0 it finishes the activity.
	 */
	final void goBack() {
		if (pager.getCurrentItem() == 0) {
			finish();
		} else if (pager.getCurrentItem() == 1) {
			pager.setCurrentItem(0);
			overlay.setVisibility(View.VISIBLE);
			choiceBackground.setBackgroundColor(getResources().getColor(
					R.color.chatTimeBackGround));
			choiceText.setTextColor(getResources().getColor(
					R.color.chatTimeBackGround));
			choiceImage.setImageResource(R.drawable.zn_picture2);
		} else if (pager.getCurrentItem() == 2) {
			pager.setCurrentItem(1);
			finishBackground.setBackgroundColor(getResources().getColor(
					R.color.chatTimeBackGround));
			finishText.setTextColor(getResources().getColor(
					R.color.chatTimeBackGround));
			finishImage.setImageResource(R.drawable.zn_picture3);
			overlay.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only recolors the choice step as active; the pager page and the overlay are left as they
	 * are.
	 */
	final void showChoiceStep() {
		choiceBackground.setBackgroundColor(getResources().getColor(
				R.color.main_background));
		choiceText.setTextColor(getResources().getColor(R.color.find_text));
		choiceImage.setImageResource(R.drawable.zn_picture5);
	}

	/**
	 * Also hides the overlay, which goBack shows again when stepping back.
	 */
	final void showFinishStep() {
		finishBackground.setBackgroundColor(getResources().getColor(
				R.color.main_background));
		finishText.setTextColor(getResources().getColor(R.color.find_text));
		finishImage.setImageResource(R.drawable.zn_picture6);
		overlay.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through goBack; every key, back included, returns false, and super is never
		// called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return false;
	}

	public void setIndexListener(IndexListener indexListener) {
		this.indexListener = indexListener;
	}

	public void setStringListener(StringListener stringListener) {
		this.stringListener = stringListener;
	}

	/**
	 * Callbacks that carry a selected index or string; they are stored here for other classes to
	 * invoke.
	 */
	public interface IndexListener {
		public void onIndexSelected(int i);
	}

	public interface StringListener {
		public void onStringSelected(String str);
	}

}
