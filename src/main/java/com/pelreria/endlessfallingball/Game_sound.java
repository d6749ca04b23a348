package com.pelreria.endlessfallingball;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

//this class is used for playing audio content inside the game

public class Game_sound
{

	private  static SoundPool soundPool;
	private static HashMap<Integer, Integer> soundPoolMap;
	private static AudioManager audioManager;
	private static Game_sound instance;
	private static Context context;

	/**
	 * All state is static, so the returned instance carries nothing itself. Calls go through the
	 * static methods.
	 */
	public static synchronized Game_sound getInstance()
	{
		// singleton class, instance of this class will be returned

		if (instance == null)
		{
			instance = new Game_sound();
		}
		return instance;
	}

	// initializing the sound pool and audio manager
	public static void initSounds (Context theContext)
	{

		context = theContext;

		/**
		 * the sound pool plays up to 4 streams at the same time
		 **/
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// A fresh map, so ids added before this call are dropped.
		soundPoolMap = new HashMap<Integer, Integer>();
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	// this method allows us to combine both the sound id and sound pool id
	public static void addSound (int soundID, int resourceID)
	{
		// The map goes from the game's own id to the id returned by load. play and stop look
		// sounds up by the game id.
		soundPoolMap.put(soundID, soundPool.load(context, resourceID, 1));
	}

	/**
	 * loads the game's sound effects into the pool, keyed by sound id
	 **/
	public static void loadSounds ()
	{
		// Keys are 0, 2, 3 and 4, with no key 1. Asking for an id that is not in the map unboxes
		// null and throws NullPointerException.
		soundPoolMap.put(0, soundPool.load(context, R.raw.click, 1));	
		soundPoolMap.put(2, soundPool.load(context, R.raw.yelo, 1)); 
		soundPoolMap.put(3, soundPool.load(context, R.raw.ballbreak, 1));
		soundPoolMap.put(4, soundPool.load(context, R.raw.ballbounce, 1));
	
		
	}

	public static void playSound (int soundID)
	{
		float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (!Game_play.soundoff) 
		{
			soundPool.play(soundPoolMap.get(soundID), volume, volume, 1, 0, 1f);
		}
	}

	public static void playLoopedSound (int soundID)
	{
		float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);	
		if (!Game_play.soundoff) 
			{
			// A loop value of 2 repeats the sound twice, so it plays three times in all, at half
			// playback rate.
			soundPool.play(soundPoolMap.get(soundID), volume, volume, 1, 2, .5f);
			}
			 
	}

	public static void stopSound (int soundID)
	{
		soundPool.stop(soundPoolMap.get(soundID));
	}

	public static void cleanup ()
	{

		soundPool.release();
		// After cleanup the pool is null, so initSounds must run again before any play or stop.
		soundPool = null;
		soundPoolMap.clear();
		audioManager.unloadSoundEffects();
		// Clearing the instance lets getInstance build a new one later.
		instance = null;

	}

	public static void sound_ini()
	{
		// Silent and vibrate modes mute the game and normal mode unmutes it. Any other ringer mode
		// leaves soundoff unchanged. Splash.audio must already be set.
		if (Splash.audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) 
		{
		Game_play.soundoff = true;
		}
		if (Splash.audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) 
		{
			Game_play.soundoff = true;
			
		}
		if (Splash.audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) 
		{
			Game_play.soundoff = false;
			
		}
		
	}
}
