/*
 * Tests the home screen through the running game. Each test starts from a freshly launched
 * activity and taps or presses Back at fractions of the play area through Host. It then checks the
 * shared static flags on Game_play, Start_page and SettingPage, along with pixels and texts taken
 * from a draw on the test thread. The screens keep their state in statics, so the assertions read
 * those fields directly. The colour checks go through at and red, which draw a new frame on each
 * call, so a check always reflects the state after the tap before it.
 */
package com.pelreria.endlessfallingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen, its Settings panel, About and Help pages and the exit dialog. */
public class HomeTest extends Launched {

    /** The colour drawn at fractions of the play area. */
    private int at(double fx, double fy) {
        // Each call draws a whole new frame. The fractions are scaled by the play area's size, so
        // on a 320 by 470 area, (0.5, 0.25) reads pixel (160, 117).
        Bitmap frame = Host.frame(view);
        return frame.getPixel((int) (Game_play.screenW * fx), (int) (Game_play.screenH * fy));
    }

    private static boolean red(int colour) {
        // Counts a colour as red when its red channel exceeds its green by more than 50. For
        // example, red 200 with green 100 passes, while red 120 with green 100 does not. It reads
        // the state of a settings toggle and spots the exit dialog.
        return Color.red(colour) > Color.green(colour) + 50;
    }

    @Test
    public void playStartsARoundWithTheClick() throws Exception {
        // play taps Play and draws one frame, so the round has already taken a step before the
        // positions below are captured.
        play();
        assertTrue(Host.sounds().wasResourcePlayed(R.raw.click));
        assertTrue(Game_play.isPlayOn);
        assertFalse(Game_play.isStartPage);

        Ball ball = Game_play.ballist.get(0);
        int ballY = ball.ballY, barY = Game_play.line.get(0).liney;
        // Drawing this frame advances the round again, so the ball should now be lower and the
        // first bar higher than the values captured just above.
        Bitmap frame = Host.frame(view);
        assertTrue(ball.ballY > ballY);
        assertTrue(Game_play.line.get(0).liney < barY);
        // This is the default theme's play background; RoundTest checks the other theme's colour
        // at the same pixel.
        assertEquals(Color.parseColor("#0b1030"), frame.getPixel(5, 100));
        // Samples the middle of the ball image, offset from ballX and ballY by half the image
        // width on both axes.
        int middle = Image_store.ball.getWidth() / 2;
        assertEquals(Color.parseColor("#ff7043"), frame.getPixel(ball.ballX + middle, ball.ballY + middle));
        // Sets the round start to now, aligned near the start of a second, so the timer, which is
        // the first text drawn, reads 00:00.
        Host.playedFor(0);
        assertEquals("00:00", Host.texts(view).get(0));
    }

    @Test
    public void settingsPanelTogglesEachRowAndShowsItsState() {
        // The Settings button sits at 0.38 across and 0.9 down; the panel's colour then shows in
        // the upper middle of the screen.
        Host.tap(view, 0.38, 0.9);
        assertTrue(Start_page.settingOpen);
        assertEquals(Color.parseColor("#263238"), at(0.5, 0.25));

        // Sound, Music, Control and Theme rows; the toggle's colour tells its state.
        assertFalse(red(at(0.585, 0.34)));
        // The rows are hit at 0.33, 0.43, 0.53 and 0.63 of the height. Each row's toggle colour is
        // sampled at 0.585 across, just below the point where the row is tapped.
        Host.tap(view, 0.6, 0.33);
        assertTrue(Game_play.soundoff);
        assertTrue(red(at(0.585, 0.34)));
        Host.tap(view, 0.6, 0.43);
        assertTrue(Game_play.musicOff);
        // The Music row stops and restarts the shared MediaPlayer, not just the flag.
        assertFalse(MainActivity.mPlayer.isPlaying());
        Host.tap(view, 0.6, 0.43);
        assertFalse(Game_play.musicOff);
        assertTrue(MainActivity.mPlayer.isPlaying());
        // The Control toggle is checked only for a change of colour, not for red.
        int tilt = at(0.585, 0.54);
        Host.tap(view, 0.6, 0.53);
        assertTrue(SettingPage.isControl);
        assertTrue(at(0.585, 0.54) != tilt);
        Host.tap(view, 0.6, 0.63);
        assertTrue(SettingPage.isTheme);

        // Play does not start while the panel is open; Settings and Back close it.
        Host.tap(view, 0.4, 0.6);
        // Play's area is ignored while the panel is open.
        assertFalse(Game_play.isPlayOn);
        Host.tap(view, 0.38, 0.9);
        assertFalse(Start_page.settingOpen);
        // With the panel closed, the home background shows again at the same pixel; it matches the
        // colour LaunchTest reads at the top left.
        assertEquals(Color.parseColor("#102a43"), at(0.5, 0.25));
        // Reopens the panel so that Back, rather than the Settings button, closes it.
        Host.tap(view, 0.38, 0.9);
        Host.back(main);
        assertFalse(Start_page.settingOpen);
        assertFalse(Game_play.settingpage);
    }

