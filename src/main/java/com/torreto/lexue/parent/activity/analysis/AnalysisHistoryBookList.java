/*
 * Lists a student's math books with a cover and grade label, and sends row taps to
 * HistoryBookItemClickListener. onCreate reads the student id, then binds views, creates an empty
 * book list and wraps that same list in the adapter. It then requests the books from DataService
 * with a callback that holds this activity, so the adapter is already attached when the request is
 * sent. Without a nonzero student id the activity opens the load screen and finishes.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.model.BookModel;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.util.ArrayList;

public class AnalysisHistoryBookList extends BaseToolbarActivity {

    public static final String ID_EXTRA = "EXTRA_ID";
    private int studentId;
    /**
     * Set in onCreate before the adapter exists, because getView passes it to Glide.with.
     */
    private Activity activity;

    private ListView bookListView;
    TextView emptyView;
    /**
     * Shared by reference with the adapter, so filling this list and notifying the adapter shows
     * new rows without calling setBooks.
     */
    ArrayList<BookModel> books;

    BookListAdapter adapter;
    private int defaultIndex = 1;

    /**
     * Built at field initialization, so the listener holds this activity from construction onward.
     */
    AdapterView.OnItemClickListener itemClickListener = new HistoryBookItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_analysis_history_book_list);

        activity = this;

        if (restoreArguments(savedInstanceState)) {
            bindViews();
            initBooks();
            initAdapter();
            loadBooks(studentId);
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void initBooks() {
        books = new ArrayList<>();
    }

    private void loadBooks(int studentId) {
        System.out.println("------------studentId:"+studentId);
        // The result arrives through HistoryBookResultCallback, which is given this activity;
        // until then the list is empty and shows no rows.
        DataService.Wrong.getMathStudentMathBooks(studentId, new HistoryBookResultCallback(this));
    }

    private void initAdapter() {
        adapter = new BookListAdapter(this, books);
        bookListView.setAdapter(adapter);
    }

    private void bindViews() {
        bookListView = (ListView) findViewById(R.id.listAnalysisHistoryBook);
        bookListView.setOnItemClickListener(itemClickListener);

        emptyView = (TextView) findViewById(R.id.textAnalysisHistoryBookNoList);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(ID_EXTRA, studentId);
        super.onSaveInstanceState(outState);
    }

    private boolean restoreArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            studentId = savedInstanceState.getInt(ID_EXTRA);
        } else {
            studentId = getIntent().getIntExtra(ID_EXTRA, 0);
        }
        // Zero is the default for a missing extra, so zero is treated as having no student.
        return studentId != 0;
    }

    // adapter
    class BookListAdapter extends BaseAdapter {
        /**
         * The adapter reads rows straight from the list it was given; the inflater is created once
         * from the activity context and reused for every new row.
         */
        private Context context;
        private ArrayList<BookModel> books;
        private LayoutInflater inflater;

        public BookListAdapter(AnalysisHistoryBookList analysisHistoryBookList, ArrayList<BookModel> books) {
            this.context = analysisHistoryBookList;
            this.books = books;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the backing list only; the ListView redraws after notifyDataSetChanged is
         * called on this adapter.
         */
        public void setBooks(ArrayList<BookModel> books) {
            this.books = books;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing.
            return books != null ? books.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // With a null list this returns the Integer 0 rather than a BookModel, so callers that
            // cast the result need a non-null list.
            return books != null ? books.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so an id follows the position, not the book, if
            // the list is reordered.
            return books != null ? position : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BookViewHolder holder;
            // Rows are recycled: a new row is inflated and its two child views are cached in a
            // holder kept as the view tag. A reused row gets the holder back from its tag, so
            // findViewById runs once per inflated row.
            if (convertView == null) {
                holder = new BookViewHolder();
                convertView = inflater.inflate(R.layout.adapter_analysis_history_book, parent, false);
                holder.cover = (ImageView) convertView.findViewById(R.id.imageAnalysisHistoryBookAdapter);
                holder.title = (TextView) convertView.findViewById(R.id.textAnalysisHistoryBookAdapter);
                convertView.setTag(holder);
            } else {
                holder = (BookViewHolder) convertView.getTag();
            }
            String s = "";
            // Index 1 to 10 maps to grade one first term through grade five second term. Any other
            // value leaves s empty, and the second line is then blank.
            switch (books.get(position).getIndex()) {
                case 1:
                    s = "一年级上册";
                    break;
                case 2:
                    s = "一年级下册";
                    break;
                case 3:
                    s = "二年级上册";
                    break;
                case 4:
                    s = "二年级下册";
                    break;
                case 5:
                    s = "三年级上册";
                    break;
                case 6:
                    s = "三年级下册";
                    break;
                case 7:
                    s = "四年级上册";
                    break;
                case 8:
                    s = "四年级下册";
                    break;
                case 9:
                    s = "五年级上册";
                    break;
                case 10:
                    s = "五年级下册";
                    break;
            }
            // For a book named Maths with index 4 the title shows Maths, a line break, then the
            // label chosen for case 4.
            holder.title.setText(books.get(position).getName() + "\n" + s);
            // Glide loads the cover address into the image and shows the tx_book drawable until it
            // is ready; binding to the activity ties the request to its lifecycle.
            Glide.with((Activity) activity).load(books.get(position).getCover()).placeholder(R.drawable.tx_book).into(holder.cover);
            return convertView;
        }

        /**
         * Caches a row's cover and title views so recycled rows skip the lookups.
         */
        class BookViewHolder {
            ImageView cover;
            TextView title;
        }
    }
}
