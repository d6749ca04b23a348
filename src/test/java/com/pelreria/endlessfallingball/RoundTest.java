/*
 * Plays rounds frame by frame with Host.frames and checks how they move. The ball falls by its
 * speed until it lands, then rides the rising bars. New rows appear below the screen with images
 * picked by phase, and tilt or swipe steers the ball within the screen. Each pickup kind changes
 * the round in its own way, and the timer and the theme shape what is drawn. Private frame
 * counters in Game_play are set by reflection to jump to later phases.
 */
package com.pelreria.endlessfallingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** A round: the falling ball, the rising bars, steering, pickups, the timer and the theme. */
public class RoundTest extends Launched {
    /**
     * The round's first ball, kept by play so that tests can follow its position.
     */
    Ball ball;

    @Override
    void play() {
        super.play();
        ball = Game_play.ballist.get(0);
    }

    /** A pickup where the ball is, taken in the next frame. */
    private void pickup(int index) {
        // Placing the pickup at the top left of the ball's rect makes the next frame collect it.
        // The tests below show what each index does: 0 adds five seconds, 3 a coin, 1 faster rows,
        // and 2 a stop.
        Game_play.power.add(new Power(index, ball.rect.left, ball.rect.top, 0));
        Host.frames(view, 1);
    }

    @Test
    public void theBallFallsLandsWithABounceAndRidesTheRisingBars() throws Exception {
        play();
        int speed = ball.speed, y = ball.ballY;
        Host.frames(view, 1);
        // Each frame moves a falling ball down by its speed.
        assertEquals(y + speed, ball.ballY);
        assertFalse(Host.sounds().wasResourcePlayed(R.raw.ballbounce));
        // Draws up to 100 frames until the bounce sound marks the landing.
        for (int i = 0; i < 100 && !Host.sounds().wasResourcePlayed(R.raw.ballbounce); i++) Host.frames(view, 1);
        assertTrue(Host.sounds().wasResourcePlayed(R.raw.ballbounce));
        y = ball.ballY;
        Host.frames(view, 3);
        // Riding a bar, the ball rises by (int) (screenH * 0.00625) a frame; on a height of 470
        // that is 2, or 6 over three frames.
        assertEquals(3 * (int) (Game_play.screenH * 0.00625), y - ball.ballY);
    }

    @Test
    public void rowsSpawnBelowTheScreenOnceTheNewestRisesAbove91PercentInThreePhases() throws Exception {
        play();
        Field frameCount = Game_play.class.getDeclaredField("frameCount"), frameHundreds = Game_play.class.getDeclaredField("frameHundreds");
        frameCount.setAccessible(true);
        frameHundreds.setAccessible(true);
        List<List<Bitmap>> phases = List.of(
                List.of(Image_store.small, Image_store.medium, Image_store.large, Image_store.xlarge, Image_store.mxlarge),
                List.of(Image_store.small1, Image_store.medium1, Image_store.large1, Image_store.xlarge1, Image_store.mxlarge1),
                List.of(Image_store.small2, Image_store.medium2, Image_store.large2, Image_store.xlarge2, Image_store.mxlarge2),
                List.of(Image_store.small, Image_store.medium, Image_store.large, Image_store.xlarge, Image_store.mxlarge));
        // Frame counts that start the later phases, with frameHundreds kept at count / 100. The
        // fourth phase goes back to the first set of images.
        int[] frames = {0, 2099, 4299, 6099};
        for (int phase = 0; phase < 4; phase++) {
            if (phase > 0) {
                frameCount.setInt(view, frames[phase]);
                frameHundreds.setInt(view, frames[phase] / 100);
            }
            int rows = Game_play.line.size();
            while (Game_play.line.size() == rows) {
                Line before = newest();
                // Until a row is added, the newest row is still below 91 percent of the height
                // less its own speed.
                assertTrue(before.liney > Game_play.screenH * 0.91 - before.linespeedy);
                Host.frames(view, 1);
            }
            assertTrue(newest().liney > Game_play.screenH);
            assertTrue(phases.get(phase).contains(newest().img));
        }
    }

    @Test
    public void aRowPastTheTopIsDroppedAndTheRowAfterItKeepsRising() {
        play();
        Game_play.line.clear();
        // The first row is a full screen height above the top and is dropped. The two rows at 500
        // then rise one step, to 498 on a height of 470, and stay level with each other.
        Game_play.line.add(new Line(0, 0, (int) -Game_play.screenH, 0, Image_store.large));
        Game_play.line.add(new Line(0, 0, 500, 0, Image_store.large));
        Game_play.line.add(new Line(0, 100, 500, 0, Image_store.large));
        Host.frames(view, 1);
        assertEquals(500 - (int) (Game_play.screenH * 0.00625), Game_play.line.get(0).liney);
        assertEquals(Game_play.line.get(0).liney, Game_play.line.get(1).liney);
    }

    @Test
    public void aReleaseDuringPlayWaitsForTheLoopsFrameToEnd() throws Exception {
        play();
        CountDownLatch held = new CountDownLatch(1);
        int[] seen = new int[2];
        Thread loop = new Thread(() -> {
            // Holds the holder's lock, as the drawing loop does, for 300 ms. The tap's release has
            // to wait, so the row does not move while the lock is held.
            synchronized (view.getHolder()) {
                held.countDown();
                seen[0] = Game_play.line.get(0).liney;
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                seen[1] = Game_play.line.get(0).liney;
            }
        });
        loop.start();
        held.await();
        Host.tap(view, 0.5, 0.5);
        loop.join();
        assertEquals(seen[0], seen[1]);
    }

