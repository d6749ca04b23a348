/*
 * Shows a full-screen splash that loads game images on a background thread and then opens
 * MainActivity, while a repeating dot animation plays. onCreate stores the screen size and audio
 * service in static fields, starts the loading, then starts a 60-second countdown whose ticks
 * cycle the dots and whose end closes the splash. The loading thread opens MainActivity only if
 * progressStatus reads 100 and isClosed is false when Image_store's constructor returns.
 * Confirming exit in the back-key dialog sets isClosed, so that launch is skipped.
 */
package com.pelreria.endlessfallingball;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Splash extends Activity
{
	/**
	 * Set true only by the exit dialog's Yes button; the loading thread reads it from another
	 * thread.
	 */
	public boolean isClosed;
	static int screenH, screenW;
	/**
	 * Static, so its value outlives a single Splash instance; the exit dialog forces it to 100.
	 */
	protected static int progressStatus = 0;
	protected ProgressBar progressBar;
	public static TextView _tv_counter;
	/**
	 * Timer length and tick interval in ms: 60000 / 400 gives about 150 ticks before onFinish.
	 */
	int TotalTime = 60000;
	int tickMillis = 400;
	CountDownTimer cdCountDownTimer;
	public static AudioManager audio;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// this will request for no title
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // this will set full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.splash);

		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();

		// --get Screen Height and Width---
		screenW = displaymetrics.widthPixels;
		screenH = displaymetrics.heightPixels;
		
		isClosed = false;
		// Loading runs on its own thread, so the timer below starts without waiting for it.
		startLoading();		
		
		_tv_counter = findViewById(R.id.tv_counter);
		
		cdCountDownTimer = new CountDownTimer(TotalTime, tickMillis) {
			long secs, mins, now = 0;
			private int i = 0;
						
			public void onTick(long millisUntilFinished) {
				
				// i walks 0, 1, 2 and wraps, so the text cycles through one, two and three dots
				// every three ticks, which is 1.2 s at 400 ms per tick.
				if (i > 2) {
					i = 0;
				}
				if (i == 0) {
					_tv_counter.setText(".");
				} else if (i == 1) {
					_tv_counter.setText("..");
				} else if (i == 2) {
					_tv_counter.setText("...");
				} 
				i++;
			}

			public void onFinish() {
				// Skips the finish when the activity is already closing, for example after
				// MainActivity was launched or exit was confirmed.
				if (!isFinishing()) {
					
					_tv_counter.setText("...");
					
					finish();
				}
			}
		}.start();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the timer so its ticks and onFinish no longer run after the activity is destroyed.
		cdCountDownTimer.cancel();
	}
	// --Thread----   
		public synchronized void startLoading()
		{
			try
			{
				Thread thread = new Thread(new Runnable()
				{
					public void run()
					{
						
						// Passes this activity along with the application context; the thread
						// stays here until the constructor returns.
						new Image_store(Splash.this.getApplicationContext(), Splash.this);
						
						// This check runs once, right after the Image_store constructor returns;
						// if progressStatus is not 100 then, or the player chose to exit, the thread
						// ends without starting MainActivity.
						if (progressStatus == 100 && !isClosed)
						{
							Intent explicit_intent=new Intent(Splash.this,MainActivity.class);
							// startActivity and finish are called from the loading thread, not the
							// UI thread.
							startActivity(explicit_intent);							
							finish();
						}
					}
				});
				thread.start();
				
			} catch (Exception e)
			{
				System.out.println("Splash startLoading(): Exception Found = " + e);
			}
		}	
		
		// On Back Button pressed--------
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)
		{
			// Only the first press is handled here; repeat events from holding the key fall
			// through to the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(Splash.this);
				builder.setMessage("Do you want to Exit? ");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{						
						isClosed = true;
						// With isClosed also true, the loading thread's check still fails, so
						// MainActivity is not opened.
						progressStatus = 100;				
						finish();
					}
				});
				// No dismisses the dialog with no other effect.
				builder.setNeutralButton("No", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				builder.show();
				// Returning true consumes the press, so the activity is not closed without the
				// dialog.
				return true;
			} else
				return super.onKeyDown(keyCode, event);
		}
}
