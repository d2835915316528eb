/*
 * Handles taps in the album list. Tapping a post's content opens that post on its own screen, and
 * the camera entry starts post creation for a result.
 */
package com.torreto.lexue.parent.activity.circle;

import android.content.Intent;

import com.torreto.lexue.parent.adapter.PostAdapter;
import com.torreto.lexue.parent.model.PostModel;

/**
 * 相册子区域点击
 */
class MyAlbumItemListener implements PostAdapter.OnPostActionListener
{
    final CircleMyAlbumActivity activity;

    MyAlbumItemListener( CircleMyAlbumActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onContentClick( int position )
    {
        // Check state is read at the list-view row, so the header count is added to the adapter
        // position. For example, with 1 header, post 0 is row 1. A null post opens nothing.
        if( activity.listController.isItemChecked( position + activity.listController.getRefreshView().getHeaderViewsCount() ) )
        {
            PostModel model = activity.adapter.getPost( position );
            if( model != null )
            {
                activity.startActivity( new Intent( activity , CirclePostSingleActivity.class ).putExtra( "EXTRA_ID" , model
                        .getId() ) );
            }
        }
    }

    @Override
    public void onCameraClick()
    {
        // Opened with request code 2001, so the activity can tell this returned result apart from
        // others.
        activity.startActivityForResult(
                new Intent( activity , CirclePostCreateActivity.class ).putExtra( "EXTRA_SOURCE" , 1 ) ,
                2001 );
    }
}
