/*
 * Handles the two click kinds inside a comment's rich text: a click on the comment itself or a
 * click on a user name span. Both go to the adapter's listener, which is skipped when it is null.
 */
package com.torreto.lexue.parent.circle.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.archon.RichTextArchon;
import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.ui.UserCommentTextView;

class PostCommentTextListener implements UserCommentTextView.OnUserCommentClickListener {
    final CirclePostItemView2 owner;
    private final PostAdapter2.OnCommentActionListener callback;
    private final RelativeLayout itemLayout;
    private final PostCommentModel commentModel;
    private final int mode;
    private final int index;

    PostCommentTextListener(CirclePostItemView2 view, PostAdapter2.OnCommentActionListener listener, RelativeLayout layout, PostCommentModel model, int m, int idx) {
        this.owner = view;
        this.callback = listener;
        this.itemLayout = layout;
        this.commentModel = model;
        this.mode = m;
        this.index = idx;
    }

    @Override
    public void onCommentClick(TextView view) {
        if (this.callback != null) {
            // Passes the owning row, the comment's layout, the mom value and the comment's index,
            // so the listener can locate where to act.
            this.callback.onCommentClick(this.owner, this.itemLayout, this.commentModel, this.mode, this.index);
        }
    }

    @Override
    public void onUserClick(TextView view, RichTextArchon.UserSpan userTag) {
        if (this.callback != null) {
            // Builds a UserModel holding only the span's id and call; its other fields stay at
            // their defaults.
            UserModel user = new UserModel();
            user.setId(userTag.getId());
            user.setCall(userTag.getCall());
            this.callback.onCommentUserClick(user);
        }
    }
}
