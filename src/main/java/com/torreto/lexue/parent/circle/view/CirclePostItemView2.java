/*
 * Post list row whose likes appear as a grid of square avatars in a TableLayout and whose comments
 * appear as stacked rows with avatar, rich text and divider. Each avatar and comment gets its own
 * small listener object that forwards clicks to PostAdapter2.OnCommentActionListener. setLikes and
 * setComments only append views, so the containers have to be emptied through clearLikes and
 * clearComments before a row is filled again. After recycle nulls the container fields, any of
 * these methods would throw a NullPointerException.
 */
package com.torreto.lexue.parent.circle.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.archon.RichTextArchon;
import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.PostLikeModel;
import com.torreto.lexue.parent.ui.UserCommentTextView;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.util.List;

public class CirclePostItemView2  extends CirclePostItemView{
    /**
     * Read once when the class loads, from the LeXue application resources, so the application
     * instance must exist before this class is first used.
     */
    private static final int likeMarginTotal;
    private static final int likeAvatarSize;
    private TableLayout likesTable;
    private LinearLayout commentsLayout2;

    static {
        likeMarginTotal = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_like_marginTotal);
        likeAvatarSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_like_avatar_size);;
    }



    @Override
    protected void setLikes(List<PostLikeModel> likes, int position, final PostAdapter2.OnCommentActionListener listener) {
        // Skips the work when the hosting context is no longer alive, so Glide is never started
        // for a dead activity.
        if(BaseActivity.isContextAlive(this.getContext())) {
            this.likesTable.setStretchAllColumns(false);
            // Casts the context to Activity, so this view must be created with an Activity
            // context.
            int screenWidth = DeviceUtils.getScreenMetrics((Activity)this.getContext()).widthPixels;
            int availableWidth = screenWidth - likeMarginTotal;
            // Integer division drops any partial column. For example, a 1080 px screen with a 120
            // px margin total leaves 960 px, and 96 px avatars give 10 columns.
            int columns = availableWidth / likeAvatarSize;
            int count = likes.size();
            // Rounds up, so 23 likes in 10 columns give 3 rows and the last row holds 3 avatars.
            int rows = (int)Math.ceil((double)((float)count * 1.0F / (float)columns));

            for(int row = 0; row < rows; ++row) {
                TableRow tableRow = new TableRow(this.getContext());

                for(int column = 0; column < columns; ++column) {
                    // Row-major order: row 2, column 2 of a 10-column grid is like 22. The index
                    // check stops the short last row.
                    int index = columns * row + column;
                    if(index < count) {
                        final PostLikeModel like = likes.get(index);
                        View item = View.inflate(this.getContext(), R.layout.table_item_circle_post_like_avatar, null);
                        ImageView avatar = (ImageView)item.findViewById(R.id.imageTableItemCirclePostLikeAvatar);
                        Glide.with(this.getContext()).load(like.getUser().getAvatar()).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(avatar);
                        avatar.setOnClickListener(new PostLikeClickListener(this, listener, like));
                        // Each avatar cell is sized exactly likeAvatarSize in both directions,
                        // which matches the width used to count columns.
                        tableRow.addView(item, likeAvatarSize, likeAvatarSize);
                    }
                }

                // -2 is WRAP_CONTENT for both width and height of the row.
                this.likesTable.addView(tableRow, -2, -2);
            }

        }
    }

    @Override
    protected void setComments(List<PostCommentModel> comments, int position, PostAdapter2.OnCommentActionListener listener, PostAdapter2.OnTopicClickListener topicListener, int mom) {
        if(BaseActivity.isContextAlive(this.getContext())) {
            int count = comments.size();

            for(int index = 0; index < count; ++index) {
                PostCommentModel comment = comments.get(index);
                RelativeLayout commentView = this.createCommentView(comment, index, count, listener, mom );
                // -1 (MATCH_PARENT) width and -2 (WRAP_CONTENT) height, so each comment spans the
                // container.
                this.commentsLayout2.addView(commentView, -1, -2);
            }

        }
    }

    /**
     * Inflates one comment row, loads its avatar, renders the author, the optional reply target
     * and the text as rich text, and attaches the text and avatar click listeners.
     */
    private RelativeLayout createCommentView(final PostCommentModel comment, final int index, int count, final PostAdapter2.OnCommentActionListener listener, final int mom) {
        RelativeLayout layout = (RelativeLayout)View.inflate(this.getContext(), R.layout.list_item_circle_post_comment_avatar, null);
        ImageView avatar = (ImageView)layout.findViewById(R.id.imageListItemCirclePostCommentAvatar);
        UserCommentTextView contentView = (UserCommentTextView)layout.findViewById(R.id.textListItemCirclePostCommentContent);
        View divider = layout.findViewById(R.id.viewListItemCirclePostCommentDivider);
        Glide.with(this.getContext()).load(comment.getUser().getAvatar()).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(avatar);
        // The text is cleared before RichTextArchon fills it.
        contentView.setText("");
        // A comment without a reply target passes an empty name and id 0 for it.
        RichTextArchon.loadUserComment(contentView, comment.getUser().getCall(), comment.getUser().getId(), comment.getContent(), comment.getToUser() != null?comment.getToUser().getCall():"", comment.getToUser() != null?comment.getToUser().getId():0, true);
        contentView.setOnUserCommentClickListener(new PostCommentTextListener(this, listener, layout, comment, mom, index));
        avatar.setOnClickListener(new PostCommentAvatarListener(this, listener, comment));
        // 0 is VISIBLE and 8 is GONE: with 3 comments, indices 0 and 1 show a divider and the last
        // one does not.
        divider.setVisibility(index < count - 1?0:8);
        return layout;
    }

    public CirclePostItemView2(Context context) {
        super(context, R.layout.list_item_circle_post_single);
        this.initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.likesTable = (TableLayout)this.findViewById(R.id.tableListItemCirclePostLikes);
        this.commentsLayout2 = (LinearLayout)this.findViewById(R.id.layoutListItemCirclePostCommentsContent);
    }

    @Override
    protected void clearLikes() {
        // The inLayout variant removes children without asking for a new layout pass.
        this.likesTable.removeAllViewsInLayout();
    }

    @Override
    protected void clearComments() {
        this.commentsLayout2.removeAllViewsInLayout();
    }

    @Override
    public void recycle() {
        super.recycle();
        // After this the view cannot be refilled; the like and comment setters would fail on these
        // null fields.
        this.likesTable = null;
        this.commentsLayout2 = null;
    }
}
