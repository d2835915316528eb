/*
 * Opens a detail screen for a tapped post's content, chosen by the post's type code. Code 1 opens
 * homework detail, 2 a notice or a vote, 3 the link screen, 4 the homework question view and 5
 * book detail. Each case reads the matching nested model and launches only if it is non-null. A
 * null post, a missing nested model or any other type code does nothing. Every launch goes through
 * the controller's launch method.
 */
package com.torreto.lexue.parent.archon;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.chinese.BookDetailActivity;
import com.torreto.lexue.parent.activity.circle.CircleLinkActivity;
import com.torreto.lexue.parent.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.parent.activity.homework.HomeworkQuestionViewActivity;
import com.torreto.lexue.parent.activity.notice.NoticeViewActivity;
import com.torreto.lexue.parent.activity.notice.VoteViewActivity;
import com.torreto.lexue.parent.adapter.PostAdapter2;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.model.LinkModel;
import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.model.PostAnnotationModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.model.Read;

class PostTypeClickListener implements PostAdapter2.OnContentClickListener {
    PostTypeClickListener(BaseCirclePostController circlePostController) {
        this.owner = circlePostController;
    }

    final BaseCirclePostController owner;

    @Override
    public void onContentClick(View view, int postPosition) {
        // The list item is cast to PostModel before the null check, so only a null entry is
        // skipped, not an item of another type.
        PostModel post = (PostModel) owner.adapter.getPostModel(postPosition);

        if (post != null) {
            Intent intent;

            switch (post.getType()) {
                case 1:
                    HomeworkModel homework = post.getHomework();
                    if (homework != null) {
                        intent = new Intent(owner.getActivity(), HomeworkDetailActivity.class)
                                .putExtra("EXTRA_ID", homework.getId());
                        owner.launch(intent);
                    }
                    break;
                case 2:
                    NoticeModel notice = post.getNotice();
                    if (notice != null) {
                        // Notice type 0 opens the notice view, and every other notice type opens
                        // the vote view. Both get the notice id as EXTRA_ID.
                        if (notice.getType() == 0) {
                            intent = new Intent(owner.getActivity(), NoticeViewActivity.class)
                                    .putExtra("EXTRA_ID", notice.getId());
                        } else {
                            intent = new Intent(owner.getActivity(), VoteViewActivity.class)
                                    .putExtra("EXTRA_ID", notice.getId());
                        }
                        owner.launch(intent);
                    }
                    break;
                case 3:
                    LinkModel link = post.getLink();
                    if (link != null) {
                        // Uses the same extras as the link long press in CircleItemListener: the
                        // LinkModel under EXTRA_MODEL, with mode 0.
                        intent = new Intent(owner.getActivity(), CircleLinkActivity.class)
                                .putExtra("EXTRA_MODEL", link)
                                .putExtra("EXTRA_MODE", 0);
                        owner.launch(intent);
                    }
                    break;
                case 4:
                    PostAnnotationModel annotation = post.getAnnotation();
                    if (annotation != null) {
                        // Passes three values: the annotation's URL, its question id under
                        // EXTRA_ID and its homework id under HOMEWORK_ID.
                        intent = new Intent(owner.getActivity(),
                                HomeworkQuestionViewActivity.class)
                                .putExtra("EXTRA_URL", annotation.getUrl())
                                .putExtra("EXTRA_ID", annotation.getQuestionId())
                                .putExtra("HOMEWORK_ID", annotation.getHomeworkId());
                        owner.launch(intent);
                    }
                    break;
                case 5:
                    Read read = post.getRead();
                    if (read != null) {
                        // The book screen gets the read's ver id under READING_ID, not under
                        // EXTRA_ID as the other cases use.
                        intent = new Intent(owner.getActivity(), BookDetailActivity.class)
                                .putExtra("READING_ID", read.getVerId());
                        owner.launch(intent);
                    }
                    break;
            }
        }
    }
}
