/*
 * Checks a cold start from end to end. The launcher activity loads the game and opens
 * MainActivity, whose images are scaled to the display and whose ad view sits right below the play
 * area. The game's own drawing thread paints the home screen. Unlike the tests built on Launched,
 * it calls Host.reset and Host.launch itself.
 */
package com.pelreria.endlessfallingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ScreenShadow supplies the holder that Host.loopFrame casts the view's holder to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenShadow.class)
public class LaunchTest {
    @Before
    public void fresh() {
        // Clears the statics a previous test in the same process may have left set.
        Host.reset();
    }

    @Test
    public void splashLoadsTheGameAndTheLoopDrawsTheHomeScreen() throws Exception {
        MainActivity main = Host.launch();

        // Image_store scaled every image from the 480x800 reference to this 320x470 display.
        assertEquals(26, Image_store.ball.getWidth());
        assertEquals(320, Image_store.startbg.getWidth());
        assertEquals(470, Image_store.startbg.getHeight());
        assertEquals(50, Image_store.ply.getHeight());
        assertNotNull(Host.sounds());

        Game_play view = Host.view(main);
        assertEquals(470, view.getHeight());
        AdView ad = main.findViewById(R.id.adView);
        // The ad's top sits at the play area's height, within one pixel, since screenH may be
        // fractional.
        assertEquals(Game_play.screenH, ad.getTop(), 1);
        // A non-null request shows that an ad load was asked for during setup.
        assertNotNull(ad.request);

        Bitmap frame = Host.loopFrame(view);
        // The PLAY placeholder (green) where Start_page draws it, on the home image.
        int play = frame.getPixel((int) (Game_play.screenW * 0.5), (int) (Game_play.screenH * 0.6));
        // Green here means its green channel exceeds its red by more than 50, the opposite of
        // HomeTest's red check.
        assertTrue(Color.green(play) > Color.red(play) + 50);
        // The home background shows at the top left corner of the frame.
        assertEquals(Color.parseColor("#102a43"), frame.getPixel(10, 10));
    }
}
