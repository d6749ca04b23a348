/*
 * Draws a number's digits as a rising label, each digit with a black outline under a white fill,
 * spaced 6% of screen width apart. Each paint call during play lifts the label by 1% of screen
 * height until the offset passes 20%, then the offset resets and the label turns invisible.
 */
package com.pelreria.endlessfallingball;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Score
{

    protected int[] index;
    protected int x_cord, y_cord;
    Paint outlinePaint = new Paint();
    Paint fillPaint = new Paint();
    private boolean visible;
    protected int y;

    /**
     * Must be called before paint, which reads the digits and both paints set up here.
     */
    public void setPoints(int x_cord, int y_cord, int[] index, boolean visible)
    {
        this.x_cord = x_cord;
        this.y_cord = y_cord;
        this.index = index;
        this.visible = visible;
        outlinePaint.setTextSize(Game_play.screenH / 18.0F);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setSubpixelText(true);
        outlinePaint.setTypeface(MainActivity.levelintext);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3);
        outlinePaint.setColor(Color.BLACK);

        fillPaint.setTextSize(Game_play.screenH / 18.0F);
        fillPaint.setTypeface(MainActivity.levelintext);
        fillPaint.setAntiAlias(true);
        fillPaint.setSubpixelText(true);
        fillPaint.setColor(Color.WHITE);
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void paint(Canvas canvas)
    {
        try
        {
            if (Game_play.isPlayOn)
            {
                for (int i = 0; i < index.length; i++)
                {
                    // The outline is drawn before the fill so the white fill covers its inner
                    // edge.
                    canvas.drawText(String.valueOf(index[i]), x_cord + (i * Game_play.screenW * 0.06f), y_cord - y, outlinePaint);
                    canvas.drawText(String.valueOf(index[i]), x_cord + (i * Game_play.screenW * 0.06f), y_cord - y, fillPaint);
                }
                // On a 1920-pixel-tall screen the step is 19 and the limit 384, so the offset
                // reaches 399 on the 21st paint and resets.
                y += (int) (Game_play.screenH * 0.01f);
            }

            // The check runs outside the isPlayOn test, but the offset only grows during play.
            if (y > (int) (Game_play.screenH * 0.2f))
            {
                y = 0;
                visible = false;
            }
        }
        catch (Exception exception)
        {

        }
    }

}
