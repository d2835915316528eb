/*
 * Copies the text of the model held by the copy popup to the clipboard: a post's content or a
 * comment's content. The model is read back through getNavigationBarHeight and checked for
 * PostModel first, then PostCommentModel.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.model.PostCommentModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ToastHelper;

class CopyClickListener implements View.OnClickListener {
    CopyClickListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onClick(View view) {
        if (owner.copyPopup.getNavigationBarHeight() instanceof PostModel) {
            PostModel post = (PostModel) owner.copyPopup.getNavigationBarHeight();
            DeviceUtils.copyToClipboard(post.getContent());
        } else if (owner.copyPopup.getNavigationBarHeight() instanceof PostCommentModel) {
            PostCommentModel comment = (PostCommentModel) owner.copyPopup.getNavigationBarHeight();
            DeviceUtils.copyToClipboard(comment.getContent());
        }
        // The toast and the dismissal run in every case, including when the held object is neither
        // type and nothing was copied.
        ToastHelper.showShortToast(BaseCirclePostController.copyItemText);
        owner.copyPopup.dismiss();
    }
}
