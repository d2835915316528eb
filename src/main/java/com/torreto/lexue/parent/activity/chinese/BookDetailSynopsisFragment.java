/*
 * Displays a book's description and its images in a grid, and tapping an image opens
 * ImageViewerActivity. The detail is read back from the arguments in onCreate, which runs before
 * onCreateView uses it. The images list is shared with SynopsisItemClickListener through a
 * package-visible field. A result code of 777 from a started activity is passed on to the host
 * activity, which then finishes.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;
import com.torreto.lexue.parent.model.Cover;
import com.torreto.lexue.parent.model.GetReadDetail;
import com.torreto.lexue.parent.tools.ScrollViewGridView;

import java.util.List;

/**
 * Shows a book's description and a grid of its images. The detail given to the constructor
 * travels in the arguments so the fragment can be re-created from them; it must be non-null.
 */
public class BookDetailSynopsisFragment extends BaseFragment {
    private TextView descriptionText;
    private int selectedIndex = -1;
    private GetReadDetail detail;
    private SynopsisImageAdapter adapter;
    private ScrollViewGridView gridView;
    /**
     * Package-visible so SynopsisItemClickListener can build its URL array from the same list the
     * grid shows. It is null when the detail has no images, and then no click listener is set.
     */
    List<Cover>images;
    /**
     * Needed for re-creation by the framework, which restores the arguments stored by the other
     * constructor.
     */
    public BookDetailSynopsisFragment(){
    }
    public BookDetailSynopsisFragment(GetReadDetail detail){
        Bundle args = new Bundle();
        // Stored under DETAIL, the same key that onCreate reads back.
        args.putSerializable("DETAIL", detail);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView, so detail is already set when the view reads it.
        detail = (GetReadDetail) getArguments().getSerializable("DETAIL");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ScrollView scrollView = (ScrollView) inflater.inflate(R.layout.fragment_book_detail_synopsis, container, false);
        gridView = (ScrollViewGridView)scrollView.findViewById(R.id.gridview);
        descriptionText=(TextView)scrollView.findViewById(R.id.descriptionTv);
        // The list reference is kept as it is, so the adapter and the click listener both read
        // this one list.
        images=detail.getImages();
        // A null or empty description leaves the layout's default text in place.
        if(!TextUtils.isEmpty(detail.getDescription())){
            descriptionText.setText(detail.getDescription());
        }
        
        // With no image list, the grid gets no adapter and no click handler.
        if(images!=null){
          adapter=new SynopsisImageAdapter(getActivity(),images);
          gridView.setAdapter(adapter);
          gridView.setOnItemClickListener(new SynopsisItemClickListener(this));
        }
        return scrollView;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 777 is acted on, and other result codes are ignored.
        switch (resultCode){
            case 777:
                // The same code goes to the host activity's caller before the host finishes, so
                // the close carries up the chain of screens.
                getActivity().setResult(777);
                getActivity().finish();
                break;
        }
    }
    
    /**
     * Grid adapter over the cover list. The count and items come straight from the list, and each
     * item id is its position.
     */
    class SynopsisImageAdapter extends BaseAdapter {
        private List<Cover> covers;
        private Context context;
        private LayoutInflater inflater;

        public SynopsisImageAdapter(Context context, List<Cover> covers) {
            this.context = context;
            this.covers = covers;
            inflater = LayoutInflater.from(context);
        }
        
        /**
         * Replaces the list without notifying the grid, so notifyDataSetChanged must follow for
         * the grid to redraw.
         */
        public void setCovers(List<Cover> covers){
            this.covers=covers;
        }

        @Override
        public int getCount() {
            return covers.size();
        }

        @Override
        public Object getItem(int position) {
            return covers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SynopsisViewHolder holder;
            // A recycled row reuses the holder stored in its tag, which avoids findViewById on
            // every bind.
            if (convertView != null) {
                holder = (SynopsisViewHolder) convertView.getTag();
            } else {
                holder = new SynopsisViewHolder();
                convertView = inflater.inflate(R.layout.adapter_choice_book, parent, false);
                holder.coverImage = (ImageView) convertView.findViewById(R.id.bookImage);
                holder.nameText =(TextView) convertView.findViewById(R.id.bookNameTv);
                holder.nameLayout =(RelativeLayout) convertView.findViewById(R.id.bookNameLayout);
                convertView.setTag(holder);
            }
            // The name strip of the shared adapter_choice_book layout is hidden on every bind.
            holder.nameLayout.setVisibility(View.GONE);
            // Glide loads the thumbnail URL into the cover and shows the book background drawable
            // until the image arrives.
            com.bumptech.glide.Glide.with(context).load(covers.get(position).getThumb()).centerCrop().placeholder(R.drawable.chinese_book_background).centerCrop().into(holder.coverImage);
            if(covers.get(position).getThumb()!=null){
                holder.nameText.setText(covers.get(position).getThumb());
            }
            return convertView;
        }

        class SynopsisViewHolder {
            ImageView coverImage;
            TextView nameText;
            RelativeLayout nameLayout;
        }
    }
    
    
}
