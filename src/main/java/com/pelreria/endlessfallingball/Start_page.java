/*
 * Draws the game's home screen and its about and help pages onto a Canvas, and turns touches on
 * the home screen into changes of shared static game flags. On each frame, homepagedraw picks one
 * page from aboutPage and helpPage; the home page draws a stretched background and a pulsing play
 * button. On every event, hometouch rebuilds the button rectangles from screen fractions. It notes
 * the pressed button on ACTION_DOWN, then acts on where the finger lifts on ACTION_UP: starting
 * play, toggling settings, or opening about or help. Game_play supplies the screen size and
 * context, and Image_store supplies the bitmaps.
 */
package com.pelreria.endlessfallingball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Random;

public class Start_page
{	
	/**
	 * Hit areas in screen pixels, null until the first hometouch call creates them.
	 */
	static Rect help,moreapp,play,setting, about;
	private int down_x, down_y;
	int up_x, up_y;
	/**
	 * homeTouch gates all home-screen touch handling and starts true; opening about or help sets
	 * it false.
	 */
	static boolean settingOpen, aboutPage, helpPage,homeTouch =true;
	/**
	 * Press flags set on ACTION_DOWN and cleared on ACTION_UP; the action taken on release does
	 * not read them.
	 */
	boolean isPBtnclick =false, isMBtnClick = false, isABtnClick = false, isHBtnClick = false, isSettBtnClick = false;
	boolean ismoreappbtn = false;
	Paint wspp = new Paint();
	Paint paint = new Paint(), paint1 = new Paint(), paint2 = new Paint();
	Random r = new Random();
	public static int countply;
	/**
	 * Pulse offset for the play button; up starts false, so the first frame moves the offset to
	 * -1.
	 */
	private int counterplay = 0;
	private boolean up, isPlayBtnPressed;
	static Paint pp = new Paint();

	public void homepagedraw(Canvas canvas)
	{
		if (aboutPage)
		{
			drawabout(canvas);

		} else if (helpPage)
		{
			drawhelp(canvas);

		} else
		{
			// The background is stretched from the top-left corner to full width and to a height
			// of screenH plus advHeight minus Facter.h_f(15).
			imageDraw(0, 0, Game_play.screenW, (Game_play.screenH + Game_play.advHeight-Facter.h_f(15)) , canvas, Image_store.startbg);
			play(canvas);

			// Game_play.settingpage is copied from settingOpen on every home-screen frame.
			if (settingOpen)
			{
				Game_play.settingpage = true;

			} else if (!settingOpen)
			{
				Game_play.settingpage = false;

			}
		}
	}

	private void drawabout(Canvas c)
	{
		paint.setStyle(Paint.Style.FILL);	
		paint.setTextSize(Game_play.screenH / 15.0F);
		paint.setAntiAlias(true);
		paint.setColor(Game_play.ctx.getResources().getColor(R.color.yellow));
		wspp.setTypeface(MainActivity.levelCompletetext);
		wspp.setAntiAlias(true);
		wspp.setSubpixelText(true);

		c.drawBitmap(Image_store.GameBg1, 0, 0, MainActivity.clear);
		
		
		c.drawText(Game_play.ctx.getString(R.string.about), (int) (Game_play.screenW * .5 - paint.measureText(Game_play.ctx.getString(R.string.about)) * 0.5),
				(float) (Game_play.screenH * .14), paint);

		Paint paint1 = new Paint();
		paint1.setStyle(Paint.Style.FILL);		
		paint1.setTextSize(Game_play.screenH / 24.0F);

		paint1.setAntiAlias(true);
		paint1.setColor(Game_play.ctx.getResources().getColor(R.color.yellow));

		String[] array;
		// The about string is split into lines at each '9' character, so a '9' never appears in
		// the drawn text.
		array = Game_play.ctx.getString(R.string.abouttext).split("9");
		// Each line's y is its running height times 1.2, so the gap is scaled too: with H 1000 and
		// W 600, the first line sits at (290+60)*1.2 = 420, and a 40 px line height puts the next
		// at 390*1.2 = 468.
		float height = (float) (Game_play.screenH * .29 + Game_play.screenW * 0.1);
		
		c.drawText(array[0],
				(int) (Game_play.screenW * 0.5 - paint1.measureText(array[0]) * 0.5), (float) (height * 1.2),  paint1);
		
		// Starts at 1 because the first line was drawn above.
		for (int i = 1; i < array.length; i++)
		{
			height = height + (-paint1.ascent() + paint1.descent());

			c.drawText(array[i], (int) (Game_play.screenW * 0.5 - paint1.measureText(array[i]) * 0.5), (float) (height * 1.2),  paint1);

		}

	}

