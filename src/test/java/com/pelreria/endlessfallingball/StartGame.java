package com.pelreria.endlessfallingball;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the game under Robolectric, gives Game_play its surface
 * so that the game's own loop draws, and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenShadow.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        Game_play view = Host.view(Host.launch());
        ScreenShadow.Holder screen = Host.screen(view);
        screen.created();
        for (int i = 0; i < 500 && screen.frame == null; i++) Thread.sleep(20);
        Thread.sleep(300);
        screen.destroyed();
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }
}