    @Test
    public void tiltMovesTheBallToTheTiltedSideUpToTheEdges() {
        play();
        Host.tilt(0, 0);
        Host.tilt(-3, 0);
        int x = ball.ballX;
        Host.frames(view, 1);
        // Each frame moves the ball by Facter.w_f(20) toward the tilted side. Negative x goes
        // right, and the ball stops with its right side on the edge.
        assertEquals(x + (int) Facter.w_f(20), ball.ballX);
        Host.frames(view, 20);
        assertEquals((int) (Game_play.screenW - Image_store.ball.getWidth()), ball.ballX);
        // A positive x reading sends the ball left until ballX is 0.
        Host.tilt(2, 0);
        Host.frames(view, 30);
        assertEquals(0, ball.ballX);
    }

    @Test
    public void swipeMovesTheBallTheWayOfTheLastDragUpToTheEdges() {
        Host.tap(view, 0.38, 0.9);
        // Turns on the Control row, so the ball follows drags instead of tilt.
        Host.tap(view, 0.6, 0.53);
        Host.tap(view, 0.38, 0.9);
        play();
        Host.touch(view, MotionEvent.ACTION_DOWN, 100, 200);
        // A drag 50 pixels to the right moves the ball right by the same step per frame as tilt.
        Host.touch(view, MotionEvent.ACTION_MOVE, 150, 200);
        int x = ball.ballX;
        Host.frames(view, 1);
        assertEquals(x + (int) Facter.w_f(20), ball.ballX);
        Host.frames(view, 20);
        assertEquals((int) (Game_play.screenW - Image_store.ball.getWidth()), ball.ballX);
        // A later drag to the left, from 150 to 60, reverses the direction.
        Host.touch(view, MotionEvent.ACTION_MOVE, 60, 200);
        Host.frames(view, 30);
        assertEquals(0, ball.ballX);
    }

    @Test
    public void eachPickupDoesItsOwnThing() throws Exception {
        play();
        pickup(0);
        assertTrue(Host.sounds().wasResourcePlayed(R.raw.yelo));
        assertTrue(Host.texts(view).contains("5+"));
        Host.frames(view, 49);
        Host.playedFor(0);
        // After 50 frames the "5+" label is gone. The timer shows 00:05 with zero seconds played,
        // so the pickup's five seconds stay on it.
        assertEquals(List.of("00:05", "0"), Host.texts(view));

        pickup(3);
        Host.playedFor(0);
        // Pickup 3 adds one to the coin count, which is the second text drawn.
        assertEquals(List.of("00:05", "1"), Host.texts(view));

        pickup(1);
        assertTrue(Host.texts(view).contains("Fast"));
        Host.frames(view, 49);
        int y = newest().liney;
        Host.frames(view, 1);
        // Fifty frames after Fast, the rows rise about one pixel more per frame than the normal
        // step.
        assertEquals(Game_play.screenH * 0.00625 + 1, y - newest().liney, 1);

        Host.playedFor(0);
        pickup(2);
        y = newest().liney;
        Host.passes(3);
        Host.frames(view, 26);
        // Pickup 2 holds the rows still through three seconds and 26 frames, and they move again
        // two frames later.
        assertEquals(y, newest().liney);
        Host.frames(view, 2);
        assertTrue(newest().liney < y);
        // The timer shows only the earlier five bonus seconds; the stopped seconds are left out.
        assertEquals("00:05", Host.texts(view).get(0));
    }

    @Test
    public void theTimerShowsPlayTimeAndLeavesOutPausesAfterAStop() {
        play();
        Host.playedFor(65);
        assertEquals(List.of("01:05", "0"), Host.texts(view));
        // 3725 seconds is one hour, two minutes and five seconds, so the text shows 02:05 and the
        // hours go to DrawTime.hour.
        Host.playedFor(3725);
        assertEquals("02:05", Host.texts(view).get(0));
        assertEquals(1, DrawTime.hour);

        Host.playedFor(10);
        pickup(2);
        Host.frames(view, 30);
        Host.tap(view, 0.92, 0.03);
        Host.passes(3);
        Host.tap(view, 0.5, 0.81);
        // Neither the stop nor the three paused seconds count, so the timer stays at the ten
        // played.
        assertEquals("00:10", Host.texts(view).get(0));
    }

    @Test
    public void theThemePicksThePlayBackground() {
        play();
        assertEquals(Color.parseColor("#0b1030"), Host.frame(view).getPixel(5, 100));
        Host.tap(view, 0.92, 0.03);
        Host.tap(view, 0.5, 0.62);
        Host.tap(view, 0.38, 0.9);
        Host.tap(view, 0.6, 0.63);
        Host.tap(view, 0.38, 0.9);
        play();
        // Pause, Home, Settings, the Theme row, and Settings again switch the theme, and the next
        // round draws the other background.
        assertEquals(Color.parseColor("#3a1038"), Host.frame(view).getPixel(5, 100));
    }
}
