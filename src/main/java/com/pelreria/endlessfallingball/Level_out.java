/*
 * Draws the end-of-run dialog with the time, best time and coin count, and turns taps on its Menu
 * and Retry areas into changes of the shared Game_play flags. onlevelFailed only paints.
 * levelouttouch rebuilds both button rectangles from the current screen size on every event,
 * raises a pressed flag on ACTION_DOWN, and acts only on ACTION_UP inside a button. Both actions
 * save and then reload preferences through MainActivity before they switch the game state, so the
 * run's total is compared with the stored best first.
 */
package com.pelreria.endlessfallingball;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class Level_out
{
    Rect rectMenu, rectRetry;
    int pressX, pressY;
    private int releaseX, releaseY;
    Paint paint = new Paint(), outlinePaint = new Paint(), fillPaint = new Paint();
    RectF rectBack = new RectF();
    Paint backPaint = new Paint();
    Paint strokePaint = new Paint();
    public float blockW, blockH;
    /**
     * Reads screen size and context from Game_play, so Game_play must be set up before the first
     * call; every position is a fraction of the screen size.
     */
    public void onlevelFailed(Canvas canvas, int prev_best_level, long score, int collect) {
        // Splits the screen into an 8 by 9 grid; a 1080 by 1920 screen gives blocks of 135 by
        // about 213.3 pixels.
        blockW = Game_play.screenW / 8.0F;
        blockH = Game_play.screenH / 9.0F;

        paint.setColor(Color.BLACK);
        paint.setAlpha(150);
        backPaint.setColor(Color.BLACK);
        backPaint.setAlpha(150);
        strokePaint.setStyle(Paint.Style.STROKE);
        rectBack = new RectF(0, 0, Game_play.screenW, Game_play.screenH);
        // The background bitmap is drawn first so the text that follows lands on top of it.
        canvas.drawBitmap(Image_store.startdialog, 0, 0, MainActivity.clear);

        new Rect(((int) (Game_play.screenW * 0.13)),
                (int) (Game_play.screenH * 0.6), ((int) (Game_play.screenW * 0.13)),
                (int) (Game_play.screenH * 0.6));

        Paint textPaint = new Paint();
        textPaint.setColor(Game_play.ctx.getResources().getColor(R.color.yelow));
        textPaint.setTypeface(MainActivity.gameover);
        textPaint.setStrokeWidth(3);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        // Text size follows screen height; 1920 / 22 gives about 87.3 pixels.
        textPaint.setTextSize(Game_play.screenH / 22.0F);

        // The shown time is score plus Game_play.bonusSeconds, the same sum saveState compares
        // with the stored best.
        canvas.drawText("TIME : "+(score+Game_play.bonusSeconds) + "    Seconds",
                (float) (Game_play.screenW * 0.15),  (float) (Game_play.screenH * 0.4), textPaint);
        canvas.drawText("TIME : "+(score+Game_play.bonusSeconds) + "    Seconds",
                (float) (Game_play.screenW * 0.15),  (float) (Game_play.screenH * 0.4), textPaint);

        // One Paint serves every block, so each block sets its own colour before drawing.
        textPaint.setColor(Game_play.ctx.getResources().getColor(R.color.pink));
        canvas.drawText("BEST : "+prev_best_level + "  Seconds",
                (float) (Game_play.screenW * 0.15), (float) (Game_play.screenH * 0.53), textPaint);
        canvas.drawText("BEST : "+prev_best_level + "  Seconds",
                (float) (Game_play.screenW * 0.15), (float) (Game_play.screenH * 0.53), textPaint);

        textPaint.setColor(Game_play.ctx.getResources().getColor(R.color.green));

        canvas.drawText("COLLECTED : " + collect +" Coins",
                (float) (Game_play.screenW * 0.1), (float) (Game_play.screenH * 0.67), textPaint);
        canvas.drawText("COLLECTED : " + collect +" Coins",
                (float) (Game_play.screenW * 0.1), (float) (Game_play.screenH * 0.67), textPaint);
    }

    /**
     * Always returns true, so every touch is consumed while this dialog handles input.
     */
    public boolean levelouttouch(MotionEvent event) {

        // Menu spans 10% to 45% of width and 85% to 93% of height; on 1080 by 1920 that is (108,
        // 1632) to (486, 1785). Retry sits to its right on the same band.
        rectMenu = new Rect((int) (Game_play.screenW * 0.1), (int) (Game_play.screenH * 0.85),
                (int) (Game_play.screenW * 0.45), (int) (Game_play.screenH * 0.93));
        rectRetry = new Rect((int) (Game_play.screenW * 0.55), (int) (Game_play.screenH * 0.85),
                (int) (Game_play.screenW * 0.91), (int) (Game_play.screenH * 0.93));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressX = (int) event.getX();
            pressY = (int) event.getY();
            if (rectMenu.contains(pressX, pressY)) {
                Game_play.isMenuBtnClick = true;
            } else if (rectRetry.contains(pressX, pressY)) {
                Game_play.isRetryBtnclick = true;
            }
        }

        // The action depends only on where the finger is lifted, not where the press began; the
        // pressed flags set above are not cleared here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            releaseX = (int) event.getX();
            releaseY = (int) event.getY();
            if (rectMenu.contains(releaseX, releaseY)) {
                MainActivity ma = (MainActivity) Game_play.ctx;
                // saveState may write a new best, and getState reads it back into
                // MainActivity.highscore, which saveState itself does not update.
                ma.saveState();
                ma.getState();
                Game_play.isLevelout = false;
                Game_play.resetLevel = true;
                // Menu also stops play and opens the start page; Retry leaves these flags alone.
                Game_play.isPlayOn = false;
                Game_play.isStartPage = true;
                // The click cue plays only while sound is turned on in the settings.
                if (!Game_play.soundoff) {
                    Game_sound.playSound(0);
                    Game_sound.stopSound(0);


                }
            } else if (rectRetry.contains(releaseX, releaseY)) {
                MainActivity ma = (MainActivity) Game_play.ctx;
                ma.saveState();
                ma.getState();
                Game_play.isLevelout = false;
                Game_play.resetLevel = true;
                // Clears the line list so the new run starts without the previous run's lines.
                Game_play.line.clear();
                if (!Game_play.soundoff) {
                    Game_sound.playSound(0);
                    Game_sound.stopSound(0);


                }
                // Shows a loaded interstitial; if none is ready, a new load starts instead.
                ma.showInterstitial();
            }
        }
        return true;
    }
}
