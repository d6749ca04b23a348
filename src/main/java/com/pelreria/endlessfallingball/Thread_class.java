package com.pelreria.endlessfallingball;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Game loop: locks the canvas, lets the game draw, then sleeps off the rest of the frame, for at
 * most about 30 frames per second.
 */
class Thread_class extends Thread 
{
	// desired fps
	private final static int MAX_FPS = 30;
	// flag to hold game state
	public volatile boolean running;
	/**
	 * The surface this thread (and its Game_play object) will use to draw onto.
	 */
	private SurfaceHolder surfaceHolder;
	/**
	 * The number of milliseconds that should elapse between consecutive frame
	 * renderings.
	 */
	private final static int FRAME_PERIOD = 1000 / MAX_FPS;
	/**
	 * The drawing/game engine.
	 */
	private Game_play game;

	/**
	 * This thread's sole constructor.
	 * 
	 * @param surfaceHolder
	 *            surface the game will draw onto.
	 * @param game
	 *            the game engine.
	 */
	public Thread_class(SurfaceHolder surfaceHolder, Game_play game) {
		this.surfaceHolder = surfaceHolder;
		this.game = game;
		// The holder is also published statically so Game_play can reach it.
		Game_play.mSurfaceHolder=surfaceHolder;
	}

/**
 * Sets the game loop (this thread's) running state flag.
 * 
 * @param b
 *            whether this thread's loop should be running/active.
 */
public void setRunning(boolean b)
{
	this.running=b;
}

/**
 * Return the current surface this thread is sending its rendering to.
 * 
 * @return the SurfaceHolder this thread was configured to use.
 */
public SurfaceHolder getSurfaceHolder()
{
	return this.surfaceHolder;
}

@Override
public void run()
{
	long beginTime; // time frame started.
	long timeDiff; // time this frame took to render.
	int sleepTime; // ms to sleep

	Canvas theCanvas;

	// running is checked once per frame, so clearing it stops the loop after the current frame.
	while (running)
	{
		// init.
		theCanvas = null;

		try
		{
			theCanvas = this.surfaceHolder.lockCanvas();

			synchronized (surfaceHolder)
			{
				beginTime = System.currentTimeMillis();
				this.game.onDraw(theCanvas);

				timeDiff = System.currentTimeMillis() - beginTime;
				// FRAME_PERIOD is 1000 / 30 = 33 ms by integer division. A 10 ms frame sleeps 23
				// ms; a frame of 33 ms or more does not sleep.
				sleepTime = (int) (Thread_class.FRAME_PERIOD - timeDiff);

				if (sleepTime > 0)
				{
					try
					{
						// The sleep runs while the surfaceHolder lock is held and before the
						// canvas is posted, so the frame appears only after the sleep.
						Thread.sleep(sleepTime);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			// do this in a finally so that if an exception is thrown during the
			// above, we don't leave the Surface in an inconsistent state
			if (theCanvas != null)
				surfaceHolder.unlockCanvasAndPost(theCanvas);
		}
	}
}
}
