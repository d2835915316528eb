/*
 * Opens ImageViewerActivity with the getOriginal URL of every image in the fragment's list,
 * starting at the tapped position. The index matches because the grid shows that same list in the
 * same order.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.activity.common.ImageViewerActivity;
import com.torreto.lexue.parent.model.Cover;

class SynopsisItemClickListener implements AdapterView.OnItemClickListener { 
    
    final BookDetailSynopsisFragment fragment;

    SynopsisItemClickListener(BookDetailSynopsisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The array is sized from the list at click time, and this listener is only attached when
        // images is non-null.
        String[] imageUrls = new String[fragment.images.size()];
        for(int i=0;i<fragment.images.size();i++){
            imageUrls[i]=((Cover) fragment.images.get(i)).getOriginal();
        }
        ImageViewerActivity.start(fragment.getActivity(),imageUrls,position);
    }
}
