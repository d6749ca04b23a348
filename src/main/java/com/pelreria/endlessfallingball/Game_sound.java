package com.pelreria.endlessfallingball;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

//this class is used for playing audio content inside the game

public class Game_sound
{

	private  static SoundPool gmsondPool;
	private static HashMap<Integer, Integer> gmSoundPoolmap;
	private static AudioManager gmAudioMangr;
	private static Game_sound gmSound;
	private static Context gmContext;

	/**
	 * All state is static, so the returned instance carries nothing itself. Calls go through the
	 * static methods.
	 */
	public static synchronized Game_sound getInstance()
	{
		// singleton class, instance of this class will be returned

		if (gmSound == null)
		{
			gmSound = new Game_sound();
		}
		return gmSound;
	}

	// initializing the sound pool and audio manager
	public static void initSounds (Context theContext)
	{

		gmContext = theContext;

		/**
		 * the sound pool plays up to 4 streams at the same time
		 **/
		gmsondPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// A fresh map, so ids added before this call are dropped.
		gmSoundPoolmap = new HashMap<Integer, Integer>();
		gmAudioMangr = (AudioManager) gmContext.getSystemService(Context.AUDIO_SERVICE);
	}

	// this method allows us to combine both the sound id and sound pool id
	public static void addSound (int gmID, int gmSoundID)
	{
		// The map goes from the game's own id to the id returned by load. play and stop look
		// sounds up by the game id.
		gmSoundPoolmap.put(gmID, gmsondPool.load(gmContext, gmSoundID, 1));
	}

	/**
	 * loads the game's sound effects into the pool, keyed by sound id
	 **/
	public static void loadSounds ()
	{
		// Keys are 0, 2, 3 and 4, with no key 1. Asking for an id that is not in the map unboxes
		// null and throws NullPointerException.
		gmSoundPoolmap.put(0, gmsondPool.load(gmContext, R.raw.click, 1));	
		gmSoundPoolmap.put(2, gmsondPool.load(gmContext, R.raw.yelo, 1)); 
		gmSoundPoolmap.put(3, gmsondPool.load(gmContext, R.raw.ballbreak, 1));
		gmSoundPoolmap.put(4, gmsondPool.load(gmContext, R.raw.ballbounce, 1));
	
		
	}

	public static void playSound (int gmSoundID)
	{
		float gmVolume = gmAudioMangr.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (!Game_play.soundoff) 
		{
			gmsondPool.play(gmSoundPoolmap.get(gmSoundID), gmVolume, gmVolume, 1, 0, 1f);
		}
	}

	public static void playLoopedSound (int gmSondID)
	{
		float gmVolume = gmAudioMangr.getStreamVolume(AudioManager.STREAM_MUSIC);	
		if (!Game_play.soundoff) 
			{
			// A loop value of 2 repeats the sound twice, so it plays three times in all, at half
			// playback rate.
			gmsondPool.play(gmSoundPoolmap.get(gmSondID), gmVolume, gmVolume, 1, 2, .5f);
			}
			 
	}

	public static void stopSound (int gmSondID)
	{
		gmsondPool.stop(gmSoundPoolmap.get(gmSondID));
	}

	public static void cleanup ()
	{

		gmsondPool.release();
		// After cleanup the pool is null, so initSounds must run again before any play or stop.
		gmsondPool = null;
		gmSoundPoolmap.clear();
		gmAudioMangr.unloadSoundEffects();
		// Clearing the instance lets getInstance build a new one later.
		gmSound = null;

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
