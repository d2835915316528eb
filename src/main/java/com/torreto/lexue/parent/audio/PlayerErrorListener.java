/*
 * Resets the shared player on a playback error; returning false makes MediaPlayer then call the
 * completion listener as well.
 */
package com.torreto.lexue.parent.audio;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener
{

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		AudioPlayer.player.reset();
		return false;
	}

}
