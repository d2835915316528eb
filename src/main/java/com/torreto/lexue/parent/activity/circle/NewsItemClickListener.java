/*
 * Opens the post behind a tapped news entry on its own screen, passing the post's id as EXTRA_ID.
 */
package com.torreto.lexue.parent.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.model.PostNewsModel;

/**
 * 条目点击
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener
{

    final CircleNewsActivity activity;

    NewsItemClickListener( CircleNewsActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView< ? > parent , View view , int position , long id )
    {
        // Only checked rows open anything. The raw list position goes to the controller with no
        // header offset, and the item must be a PostNewsModel that holds a post.
        if( activity.listController.isItemChecked( position ) )
        {
            PostNewsModel model = ( PostNewsModel ) activity.listController
                    .getItem( position );
            activity.startActivity( new Intent( activity , CirclePostSingleActivity.class ).putExtra(
                    "EXTRA_ID" ,
                    model.getPost().getId() ) );
        }
    }
}
