/*
 * Handles taps on the rows of the annotation list in HomeworkQuestionViewActivity, reading that
 * activity's annotations list and sharing its playingView field. A row tap plays the annotation's
 * voice clip and moves the animated indicator to the tapped row. A button tap opens the
 * annotation's image in ImageViewerActivity. Both paths record an analytics event.
 */
package com.torreto.lexue.parent.activity.homework;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.common.ImageViewerActivity;
import com.torreto.lexue.parent.audio.AnnotationAdapter;
import com.torreto.lexue.parent.audio.AudioPlayer;
import com.torreto.lexue.parent.model.Annotation;
import com.torreto.lexue.parent.module.AnalyticsHelper;
import com.torreto.lexue.parent.util.FileUtils;

class AnnotationItemListener implements AnnotationAdapter.ItemClickListener {
    final HomeworkQuestionViewActivity activity;

    AnnotationItemListener(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Playback happens only when the list is non-empty and the tapped annotation's voice time
        // is positive. The size check runs first, so get(position) is never reached on an empty
        // list.
        if (!(this.activity.annotations == null || this.activity.annotations.size() <= 0 || ((Annotation) this.activity.annotations.get(position)).getVoice().getTime() <= 0)) {
            AudioPlayer.setPlayingPosition(position);
            AudioPlayer.resume();
            // Puts the row that was animating back to its static background, so only one row
            // animates at a time.
            if (this.activity.playingView != null) {
                this.activity.playingView.setBackgroundResource(R.drawable.adj);
                this.activity.playingView = null;
            }
            this.activity.playingView = view.findViewById(R.id.id_recorder_anim);
            this.activity.playingView.setBackgroundResource(R.drawable.play);
            ((AnimationDrawable) this.activity.playingView.getBackground()).start();
            // Playback and its analytics event need the local voice file to exist. If it is
            // missing, the animation still starts but nothing plays.
            if (FileUtils.fileExists(((Annotation) this.activity.annotations.get(position)).getVoiceSdkPath())) {
                AudioPlayer.play(((Annotation) this.activity.annotations.get(position)).getVoiceSdkPath(), new PlayCompleteListener(this));
                AnalyticsHelper.EventTracker.homeworkAnnotationVoice();
            }
        }
    }

    @Override
    public void onItemButtonClick(View view, int position) {
        System.out.println("-------放大----------");
        // Prefers the image's original URL and falls back to getImageUrl. If both are null no
        // viewer opens, but the event below is still recorded.
        if (((Annotation) this.activity.annotations.get(position)).getImage().getOriginal() != null) {
            ImageViewerActivity.start(this.activity, new String[]{((Annotation) this.activity.annotations.get(position)).getImage().getOriginal()}, 0);
        } else if (((Annotation) this.activity.annotations.get(position)).getImageUrl() != null) {
            ImageViewerActivity.start(this.activity, new String[]{((Annotation) this.activity.annotations.get(position)).getImageUrl()}, 0);
        }
        AnalyticsHelper.EventTracker.homeworkAnnotationImage();
    }
}