	private void drawhelp(Canvas c)
	{
		Paint paint = new Paint();
		Paint overlay_paint = new Paint();

		overlay_paint.setColor(Color.BLACK);
		overlay_paint.setAlpha(220);
		paint.setStyle(Paint.Style.FILL);		
		paint.setTextSize(Game_play.screenH / 12.0F);
		paint.setAntiAlias(true);
		wspp.setTypeface(MainActivity.levelCompletetext);
		wspp.setAntiAlias(true);
		wspp.setSubpixelText(true);

		c.drawBitmap(Image_store.GameBg1, 0, 0, MainActivity.clear);
		paint.setColor(Game_play.ctx.getResources().getColor(R.color.yellow));
		c.drawText(Game_play.ctx.getString(R.string.Help), (int) (Game_play.screenW * .5 - paint.measureText(Game_play.ctx.getString(R.string.Help)) * 0.5),
				(float) (Game_play.screenH * .13), paint);

		Paint paint1 = new Paint();
		paint1.setStyle(Paint.Style.FILL);

		paint1.setTextSize(Game_play.screenW / 16.0F);

		paint1.setAntiAlias(true);
		paint1.setColor(Game_play.ctx.getResources().getColor(R.color.yellow));

		String[] array;
		array = Game_play.ctx.getString(R.string.helptext).split("9");
		// Line height is added before each draw, so the first help line's baseline sits one line
		// below 20% of the screen height; all lines are left-aligned at 5% of the width.
		float height = (float) (Game_play.screenH * .2);

		for (int i = 0; i < array.length; i++)
		{
			height = height + (-paint1.ascent() + paint1.descent());

			c.drawText(array[i], (int) (Game_play.screenW * 0.05), height,  paint1);

		}

	}
	public boolean hometouch(MotionEvent event)
	{

		// Rectangles are rebuilt from the current screen size on every event: play spans 37–63% of
		// the width and 51–69% of the height, and the four bottom buttons span 85–98% of the
		// height.
		play = new Rect((int) (Game_play.screenW * 0.370f), (int) (Game_play.screenH * .510), (int) (Game_play.screenW * .630f), (int) (Game_play.screenH * .690));

		moreapp = new Rect((int) (Game_play.screenW * 0.040f), (int) (Game_play.screenH * .850f), (int) (Game_play.screenW * .240f), (int) (Game_play.screenH * .980));

		setting = new Rect((int) (Game_play.screenW * 0.290f), (int) (Game_play.screenH * .850f), (int) (Game_play.screenW * .480f), (int) (Game_play.screenH * .980));

		about = new Rect((int) (Game_play.screenW * 0.530f), (int) (Game_play.screenH * .850f), (int) (Game_play.screenW * .730f), (int) (Game_play.screenH * .980));

		help = new Rect((int) (Game_play.screenW * 0.760f), (int) (Game_play.screenH * .850f), (int) (Game_play.screenW * .960f), (int) (Game_play.screenH * .980));
		
		if(homeTouch)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{

				down_x = (int) event.getX();
				down_y = (int) event.getY();

				// Only the first matching rectangle is flagged.
				if (play.contains(down_x, down_y))
				{
					isPlayBtnPressed = true;
				} else if (moreapp.contains(down_x, down_y))
				{
					ismoreappbtn = true;

				} else if (setting.contains(down_x, down_y))
				{
					isSettBtnClick = true;
				} else if (about.contains(down_x, down_y))
				{
					isABtnClick = true;
				} else if (help.contains(down_x, down_y))
				{
					isHBtnClick = true;
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				up_x = (int) event.getX();
				up_y = (int) event.getY();
	
				// The else-if chain clears only the first flag that is set.
				if (isPlayBtnPressed)
				{
					isPlayBtnPressed = false;
	
				} else if (ismoreappbtn)
				{
					ismoreappbtn = false;
				} else if (isSettBtnClick)
				{
					isSettBtnClick = false;
				} else if (isABtnClick)
				{
					isABtnClick = false;
				} else if (isHBtnClick)
				{
					isHBtnClick = false;
				}
	
				// The action depends only on where the finger lifts, not where it went down; play
				// is ignored while settings are open.
				if (play.contains(up_x, up_y) && !settingOpen)
				{				
					// Play the click sound unless sound is off
					if (!Game_play.soundoff)
					{
						Game_sound.playSound(0);
						Game_sound.stopSound(0);
					}
	
					Game_play.isStartPage = false;
					Game_play.resetLevel = true;
					Game_play.isPlayOn = true;
					Game_play.settingpage = false;
	
				} else if (moreapp.contains(up_x, up_y))
				{
	
				} else if (setting.contains(up_x, up_y)) // setting
				{
					if (settingOpen)
					{
						settingOpen = false;
	
					} else
					{
						settingOpen = true;
					}				
					
					if (!Game_play.soundoff)
					{
						Game_sound.playSound(0);
						Game_sound.stopSound(0);						
					}
				} else if (about.contains(up_x, up_y)) // about
				{
					if (!Game_play.soundoff)
					{
						Game_sound.playSound(0);
						Game_sound.stopSound(0);
					}
	
					// This page replaces the home page in homepagedraw and turns off home touches,
					// so the buttons stop responding until homeTouch is true again.
					aboutPage = true;
					homeTouch = false;
					Game_play.settingpage = false;
					settingOpen = false;
	
				} else if (help.contains(up_x, up_y)) // help
				{
					if (!Game_play.soundoff)
					{
						Game_sound.playSound(0);
						Game_sound.stopSound(0);
					}
	
					helpPage = true;
					homeTouch = false;
					Game_play.settingpage = false;
					settingOpen = false;
	
				}			
			}
		}

		// Always reports the event as handled.
		return true;
	}

