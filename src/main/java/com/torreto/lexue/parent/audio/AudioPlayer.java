/*
 * Keeps one MediaPlayer for the whole app in static fields, along with a paused flag and the list
 * position being played. AnnotationAdapter reads the flag and the position to choose which row
 * animates. play creates the player or resets it, then starts the file; pause, resume and release
 * act on that same player.
 */
package com.torreto.lexue.parent.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer
{
	static MediaPlayer player;
	public static boolean paused = false;
	/**
	 * -1 means no row is playing; only setPlayingPosition changes it.
	 */
	private static int playingPosition = -1;

	public static void play(String path, MediaPlayer.OnCompletionListener completionListener)
	{
		paused = false;
		if (player == null)
		{
			player = new MediaPlayer();
			player.setOnErrorListener(new PlayerErrorListener());
		} else
		{
			// reset puts the existing player back into the idle state, so a new data source can be
			// set.
			player.reset();
		}
		try
		{
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnCompletionListener(completionListener);
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static void pause()
	{
		if (player != null && player.isPlaying())
		{
			player.pause();
			paused = true;
		}
	}

	public static void resume()
	{
		if (player != null && paused)
		{
			player.start();
			paused = false;
		}

	}

	public static void release()
	{
		if (player != null)
		{
			player.release();
			// Setting it to null makes the next play create a new player with its own error
			// listener.
			player = null;
		}
	}

	public static int getPlayingPosition() {
		return playingPosition;
	}

	public static void setPlayingPosition(int playingPosition) {
		AudioPlayer.playingPosition = playingPosition;
	}


}
