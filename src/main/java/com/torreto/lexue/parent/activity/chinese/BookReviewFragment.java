/*
 * Shows a fixed title and a review string in a scrolling layout. The text is read from the
 * arguments in onCreate, which runs before onCreateView sets it on the view.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;

/**
 * Shows the book_review string as title and the review text given to the constructor. The text
 * travels in the arguments so the fragment can be re-created from them.
 */
public class BookReviewFragment extends BaseFragment{
    private TextView messageText;
    private TextView titleText;
    private String review;
    /**
     * Needed for re-creation by the framework, which restores the arguments stored by the other
     * constructor.
     */
    public BookReviewFragment(){
    }
    public BookReviewFragment(String review){
        Bundle args = new Bundle();
        // Stored under REVIEW, the same key that onCreate reads.
        args.putString("REVIEW", review);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        review = getArguments().getString("REVIEW");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ScrollView root = (ScrollView) inflater.inflate(R.layout.fragment_book_review, container, false);
        messageText= (TextView) root.findViewById(R.id.messageTv);
        titleText =(TextView) root.findViewById(R.id.titleTv);
        // The title always comes from resources, not from the arguments.
        titleText.setText(getActivity().getResources().getString(R.string.book_review));
        // A null review leaves the layout's default message text in place.
        if(review!=null){
	        messageText.setText(review);
        }
        
        return root;
    }
}
