/*
 * Hosts the game: it creates the Game_play view, loads the fonts, starts looping background music
 * and banner and interstitial ads, and feeds accelerometer changes into static fields the game
 * reads. The lifecycle methods stop and restart the game loop, the sensor listener and the music
 * together. The current level and best time sit in the activity's private preferences as strings,
 * written by saveState and read back by getState. The back key is turned into flags on Start_page
 * and Game_play rather than closing the activity.
 */
package com.pelreria.endlessfallingball;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainActivity extends Activity implements SensorEventListener
{

    Game_play gplay;
    protected Context context;

    /**
     * Static so SettingPage can pause and restart the same player.
     */
    static MediaPlayer mPlayer;
    /**
     * Shared bitmap Paint used by the drawing classes, with anti-aliasing and bitmap filtering
     * turned on in onCreate.
     */
    public static Paint clear = new Paint();
    Thread_class gthread;

    public static AudioManager audio;

    public static Typeface levelintext,levelCompletetext,gameover;

    /**
     * Set by onSensorChanged from whichever axis changed more.
     */
    static boolean right, top;
    static int gplevel, highscore;

    /**
     * The previous accelerometer reading, used to compute the next change.
     */
    static float lastX, lastY;
    private boolean mInitialized;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    static float sensorX, sensorY;
    static float deltaX, deltaY;
    /**
     * Per-axis changes smaller than 1 (accelerometer units are m/s²) are treated as zero.
     */
    private final float noiseThreshold = 1;
    static boolean isPauseClick=false;
    public static AdView adView;
    public static String RateUrl;
    public InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mInitialized = false;
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Registration is skipped when the device has no accelerometer, and accelerometer stays
        // null.
        if ( sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0 ) {
            accelerometer = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);

            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }


        // Loads the saved level and best into the static fields before the game view is built.
        getState();
        RateUrl = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setContentView(R.layout.activity_main);

        // playsound reads Game_play.ctx, so it is called only after this constructor.
        gplay = new Game_play(this, null);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        clear.setAntiAlias(true);
        clear.setFilterBitmap(true);

        levelintext = Typeface.createFromAsset(this.getAssets(), "DroidSerif-Regular.ttf");
        levelCompletetext = Typeface.createFromAsset(this.getAssets(), "Glowworm MN.ttf");
        gameover = Typeface.createFromAsset(this.getAssets(), "DroidSerif-BoldItalic.ttf");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //Initializing the google ads....
        showBannerAds();
        loadInterstitialAd();

        // This empty player is released by playsound and replaced with the background track.
        mPlayer = new MediaPlayer();
        playsound();

    }


    /**
     * Loading is asynchronous: the callback stores the ad, or null on failure, so showInterstitial
     * may find nothing ready.
     */
    public void loadInterstitialAd() {
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });


    }

    /**
     * Each loaded ad is shown once and then dropped; no new load starts here after a show, so the
     * next call loads rather than shows.
     */
    public void showInterstitial() {
        // Show the ad if it's ready. Otherwise load a new one.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd = null;
        } else {
            loadInterstitialAd();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        sensorManager.unregisterListener(this);
        // Marks the game as paused until onResume clears the flag.
        isPauseClick = true;
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        // The game is shut down here and started again in onResume.
        gplay.shutdown();


    }

    @Override
    protected void onResume()
    {
        super.onResume();
        gplay.startup();
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        // Music resumes only if it was not turned off in the settings.
        if(!Game_play.musicOff){
            if(!mPlayer.isPlaying()) {
                mPlayer.start();
            }
        }

        isPauseClick = false;
        Game_play.isTimeGap = true;

    }

    /**
     * A missing key leaves the static value unchanged (0 on first launch); a stored value that is
     * not a number throws NumberFormatException.
     */
    public void getState()
    {
        SharedPreferences SaveStat = getPreferences(Context.MODE_PRIVATE);
        if (SaveStat.contains("currentLevel"))
        {
            gplevel = Integer.parseInt(SaveStat.getString("currentLevel", null));

        }
        if (SaveStat.contains("gamehighscore"))
        {
            highscore = Integer.parseInt(SaveStat.getString("gamehighscore", null));
        }


    }

    /**
     * Both branches write the level and store the best only when total_score + bonusSeconds beats
     * highscore; with highscore 40, total 35 and bonus 10, "45" is written. highscore itself is
     * not changed here.
     */
    public void saveState()
    {
        if (highscore > (Game_play.total_score+Game_play.bonusSeconds))
        {
            SharedPreferences SaveStat = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor mEdit = SaveStat.edit();
            mEdit.putString("currentLevel", String.valueOf(gplevel));
            if(highscore<(Game_play.total_score+Game_play.bonusSeconds)){
                mEdit.putString("gamehighscore", String.valueOf(Game_play.total_score+Game_play.bonusSeconds));
            }
            // commit writes synchronously before returning.
            mEdit.commit();
        }
        else
        {
            SharedPreferences SaveStat = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor mEdit = SaveStat.edit();
            mEdit.putString("currentLevel", String.valueOf(gplevel));
            if(highscore<(Game_play.total_score+Game_play.bonusSeconds)){
                mEdit.putString("gamehighscore", String.valueOf(Game_play.total_score+Game_play.bonusSeconds));
            }
            mEdit.commit();
        }

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        context = getApplicationContext();
    }

    @Override
    protected void onStop()
    {

        super.onStop();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // State is saved and the game cleaned up before the music player is released.
        saveState();
        if (gplay != null)
        {
            gplay.cleanUp();

        }
        gplay = null;
        gthread = null;
        stopPlaying();
    }

    /**
     * Music is stopped and state saved before the process is ended.
     */
    public void exit()
    {

        stopPlaying();
        saveState();
        try
        {
            System.exit(0);
            this.finalize();
        }
        catch (Throwable e)
        {
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {


        // Only the first press of a held back key counts. Sub-pages of the start page close first,
        // then the start page, the level sheet and finally the running game; on the level-out
        // screen back does nothing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (Start_page.aboutPage == true) {
                Start_page.aboutPage = false;
                Start_page.homeTouch = true;
            } else if (Start_page.helpPage == true) {
                Start_page.helpPage = false;
                Start_page.homeTouch=true;
            } else if (Start_page.settingOpen == true) {
                Start_page.settingOpen = false;
                Game_play.settingpage = false;
                Start_page.homeTouch=true;
            } else if(Game_play.isStartPage) {
                  Game_play.isoutpage =true;

            }else if(Game_play.isLevelSheet){
                Game_play.isLevelSheet=false;
                Game_play.isStartPage = true;

            }else{
                if (!Game_play.isLevelout) {
                     Game_play.backBtnclick = true;
                }
            }


            return true;
        }
        // The volume keys change the music stream, show the system volume UI and are consumed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The field is set to null after release, so a second call does nothing.
     */
    void stopPlaying()
    {
        if (mPlayer != null)
        {
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Loads a banner into the layout's adView, which must exist in activity_main.
     */
    private void showBannerAds() {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The first reading only sets the baseline. Later ones compare with the previous reading:
     * lastX 2.0 to 3.5 gives deltaX 1.5, while deltaY 0.4 becomes 0, so right is true and top
     * false. Equal deltas change neither flag.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        sensorX = event.values[0];
        sensorY = event.values[1];
        if (!mInitialized) {
            lastX = sensorX;
            lastY = sensorY;
            mInitialized = true;
        }
        else {
            deltaX = Math.abs(lastX - sensorX);
            deltaY = Math.abs(lastY - sensorY);
            if (deltaX < noiseThreshold) {
                deltaX = 0f;
            }
            if (deltaY < noiseThreshold) {
                deltaY = 0f;
            }
            lastX = sensorX;
            lastY = sensorY;

            if (deltaX > deltaY) {
                top = false;
                right = true;

            }else if(deltaY>deltaX){
                // A larger Y change clears right but leaves top as it is.
                right = false;
            }
        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Replaces the current player with the background track from Game_play.ctx, playing in a loop
     * at full volume on both channels.
     */
    public void playsound() {
        mPlayer.release();
        mPlayer = MediaPlayer.create(Game_play.ctx, R.raw.background);
        mPlayer.start();
        mPlayer.setLooping(true);
        mPlayer.setVolume(1,1); /* 1 = 100% */
    }

}
