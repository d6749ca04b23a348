/*
 * Drives the game as a device would, for LaunchTest and the tests built on Launched. reset returns
 * the shared statics to fixed starting values. launch starts the launcher activity, waits for it
 * to start the next one, and builds MainActivity from that intent. The other helpers feed touches,
 * Back, tilts and clock shifts to the Game_play view, and read back frames, drawn texts and played
 * sounds. Most frames are drawn by calling onDraw on the test thread, while loopFrame lets the
 * game's own thread draw into the ScreenShadow holder.
 */
package com.pelreria.endlessfallingball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The host's part that Robolectric leaves out, shared by the start command and the tests. */
final class Host {
    /**
     * Set by launch and registered with the shadow SensorManager; tilt addresses its events to it.
     */
    static Sensor accelerometer;
    /**
     * Holds the controller of the last launched MainActivity, so tests can drive pause, resume,
     * stop and destroy on it.
     */
    static ActivityController<MainActivity> game;

    /** The statics that the screens share, as a fresh process has them. */
    static void reset() {
        // Statics outlive an activity, so this must run before launch in each test. Without it,
        // one test's round, toggles or timer would carry into the next.
        Splash.progressStatus = 0;
        Game_play.settingpage = Game_play.isPlayOn = Game_play.isoutpage = Game_play.isLevelSheet = false;
        Game_play.backBtnclick = Game_play.resetLevel = Game_play.isLevelout = Game_play.musicOff = false;
        Game_play.ballCaught = Game_play.stopline = Game_play.downclick = false;
        // Among the flags reset here, only isTimeGap, isTimeStart and Start_page.homeTouch start
        // out true.
        Game_play.isTimeGap = Game_play.isTimeStart = true;
        // The shared lists are cleared in place, not replaced with new lists.
        Game_play.line.clear();
        Game_play.power.clear();
        Game_play.ballist.clear();
        Game_play.total_score = Game_play.bonusSeconds = Game_play.coins = Game_play.extraSpeed = 0;
        Start_page.settingOpen = Start_page.aboutPage = Start_page.helpPage = false;
        Start_page.homeTouch = true;
        SettingPage.isTheme = SettingPage.isControl = false;
        MainActivity.right = MainActivity.isPauseClick = false;
        MainActivity.gplevel = MainActivity.highscore = 0;
        MainActivity.sensorX = MainActivity.sensorY = 0;
        DrawTime.ispaused = false;
        DrawTime.minutes = DrawTime.total_gap = DrawTime.start_main = DrawTime.start_paused_time = DrawTime.total_time = 0;
    }

    /** Starts the game as Android does: the launcher activity, then the activity it opens. */
    static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every media source reports a 3000 ms length and no preparation delay, so the music
        // player can be prepared and started under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Adds an accelerometer, so a lookup of that sensor type finds one and tilt has a sensor
        // to send events for.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the package's launch intent rather than being named here,
        // and the activity runs its full setup.
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        Intent next = waitForStart(app);
        // MainActivity is built with the very intent the launcher started, so anything that intent
        // carries reaches it.
        game = Robolectric.buildActivity(MainActivity.class, next).setup();
        return game.get();
    }

    /** Waits for Splash's loader thread to start the next activity. */
    static Intent waitForStart(Application app) throws InterruptedException {
        // Polls up to 3000 times, 20 ms apart, which is about a minute, before failing.
        for (int i = 0; i < 3000; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError("Splash started no activity");
    }

    static Game_play view(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects Game_play to be the first child of the first child of the activity's content
        // view.
        return (Game_play) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** Gives the view its surface, lets the game's own loop draw, stops it and returns its last frame. */
    static Bitmap loopFrame(Game_play view) throws InterruptedException {
        ScreenShadow.Holder screen = (ScreenShadow.Holder) view.getHolder();
        // created reports the surface to the view; the loop then draws into screen.frame.
        screen.created();
        // Waits up to 500 times 20 ms for a first frame, then 300 ms more so that later frames are
        // drawn before destroyed ends the loop.
        for (int i = 0; i < 500 && screen.frame == null; i++) Thread.sleep(20);
        Thread.sleep(300);
        screen.destroyed();
        return screen.frame;
    }

    /** One frame as Thread_class draws it. */
    static Bitmap frame(Game_play view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // onDraw runs on the test thread, and each call also moves the round on by one step.
        view.onDraw(new Canvas(bitmap));
        return bitmap;
    }

    /** The texts one frame draws, in order. */
    static List<String> texts(Game_play view) {
        List<String> texts = new ArrayList<>();
        // A Canvas whose drawText only records the string, in call order. Every other drawing call
        // still goes to the bitmap.
        view.onDraw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    static void frames(Game_play view, int count) {
        // One canvas is reused for every frame, since its content is never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) view.onDraw(canvas);
    }

    static void touch(Game_play view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and the meta state is 0. The event goes through
        // the view's normal touch dispatch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A tap at fractions of the play area, as the hit areas are written. */
    static void tap(Game_play view, double fx, double fy) {
        // For example, (0.38, 0.9) on a 320 by 470 area gives (121.6, 423.0). The down and up at
        // the same point make the tap.
        float x = (float) (Game_play.screenW * fx), y = (float) (Game_play.screenH * fy);
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void tilt(float x, float y) {
        // z is held at 9.8 while x and y carry the tilt, and the event goes to every registered
        // listener.
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, y, 9.8f}).build());
    }

    /** Play time: the round started this many seconds ago, with most of a second still ahead. */
    static void playedFor(long seconds) {
        while (System.currentTimeMillis() % 1000 > 100) Thread.onSpinWait();
        // The wait above spins until the wall clock is within the first 100 ms of a second.
        // start_main counts whole seconds, so the elapsed count stays at the given value for
        // roughly the next 900 ms; 65, for example, shows as 01:05.
        DrawTime.start_main = System.currentTimeMillis() / 1000 - seconds;
    }

    /** Real seconds pass for DrawTime's stamps. */
    static void passes(long seconds) {
        // Moving both stamps back keeps their difference. The round, and any pause now running,
        // both look that many seconds older, with no real sleep.
        DrawTime.start_main -= seconds;
        DrawTime.start_paused_time -= seconds;
    }

    static void back(Activity activity) {
        // Only the down event is sent, so the activity has to act on key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static ShadowSoundPool sounds() throws Exception {
        // Reads the private static soundPool by reflection, with get(null) since the field is
        // static, and returns its shadow, which records each resource played.
        Field pool = Game_sound.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return Shadow.extract((SoundPool) pool.get(null));
    }
}
