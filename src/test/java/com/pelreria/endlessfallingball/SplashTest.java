/*
 * Robolectric tests of the Splash activity that drive its main-looper timing and its Back-key exit
 * dialog. Each test builds Splash while holding the Game_sound class lock, so Splash's loader
 * thread stays blocked during the assertions. heldLoader finds that blocked thread so the test can
 * join it once the lock is released. Host.reset() runs before every test.
 */
package com.pelreria.endlessfallingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void fresh() {
        Host.reset();
    }

    /**
     * Presses Back, checks the exit dialog's message, clicks the given button, then idles the main
     * looper so the click's handlers have run before the caller asserts.
     */
    private static void answer(Splash splash, int button) {
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to Exit? ", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Finds Splash's loader thread, held at Game_sound's lock (held by the caller) after the images. */
    private static Thread heldLoader() throws InterruptedException {
        // Polls up to 3000 times at 10 ms, about 30 seconds, for a BLOCKED thread whose stack
        // mentions Image_store.
        for (int i = 0; i < 3000; i++) {
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t.getState() == Thread.State.BLOCKED && Arrays.toString(t.getStackTrace()).contains("Image_store")) return t;
            Thread.sleep(10);
        }
        throw new AssertionError("no loader");
    }

    @Test
    public void dotsCycleAndASplashStillOpenClosesAfterSixtySeconds() throws Exception {
        Thread loader;
        // While this lock is held the loader cannot go on, so only main-looper time changes
        // Splash's state.
        synchronized (Game_sound.class) {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            loader = heldLoader();
            TextView dots = splash.findViewById(R.id.tv_counter);
            StringBuilder seen = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                seen.append(dots.getText()).append(' ');
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            }
            // Four reads 400 ms apart: one, two and three dots, then back to one.
            assertEquals(". .. ... . ", seen.toString());
            assertFalse(splash.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertTrue(splash.isFinishing());
        }
        // The join comes after the synchronized block, because the loader needs the lock to
        // finish.
        loader.join();
    }

    @Test
    public void backAsksToExitNoStaysAndYesOpensNoGame() throws Exception {
        Thread loader;
        synchronized (Game_sound.class) {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            loader = heldLoader();
            answer(splash, DialogInterface.BUTTON_NEUTRAL);
            assertFalse(splash.isFinishing());
            answer(splash, DialogInterface.BUTTON_POSITIVE);
            assertTrue(splash.isFinishing());
        }
        loader.join();
        // Checked only after the loader has run to its end, so any activity it started would show
        // up here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
