package com.pelreria.endlessfallingball;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tests that start from the game as the start command starts it, with fresh shared statics. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenShadow.class)
abstract class Launched {
    MainActivity main;
    Game_play view;

    @Before
    public void start() throws Exception {
        Host.reset();
        main = Host.launch();
        view = Host.view(main);
    }

    /** Play tapped on the home screen, and the round's first frame. */
    void play() {
        Host.tap(view, 0.5, 0.6);
        Host.frames(view, 1);
    }

    /** The newest row of bars. */
    Line newest() {
        return Game_play.line.get(Game_play.line.size() - 1);
    }
}
