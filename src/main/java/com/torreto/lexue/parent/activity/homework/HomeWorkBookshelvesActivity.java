/*
 * Bookshelf screen for choosing a textbook for homework. onCreate collects nine shelf buttons,
 * takes the session's class id and requests the current page of books through
 * DataService.Homework.getBooks with a BookshelfCallback; with a non-empty "intent" extra it first
 * shows a dialog about syncing with the class textbook. Package-visible fields such as books,
 * currentPage, indexPosition and syncDialog are shared with listener and callback classes that
 * receive this activity. Both ways open the question activity with request code 9501, and an OK
 * result from it closes this screen too.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.BookModel;
import com.torreto.lexue.parent.model.Indexes;
import com.torreto.lexue.parent.tools.CustomDialog;

import java.util.List;

public class HomeWorkBookshelvesActivity extends BaseToolbarActivity {
	/**
	 * onCreate reads these same keys as string literals, so the constants and literals must stay
	 * equal.
	 */
	public static final String EXTRA_BOOK_ID = "BOOK_ID";
	public static final String EXTRA_BOOK_INDEX = "BOOK_INDEX";
	public static final String EXTRA_PROGRESS = "PROGRESS";
	private ImageButton shelfImageButton1;
	private ImageButton shelfImageButton2;
	private ImageButton shelfImageButton3;
	private ImageButton shelfImageButton4;
	private ImageButton shelfImageButton5;
	private ImageButton shelfImageButton6;
	private ImageButton shelfImageButton7;
	private ImageButton shelfImageButton8;
	private ImageButton shelfImageButton9;
	private int progress;
	ImageButton[] shelfButtons;
	int currentPage;
	int indexPosition;
	int classId;
	List<BookModel> books;
	private int bookId;
	private int bookIndex;
	CustomDialog syncDialog;
	View.OnClickListener shelfClickListener;

	/**
	 * The click listener is built before any view exists and only keeps a reference to this
	 * activity.
	 */
	public HomeWorkBookshelvesActivity() {
		shelfButtons = new ImageButton[9];
		currentPage = 1;
		indexPosition = 0;
		classId = 0;
		bookId = 0;
		bookIndex = 0;
		shelfClickListener = new BookshelvesClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_homework_bookshes);
		getContentView();
		// classId stays 0 when the session has no positive class id.
		if (TeacherSession.currentClassId > 0) {
			classId = TeacherSession.currentClassId;
		}
		// Each value defaults to -1 when absent and reaches the dialog unchanged.
		int id = getIntent().getIntExtra("BOOK_ID", -1);
		int i = getIntent().getIntExtra("BOOK_INDEX", -1);
		int p = getIntent().getIntExtra("PROGRESS", -1);
		String intent = getIntent().getStringExtra("intent");
		if (intent != null && intent.length() > 0) {
			showSyncDialog(id, i, p);
		}
		loadBooks();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == 9501) {
			finish();
		}
	}

	private void getContentView() {
		shelfButtons[0] = (ImageButton) findViewById(R.id.bookshelvesImage1);
		shelfButtons[1] = (ImageButton) findViewById(R.id.bookshelvesImage2);
		shelfButtons[2] = (ImageButton) findViewById(R.id.bookshelvesImage3);
		shelfButtons[3] = (ImageButton) findViewById(R.id.bookshelvesImage4);
		shelfButtons[4] = (ImageButton) findViewById(R.id.bookshelvesImage5);
		shelfButtons[5] = (ImageButton) findViewById(R.id.bookshelvesImage6);
		shelfButtons[6] = (ImageButton) findViewById(R.id.bookshelvesImage7);
		shelfButtons[7] = (ImageButton) findViewById(R.id.bookshelvesImage8);
		shelfButtons[8] = (ImageButton) findViewById(R.id.bookshelvesImage9);
	}

	/**
	 * Requires books to hold at least one entry and indexPosition to be valid in its indexes,
	 * since the first book is always used. Example: book id 12 with index 3 on page 1 is saved
	 * through saveParentBook, then opened with BOOK_ID 12 and BOOK_INDEX 3; the activity starts
	 * without waiting for the save callback.
	 */
	final void startQuestionActivity() {
		System.out
				.println(new StringBuilder(
						String.valueOf(TeacherSession.currentStudentId))
						.append("---").append(classId).append("---")
						.append(currentPage).append("---")
						.append(books.get(0).getId()).append("---")
						.append(((Indexes) books.get(0).getIndexes().get(indexPosition)).getIndex())
						.append("---").append(progress).toString());
		bookId = books.get(0).getId();
		// When the first book has no index list, bookIndex keeps its previous value, initially 0.
		if (books.get(0).getIndexes() != null) {
			bookIndex = ((Indexes) books.get(0).getIndexes().get(indexPosition)).getIndex();
		}
		saveParentBook(TeacherSession.currentStudentId, classId, currentPage,
				bookId, bookIndex, progress);
		Intent intent = new Intent(this, HomeWorkIntelligentGroupQuestionActivity.class);
		intent.putExtra("BOOK_ID", bookId);
		intent.putExtra("BOOK_INDEX", bookIndex);
		startActivityForResult(intent, 9501);
	}

	private void loadBooks() {
		DataService.Homework.getBooks(currentPage, new BookshelfCallback(this,
				new WaitCooperator(this)));
	}

	/**
	 * Cancel goes to BookshelfDismissClickListener and OK to BookSelectClickListener with the
	 * three given values; touches outside the dialog do not close it.
	 */
	public void showSyncDialog(int bookId, int bookIndex, int progress) {
		syncDialog = new CustomDialog(this, R.style.MyDialog);
		syncDialog.setContentView(R.layout.dialog);
		syncDialog.setCanceledOnTouchOutside(false);
		syncDialog.show();
		TextView titleTv = (TextView) syncDialog.findViewById(R.id.titileTv);
		Button cancel = (Button) syncDialog.findViewById(R.id.dialogCancel);
		Button ok = (Button) syncDialog.findViewById(R.id.dialogOk);
		((EditText) syncDialog.findViewById(R.id.dialogMessageEdit))
				.setVisibility(View.GONE);
		titleTv.setText("是否要与当前班级教材同步");
		cancel.setOnClickListener(new BookshelfDismissClickListener(this));
		ok.setOnClickListener(new BookSelectClickListener(this, bookId, bookIndex,
				progress));
	}

	/**
	 * Unlike startQuestionActivity it saves nothing, and it also passes BOOK_PROGRESS.
	 */
	final void openWithProgress(int bookId, int bookIndex, int progress) {
		Intent intent = new Intent(this, HomeWorkIntelligentGroupQuestionActivity.class);
		intent.putExtra("BOOK_ID", bookId);
		intent.putExtra("BOOK_INDEX", bookIndex);
		intent.putExtra("BOOK_PROGRESS", progress);
		startActivityForResult(intent, 9501);
	}

	/**
	 * The server call runs through SetTextbookCallback with its own WaitCooperator, and callers do
	 * not wait for it.
	 */
	void saveParentBook(int studentId, int classId, int textbookPageCurrent,
			int booksId, int booksIdx, int progress) {
		DataService.Homework.setParentBook(studentId, classId,
				textbookPageCurrent, booksId, booksIdx, progress,
				new SetTextbookCallback(this, new WaitCooperator(this)));
	}

}
