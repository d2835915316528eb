/*
 * Shows a grid of reading missions for the current class and student, loaded through DataService
 * with ReadListCallback. Pull-to-refresh at the top and load-more at the bottom each run a posted
 * runnable one second after the gesture. Each request goes through loadBooks and carries the
 * current searchKeyword. The books list is shared with ChoiceBookAdapter, and refreshBooks marks
 * its entries and pads it into full rows of three before redrawing. A 777 result from a child
 * screen closes this one with the same result.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.GetReads;
import com.torreto.lexue.parent.ui.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceBookActivity extends BaseToolbarActivity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {
    PullToRefreshView refreshView;

    private GridView bookGridView;
    private ChoiceBookAdapter adapter;
    /**
     * Package-visible list shared with the adapter. refreshBooks appends blank placeholders to it,
     * so its size can exceed the number of real books.
     */
    List<GetReads> books;
    
    private int pageIndex = 0;
    
    /**
     * Holds seven grade entries with ids 0 to 6, built in getContentView.
     */
    private List<GetReads> gradeList;
    RelativeLayout classLayout;
    private LinearLayout classListLayout;
    
    /**
     * When this extra is present in the intent, the search bar is hidden.
     */
    public static final String EXTRA_LOOK_HOMEWORK = "LOOK_HOMEWORK";
    String lookHomework;
    
    TextView messageHint;
    
    private LinearLayout searchLayout;
    private TextView gradeTv;
    
    EditText searchEdit;
    /**
     * Starts empty and is sent with every request made by loadBooks.
     */
    String searchKeyword = "";
    
    int pageCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The base class sets the layout before getContentView calls findViewById.
        super.setupLayout(savedInstanceState,R.layout.activity_choice_book);		
		lookHomework = getIntent().getStringExtra(EXTRA_LOOK_HOMEWORK);
        books = new ArrayList<GetReads>();
        // Views and the adapter are wired before the first load, so the adapter exists by the time
        // results come back.
        getContentView();
        // Loads the first page with index 0 and size 12, and passes the flag true on to
        // ReadListCallback.
        loadBooks(TeacherSession.currentClassId,TeacherSession.currentStudentId,0,12,true);
	}
	
	private void getContentView(){
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        bookGridView = (GridView)findViewById(R.id.choiceBookGridview); 
        classLayout = (RelativeLayout)findViewById(R.id.classLayout);
        classListLayout = (LinearLayout)findViewById(R.id.showClassLayout);
        messageHint = (TextView)findViewById(R.id.textmessageHint);
        searchLayout=(LinearLayout)findViewById(R.id.searchLayout);
        gradeTv=(TextView)findViewById(R.id.gradeTv);
        searchEdit=(EditText)findViewById(R.id.searchEdit);
        //设置填完搜索关键字的输入响应事件
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // Any non-null extra, even an empty string, hides the search bar.
        if(lookHomework!=null){
        	searchLayout.setVisibility(View.GONE);
        }
        gradeList = new ArrayList<GetReads>();
		// Seven labels, each turned into a GetReads whose id is its index, from 0 for the first to
		// 6 for the last.
		String[] grades = {"\u5168\u90e8", "\u4e00\u5e74\u7ea7", "\u4e8c\u5e74\u7ea7", "\u4e09\u5e74\u7ea7",
                "\u56db\u5e74\u7ea7", "\u4e94\u5e74\u7ea7", "\u516d\u5e74\u7ea7"};
		for (int i = 0; i < grades.length; i++) {
			GetReads grade = new GetReads();
			grade.setId(i);
			grade.setName(grades[i]);
			gradeList.add(grade);
		}
        // The adapter holds this same books list, so later changes to it show up after
        // notifyDataSetChanged.
        adapter=new ChoiceBookAdapter(this,books);
        bookGridView.setAdapter(adapter);
        bookGridView.setOnItemClickListener(new ReadItemClickListener(this));
        classListLayout.setOnClickListener(new ToggleVisibilityClickListener(this));
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
	}
	
   @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // RefreshRunnable runs on the UI thread after 1000 ms rather than at once.
        refreshView.postDelayed(new RefreshRunnable(this), 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // LoadMoreRunnable runs on the UI thread after 1000 ms rather than at once.
        refreshView.postDelayed(new LoadMoreRunnable(this), 1000);
    }
    
    /**
     * Marks every current entry as a real book, pads the list to a multiple of three, and redraws
     * the grid. The placeholders are added after the marking loop, so they keep check false.
     */
    final void refreshBooks(){
        for(GetReads book : books){
            book.setCheck(true);
        }
        // pad the last shelf row to three items with empty placeholders
        if(books.size() % 3 ==1 ){
            // Example: 7 books leave remainder 1, so two blanks bring the list to 9.
            GetReads book0 = new GetReads();
            book0.setName("");
            book0.setCheck(false);
            books.add(book0);
            GetReads book1= new GetReads();
            book1.setName("");
            book1.setCheck(false);
            books.add(book1);
        }else if(books.size() % 3 == 2){
            GetReads book0= new GetReads();
            book0.setName("");
            book0.setCheck(false);
            books.add(book0);
        }
        // The adapter is handed the list it already holds. notifyDataSetChanged is what makes the
        // grid re-read its size and rows.
        adapter.setBooks(books);
        adapter.notifyDataSetChanged();
    }
    
	/**
	 * Requests one page of reading missions for the class and student, filtered by searchKeyword.
	 * The flag goes unchanged to ReadListCallback and is not part of the request.
	 */
	void loadBooks(int classId,int studentId,int currentPage,int pageSize,boolean flag){
		 DataService.Chinese.getReadMissionsByParent(classId, studentId, searchKeyword, currentPage, pageSize, new ReadListCallback(this,flag));
	}
	
	/**
	 * Shelf-style grid adapter in which checked entries show a name and cover, and unchecked
	 * entries are blank placeholders.
	 */
	class ChoiceBookAdapter extends BaseAdapter {
        private List<GetReads> books;
        private Context context;
        private LayoutInflater inflater;

        public ChoiceBookAdapter(Context context, List<GetReads> books) {
            this.context = context;
            this.books = books;
            inflater = LayoutInflater.from(context);
        }
        
        /**
         * Swaps the list without notifying, so callers follow it with notifyDataSetChanged.
         */
        public void setBooks(List<GetReads> books){
            this.books=books;
        }

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public Object getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BookViewHolder holder;
            if (convertView != null) {
                holder = (BookViewHolder) convertView.getTag();
            } else {
                holder = new BookViewHolder();
                convertView = inflater.inflate(R.layout.adapter_choice_book, parent, false);
                holder.coverImage = (ImageView) convertView.findViewById(R.id.bookImage);
                holder.nameText = (TextView)convertView.findViewById(R.id.bookNameTv);
                holder.nameLayout=(RelativeLayout)convertView.findViewById(R.id.bookNameLayout);
                holder.allLayout=(LinearLayout)convertView.findViewById(R.id.allLayout);
                holder.goneImage=(ImageView)convertView.findViewById(R.id.goneImage);
                convertView.setTag(holder);
            }
            
            // Placeholders added by refreshBooks have check false and take the else branch.
            if(books.get(position).isCheck()){
                holder.coverImage.setVisibility(View.VISIBLE);
                holder.goneImage.setVisibility(View.GONE);
                holder.nameText.setText(books.get(position).getName() );
                // Glide loads the cover URL, with the book background as the placeholder image.
                com.bumptech.glide.Glide.with(context).load(books.get(position).getCover()).placeholder(R.drawable.chinese_book_background).centerCrop().into(holder.coverImage);
                holder.allLayout.setBackgroundResource(R.drawable.choice_item_check);
            }else{
            // Every view state set in the checked branch is reset here, because a recycled row may
            // have shown a book before.
            holder.nameText.setText("");
            holder.goneImage.setVisibility(View.VISIBLE);
            holder.coverImage.setVisibility(View.GONE);
            holder.allLayout.setBackgroundColor(getResources().getColor(R.color.choiceBookBackground));
            }
            
            // Picks a rack drawable by column: position % 3 of 0, 1 and 2 gives rack1, rack2 and
            // rack3. For example, position 7 gives 1 and so rack2.
            if(position==0){
                holder.nameLayout.setBackgroundResource(R.drawable.rack1);
            }else if(position==1){
                holder.nameLayout.setBackgroundResource(R.drawable.rack2);
            }else if(position==2){
                holder.nameLayout.setBackgroundResource(R.drawable.rack3);
            }else if(position%3==0){
                holder.nameLayout.setBackgroundResource(R.drawable.rack1);
            }else if((position-1)%3==0){
                holder.nameLayout.setBackgroundResource(R.drawable.rack2);
            }else if((position-2)%3==0){
                holder.nameLayout.setBackgroundResource(R.drawable.rack3);
            }
            return convertView;
        }

        class BookViewHolder {
            ImageView coverImage;
            TextView nameText;
            LinearLayout allLayout;
            RelativeLayout nameLayout;
            ImageView goneImage;
        }
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 777 is handled: it is passed back with setResult and this screen finishes, so the
        // close carries up the chain.
        switch (resultCode){
            case 777:
                setResult(777);
                finish();
                break;
        }
	}
}