	private void play(Canvas c)
	{

		// counterplay rises to k+1 and falls to -1, where k is (int)(screenW*0.0128333); flipping
		// from up to down also steps down in that same call. For screenW 720, k is 9, so the
		// offset swings between -1 and 10.
		if (up)
		{
			if (counterplay <= (int) (Game_play.screenW * 0.0128333))
			{
				counterplay++;

			} else
			{

				up = false;
			}
		}

		if (!up)
		{
			if (counterplay >= 0)
			{
				counterplay--;

			} else
			{
				up = true;
			}
		}

		// All four edges move inward by k plus counterplay, so the box shrinks and grows around a
		// fixed center; its height also uses the bitmap width, which makes it square. With k 9 and
		// a 100 px wide bitmap, the side runs from 82 at offset 0 down to 62 at offset 10.
		c.drawBitmap(Image_store.ply, new Rect(0, 0, Image_store.ply.getWidth(), Image_store.ply.getHeight()), new Rect((int) ((Game_play.screenW * 0.440)
				+ (int) (Game_play.screenW * 0.0128333) + counterplay), (int) ((Game_play.screenH * 0.560) + counterplay
				+ (int) (Game_play.screenW * 0.0128333)), (int) (Game_play.screenW * 0.440) - (int) (Game_play.screenW * 0.0128333)
				+ Image_store.ply.getWidth() - counterplay, (int) (Game_play.screenH * 0.560) + Image_store.ply.getWidth()
				- (int) (Game_play.screenW * 0.0128333) - counterplay),MainActivity.clear);

	}

	public static void imageDraw(float left, float top, float right, float bottom, Canvas c, Bitmap sprite)
	{
		// pp is one static Paint shared by every caller.
		pp.setAntiAlias(true);
		pp.setFilterBitmap(true);
		// right and bottom are edges, not a width and height. The whole sprite is
		// scaled into that box with filtering.
		c.drawBitmap(sprite, new Rect(0, 0, sprite.getWidth(), sprite.getHeight()), new Rect((int) left, (int) top , (int) right, (int) bottom), pp);

	}
}
