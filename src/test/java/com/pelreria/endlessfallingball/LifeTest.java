/*
 * Covers what surrounds a round: the pause dialog, the round-over sheet and its buttons, and the
 * best time kept in the activity's preferences. It also covers music and sound settings, the
 * activity's pause, resume and destroy, and interstitial ad loads. Rounds run frame by frame
 * through Host.frames, and time is moved with Host.playedFor and Host.passes instead of waited
 * for. untilCaught ends a round: after the catch, 14 more frames play out the squash before the
 * sheet appears.
 */
package com.pelreria.endlessfallingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Pause, round over, the best time, sound, the activity's life cycle and the ads. */
public class LifeTest extends Launched {

    /** Frames until the bars have pushed the ball off the top. */
    private void untilCaught() {
        // Gives up after 1000 frames, and the assertion below then fails.
        for (int i = 0; i < 1000 && !Game_play.ballCaught; i++) Host.frames(view, 1);
        assertTrue(Game_play.ballCaught);
    }

    private int best() {
        // The best time is stored as a string under "gamehighscore"; -1 means nothing has been
        // saved yet.
        return Integer.parseInt(main.getPreferences(Context.MODE_PRIVATE).getString("gamehighscore", "-1"));
    }

    @Test
    public void pauseFreezesTheRoundResumeGoesOnAndHomeLeadsToAFreshRound() {
        play();
        Host.playedFor(10);
        // The pause button sits at the top right, at (0.92, 0.03).
        Host.tap(view, 0.92, 0.03);
        assertTrue(Game_play.backBtnclick);
        int y = newest().liney;
        Host.passes(5);
        Host.frames(view, 5);
        // Five seconds of pause and five frames leave the newest row where it was.
        assertEquals(y, newest().liney);
        // Resume sits at (0.5, 0.81); the next frame moves the rows again.
        Host.tap(view, 0.5, 0.81);
        Host.frames(view, 1);
        assertTrue(newest().liney < y);
        // The five paused seconds are left out, so the timer still reads 00:10.
        assertEquals("00:10", Host.texts(view).get(0));

        Game_play.coins = 3;
        // Back during a round opens the same pause dialog, whose Home button sits at (0.5, 0.62).
        Host.back(main);
        assertTrue(Game_play.backBtnclick);
        Host.tap(view, 0.5, 0.62);
        assertTrue(Game_play.isStartPage);
        play();
        assertEquals(0, Game_play.coins);
        assertEquals(1, Game_play.ballist.size());
        // The new round has no coins and a single ball. The ball starts at y 0, and play's one
        // frame adds its speed, so ballY equals speed.
        assertEquals(Game_play.ballist.get(0).speed, Game_play.ballist.get(0).ballY);
    }

    @Test
    public void aRoundEndsWithASquashAndTheSheetRetryStartsAFreshCentredRound() throws Exception {
        int loads = InterstitialAd.loads;
        play();
        Host.tilt(0, 0);
        // A zero reading, then -3 on x, steers the ball toward the right edge, as RoundTest shows.
        Host.tilt(-3, 0);
        untilCaught();
        Host.playedFor(65);
        Game_play.coins = 2;
        // Thirteen frames after the catch the round is still going; the fourteenth ends it and
        // plays the break sound.
        Host.frames(view, 13);
        assertFalse(Game_play.isLevelout);
        assertFalse(Host.sounds().wasResourcePlayed(R.raw.ballbreak));
        Host.frames(view, 1);
        assertTrue(Game_play.isLevelout);
        assertTrue(Host.sounds().wasResourcePlayed(R.raw.ballbreak));
        // Expected texts: the timer and the coin count, then each sheet line twice. The best time
        // is 0 because nothing was saved before.
        assertEquals(List.of("01:05", "2", "TIME : 65    Seconds", "TIME : 65    Seconds", "BEST : 0  Seconds", "BEST : 0  Seconds",
                "COLLECTED : 2 Coins", "COLLECTED : 2 Coins"), Host.texts(view));

        // Tilts again so that the retried round's centred start is shown not to depend on the
        // sensor.
        Host.tilt(-3, 5);
        // Retry at (0.7, 0.89) saves the time of 65 as the best and loads one interstitial.
        Host.tap(view, 0.7, 0.89);
        assertEquals(65, best());
        assertEquals(loads + 1, InterstitialAd.loads);
        Host.frames(view, 1);
        assertFalse(Game_play.isLevelout);
        // Retry puts the ball at half the play area's width, one speed step down from the top.
        assertEquals((int) (Game_play.screenW / 2), Game_play.ballist.get(0).ballX);
        assertEquals(Game_play.ballist.get(0).speed, Game_play.ballist.get(0).ballY);
    }

    @Test
    public void thePauseDialogAndTheSheetActOnWhereTheFingerIsLifted() {
        play();
        Host.tap(view, 0.92, 0.03);
        Host.touch(view, MotionEvent.ACTION_DOWN, 160, (float) (Game_play.screenH * 0.62));
        // The finger goes down on Home but is lifted outside, so the game stays paused.
        Host.touch(view, MotionEvent.ACTION_UP, 160, 20);
        assertTrue(Game_play.backBtnclick);
        assertFalse(Game_play.isStartPage);
        Host.touch(view, MotionEvent.ACTION_DOWN, 160, 20);
        // The finger goes down outside but is lifted on Resume, so play resumes.
        Host.touch(view, MotionEvent.ACTION_UP, 160, (float) (Game_play.screenH * 0.81));
        assertFalse(Game_play.backBtnclick);

        untilCaught();
        // Fifteen frames after the catch is past the fourteen the squash takes, so the sheet is
        // up.
        Host.frames(view, 15);
        Host.touch(view, MotionEvent.ACTION_DOWN, (float) (Game_play.screenW * 0.3), (float) (Game_play.screenH * 0.89));
        // The finger goes down on the sheet's Home button but is lifted outside, so the sheet
        // stays.
        Host.touch(view, MotionEvent.ACTION_UP, 160, 20);
        assertTrue(Game_play.isLevelout);
        // (0.5, 0.89) lies between the sheet's buttons and does nothing.
        Host.tap(view, 0.5, 0.89);
        assertTrue(Game_play.isLevelout);
        Host.tap(view, 0.3, 0.89);
        assertFalse(Game_play.isLevelout);
        assertFalse(Game_play.isPlayOn);
        assertTrue(Game_play.isStartPage);
    }

