/*
 * Shows user avatars in a GridView and sizes that grid so it can be centred. Each cell is a
 * NoticeDetailUnreadItemView bound to one UserModel. updateLayout derives the column count from
 * the screen width, then sets the grid's exact width and height. Call it after the items change,
 * because the row count comes from the current item count.
 */
package com.torreto.lexue.parent.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.NoticeDetailUnreadItemView;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.util.ArrayList;

public class AvatarGridAdapter extends ModelArrayAdapter {

    private GridView gridView;

    public AvatarGridAdapter(Context context, GridView listView) {
        super(context, new ArrayList<ModelImpl>(), listView);
        this.gridView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so convertView must be a NoticeDetailUnreadItemView
        // that this adapter created.
        NoticeDetailUnreadItemView itemView = obtainAvatarView(convertView);
        UserModel item = (UserModel) getItem(position);

        itemView.setAvatar(item.getAvatar());
        return itemView;
    }

    public void updateLayout() {
        int amount = size2();
        // getContext() must be an Activity, or this cast throws.
        DisplayMetrics metrics = DeviceUtils.getScreenMetrics((Activity) getContext());

        // Usable width is the screen width minus the left margin and one spacing.
        int width = metrics.widthPixels - marginLeft - spacing;

        //列数自适应
        int columnCount = width / (avatarSize + itemSpacing);
        // Ceiling division. With 6 columns, 13 items give 12/6+1 = 3 rows. 0 items still give 1
        // row, because -1/6 is 0 in Java.
        int rowCount = (amount - 1) / columnCount + 1;

        gridView.setNumColumns(columnCount);

        //重定义布局大小用于居中
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        // Spacing is counted only between cells: 6 columns of 80px with 20px spacing give
        // 6*80+5*20 = 580px. The grid's parent must be a LinearLayout, or the params cast above
        // throws.
        params.width = columnCount * avatarSize + (columnCount - 1) * itemSpacing;
        params.height = rowCount * avatarSize + (rowCount - 1) * itemSpacing;
        gridView.setLayoutParams(params);
    }

    private NoticeDetailUnreadItemView obtainAvatarView(View convertView) {
        return (convertView != null) ? (NoticeDetailUnreadItemView) convertView
                : new NoticeDetailUnreadItemView(getContext());
    }

    /**
     * These four sizes are read once, when the class is initialized, so the application instance
     * must exist before this adapter is first used.
     */
    private static final int marginLeft = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_item_user_marginLeft);

    private static final int spacing = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_create_panel_image_spacing);

    private static final int avatarSize = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.notice_detail_unread_item_avatar_size);

    private static final int itemSpacing = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.notice_detail_unread_item_spacing);

}
