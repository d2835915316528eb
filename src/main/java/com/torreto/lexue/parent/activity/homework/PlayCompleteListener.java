/*
 * When an annotation's voice finishes playing, resets the playing view's background to
 * R.drawable.adj and sets AudioPlayer's playing position to -1.
 */
package com.torreto.lexue.parent.activity.homework;

import android.media.MediaPlayer;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.audio.AudioPlayer;

class PlayCompleteListener implements MediaPlayer.OnCompletionListener {

    final AnnotationItemListener holder;

    PlayCompleteListener(AnnotationItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        holder.activity.playingView.setBackgroundResource(R.drawable.adj);
        AudioPlayer.setPlayingPosition(-1);
    }
}