    @Test
    public void aboutAndHelpShowTheirLinesIgnoreHomeTouchesAndBackReturns() {
        Host.tap(view, 0.62, 0.9);
        // The page is expected to draw the title and then each piece of abouttext between '9'
        // characters, in order.
        List<String> about = new ArrayList<>(List.of(main.getString(R.string.about)));
        about.addAll(Arrays.asList(main.getString(R.string.abouttext).split("9")));
        assertEquals(6, about.size() - 1);
        assertEquals(about, Host.texts(view));
        // Help's button and Play's area are both ignored while About is open.
        Host.tap(view, 0.86, 0.9);
        Host.tap(view, 0.5, 0.6);
        assertFalse(Game_play.isPlayOn);
        assertFalse(Start_page.helpPage);
        Host.back(main);
        assertFalse(Start_page.aboutPage);
        // Once Back has closed About, the home frame draws no text at all.
        assertEquals(List.of(), Host.texts(view));

        Host.tap(view, 0.86, 0.9);
        List<String> help = Host.texts(view);
        assertEquals(main.getString(R.string.Help), help.get(0));
        // The Help page draws its title plus twelve lines, and the pause line comes last.
        assertEquals(12, help.size() - 1);
        assertEquals("Pause: button at top right", help.get(12));
        Host.back(main);
        assertFalse(Start_page.helpPage);
        // Once Help is closed, Play starts a round again, so home touches are back on.
        Host.tap(view, 0.5, 0.6);
        assertTrue(Game_play.isPlayOn);
    }

    @Test
    public void backShowsTheExitDialogNoStaysHomeAndRateOpensTheStorePage() {
        // Back on the home screen opens the exit dialog, whose red element sits at 0.75 of the
        // height.
        Host.back(main);
        assertTrue(Game_play.isoutpage);
        assertTrue(red(at(0.5, 0.75)));
        // Inside the dialog, Play's spot (0.5, 0.6) is the rate button, so this tap starts no
        // round.
        Host.tap(view, 0.5, 0.6);
        assertFalse(Game_play.isPlayOn);
        // The red element is the No button: it closes the dialog and leaves the home screen
        // showing.
        Host.tap(view, 0.5, 0.75);
        assertFalse(Game_play.isoutpage);
        assertTrue(Game_play.isStartPage);

        Host.back(main);
        Host.tap(view, 0.5, 0.6);
        // The rate tap starts a view intent for this package's store page, and the dialog stays
        // open afterwards.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelreria.endlessfallingball", rate.getDataString());
        assertTrue(Game_play.isoutpage);
    }

    @Test
    public void theReleaseDecidesTheHomeButtonAndSoundOffSilencesIt() throws Exception {
        // Pressed on Play, released outside every area: nothing.
        Host.touch(view, MotionEvent.ACTION_DOWN, 160, 260);
        // The finger goes down at (160, 260), inside Play's area, and is lifted at y 20, outside
        // every area, so nothing happens.
        Host.touch(view, MotionEvent.ACTION_UP, 160, 20);
        assertFalse(Game_play.isPlayOn);
        // The unused area at the far left does nothing.
        Host.tap(view, 0.1, 0.9);
        assertTrue(Game_play.isStartPage);
        // The click sound plays only for a hit, so this miss plays none.
        assertFalse(Host.sounds().wasResourcePlayed(R.raw.click));
        // Pressed elsewhere, released on Settings: the release wins.
        Host.touch(view, MotionEvent.ACTION_DOWN, 160, 20);
        // Only the release point counts: the finger goes down outside any button but is lifted on
        // Settings, and the panel opens.
        Host.touch(view, MotionEvent.ACTION_UP, (float) (Game_play.screenW * 0.38), (float) (Game_play.screenH * 0.9));
        assertTrue(Start_page.settingOpen);
        // With the panel open, the Control row wins over Play where they overlap.
        Host.tap(view, 0.6, 0.53);
        assertTrue(SettingPage.isControl);
        assertFalse(Game_play.isPlayOn);
        // Turns sound off. clearPlayed then drops the earlier clicks, so the last check sees only
        // the Play tap, which must make no sound.
        Host.tap(view, 0.6, 0.33);
        Host.sounds().clearPlayed();
        Host.tap(view, 0.38, 0.9);
        Host.tap(view, 0.5, 0.6);
        assertTrue(Game_play.isPlayOn);
        assertFalse(Host.sounds().wasResourcePlayed(R.raw.click));
    }

    @Test
    public void backInEachHomeStateAndDuringARound() {
        Host.tap(view, 0.62, 0.9);
        Host.back(main);
        // Back from About returns home with home touches on and no exit dialog.
        assertTrue(Start_page.homeTouch);
        assertFalse(Game_play.isoutpage);
        Host.tap(view, 0.86, 0.9);
        Host.back(main);
        assertFalse(Start_page.helpPage);
        assertFalse(Game_play.isoutpage);
        // Back on the plain home screen opens the exit dialog, and the tap below closes it with
        // No.
        Host.back(main);
        assertTrue(Game_play.isoutpage);
        Host.tap(view, 0.5, 0.75);

        Host.tap(view, 0.5, 0.6);
        Host.back(main);
        // During a round, Back opens the pause dialog.
        assertTrue(Game_play.backBtnclick);
        Game_play.backBtnclick = false;
        // Once the round is over, Back no longer opens the pause dialog.
        Game_play.isLevelout = true;
        Host.back(main);
        assertFalse(Game_play.backBtnclick);
    }
}