    @Test
    public void theBestTimeIsKeptAndShownOnTheNextSheetAndInANewActivity() {
        play();
        untilCaught();
        Host.playedFor(40);
        Host.frames(view, 15);
        Host.tap(view, 0.3, 0.89);
        assertTrue(Game_play.isStartPage);
        assertEquals(40, best());
        // The best time of 40 lands both in the preferences and in the static highscore.
        assertEquals(40, MainActivity.highscore);

        play();
        untilCaught();
        Host.playedFor(20);
        Host.frames(view, 15);
        // A 20 second round shows the best of 40 on its sheet, and leaving the sheet keeps 40
        // saved.
        assertTrue(Host.texts(view).contains("BEST : 40  Seconds"));
        Host.tap(view, 0.3, 0.89);
        assertEquals(40, best());

        MainActivity.highscore = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        // A new activity reads the saved best back into highscore when it is set up.
        assertEquals(40, MainActivity.highscore);
    }

    @Test
    public void saveStateKeepsTheHigherTimeAndTheTotalCountsEachMinute() {
        SharedPreferences saved = main.getPreferences(Context.MODE_PRIVATE);
        MainActivity.highscore = 100;
        MainActivity.gplevel = 7;
        Game_play.total_score = 45;
        Game_play.bonusSeconds = 5;
        // This round's time is total_score plus bonusSeconds, 45 + 5 = 50. Against a best of 100
        // it is not written, while the level is written as a string each time.
        main.saveState();
        assertEquals("7", saved.getString("currentLevel", null));
        assertNull(saved.getString("gamehighscore", null));
        MainActivity.highscore = 30;
        main.saveState();
        assertEquals("7", saved.getString("currentLevel", null));
        // Against a best of 30, the round's 50 is written.
        assertEquals("50", saved.getString("gamehighscore", null));

        play();
        Game_play.isLevelout = true;
        for (int minutes = 0; minutes <= 16; minutes++) {
            DrawTime.minutes = minutes;
            DrawTime.total_time = 5;
            Host.frames(view, 1);
            // With the round over, each frame sets total_score to total_time plus 60 per minute
            // while minutes is at most 15, so minute 3 gives 185. At minute 16 it is total_time
            // alone.
            assertEquals(minutes <= 15 ? 5 + 60 * minutes : 5, Game_play.total_score);
        }
    }

    @Test
    public void musicLoopsAndFollowsTheSettingAndVolumeKeysAndRingerModeRuleTheSound() throws Exception {
        assertTrue(MainActivity.mPlayer.isPlaying());
        assertTrue(MainActivity.mPlayer.isLooping());
        Host.tap(view, 0.38, 0.9);
        Host.tap(view, 0.6, 0.43);
        Host.tap(view, 0.38, 0.9);
        // Settings, then the Music row, then Settings again turns the music off. Pausing and
        // resuming the activity does not start it again.
        assertFalse(MainActivity.mPlayer.isPlaying());
        Host.game.pause().resume();
        assertFalse(MainActivity.mPlayer.isPlaying());

        AudioManager audio = main.getSystemService(AudioManager.class);
        int volume = 5;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Volume keys move the music stream by one step each.
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        for (int mode : new int[] {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE}) {
            Game_play.soundoff = false;
            audio.setRingerMode(mode);
            view = Host.view(Robolectric.buildActivity(MainActivity.class).setup().get());
            // A new activity created while the ringer is silent or on vibrate turns the game's
            // sound off.
            assertTrue(Game_play.soundoff);
        }
        Host.sounds().clearPlayed();
        Host.tap(view, 0.5, 0.6);
        untilCaught();
        Host.frames(view, 15);
        // With sound off, a whole round through its squash plays no click, bounce or break sound.
        assertFalse(Host.sounds().wasResourcePlayed(R.raw.click));
        assertFalse(Host.sounds().wasResourcePlayed(R.raw.ballbounce));
        assertFalse(Host.sounds().wasResourcePlayed(R.raw.ballbreak));
    }

    @Test
    public void theRoundTimerAndMusicStopInTheBackgroundAndTheEndSavesAndReleases() {
        play();
        Host.playedFor(10);
        Host.game.pause();
        // Pausing the activity stops the music and the round's clock, so sixty seconds and three
        // frames leave the rows still.
        assertFalse(MainActivity.mPlayer.isPlaying());
        int y = newest().liney;
        Host.frames(view, 1);
        Host.passes(60);
        Host.frames(view, 3);
        assertEquals(y, newest().liney);
        Host.game.resume();
        assertTrue(MainActivity.mPlayer.isPlaying());
        Host.frames(view, 1);
        assertTrue(newest().liney < y);
        // After resume the music plays, the rows move, and the timer still shows only the ten
        // played seconds.
        assertEquals("00:10", Host.texts(view).get(0));

        Game_play.total_score = 12;
        Host.game.pause().stop().destroy();
        // Destroying the activity saves the round's 12 seconds as the best, since nothing was
        // saved before, and releases the music player.
        assertEquals(12, best());
        assertNull(MainActivity.mPlayer);
    }
}
