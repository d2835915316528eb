/*
 * Shows users as avatar-and-name tiles in a GridView and sizes that grid to fit the screen.
 * getView reuses or creates a NoticeDetailUnreadItemView for each position and fills it from the
 * UserModel at that position. resizeGrid should be called after the items change, because it
 * derives the column count, row count and exact pixel size of the grid from the item count and the
 * screen width.
 */
package com.torreto.lexue.parent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.NoticeDetailUnreadItemView;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.util.ArrayList;

public class AvatarGridAdapter2 extends ModelArrayAdapter {
    
    /**
     * These are read once, when the class is loaded, from the application's resources, so
     * LeXue.getInstance() must already return the application when this class is first used.
     */
    private static final int avatarMarginLeft = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_user_marginLeft);
    private static final int imageSpacing = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_create_panel_image_spacing);
    private static final int itemHeight = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.notice_detail_unread_item_height);
    private static final int avatarSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.notice_detail_unread_item_avatar_size);
    private static final int itemSpacing = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.notice_detail_unread_item_spacing);
    
    private GridView gridView;
    
    public AvatarGridAdapter2(Context context,GridView gridView) {
        super(context, new ArrayList<ModelImpl>(), gridView);
        this.gridView = gridView;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        
        NoticeDetailUnreadItemView itemView = toItemView(view);
        
        // Each item is cast to UserModel, so only UserModel instances may be added to this
        // adapter.
        UserModel user = (UserModel)getItem(position);
        itemView.setAvatar(user.getAvatar());
        itemView.setName(user.getRealName());
        
        return itemView;
    }
    
    public void resizeGrid() {
        int childCount = size2();
        // The context must be an Activity, because it is cast here to read the screen metrics.
        int screenWidth = DeviceUtils.getScreenMetrics((Activity)getContext()).widthPixels;
        
        // Columns are the whole tiles that fit after both side margins; e.g. width 1080, margins
        // 30 and 20, avatar 120 and spacing 20 give (1080 - 50) / 140 = 7.
        int columnNum = (screenWidth - avatarMarginLeft - imageSpacing) / (avatarSize + itemSpacing);
        // This is ceiling division: 15 items in 7 columns give 14 / 7 + 1 = 3 rows; with no items
        // it gives -1 / 7 + 1 = 1, since integer division truncates toward zero.
        int rowNum = (childCount - 1) / columnNum + 1;
        
        gridView.setNumColumns(columnNum);
        
        // The grid's parent must be a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams)gridView.getLayoutParams();
        // Spacing only goes between tiles, so 7 columns of 120 with spacing 20 give 840 + 6 × 20 =
        // 960 pixels.
        gridParams.width = avatarSize * columnNum + (columnNum - 1) * itemSpacing;
        gridParams.height = itemHeight * rowNum + (rowNum - 1) * itemSpacing;
        
        gridView.setLayoutParams(gridParams);
    }
    
    private NoticeDetailUnreadItemView toItemView(View view) {
    
        return (view != null ? (NoticeDetailUnreadItemView)view : new NoticeDetailUnreadItemView(getContext()));
    }
    
    
}
