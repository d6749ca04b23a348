/*
 * Holds a power-up's index, position and speed and draws the matching bitmap, refreshing its hit
 * rectangle at the current position on every draw. Indexes 0 to 3 pick the score, fast, stop and
 * yelo images; any other index draws nothing and keeps the last rectangle.
 */
package com.pelreria.endlessfallingball;

import android.graphics.Canvas;
import android.graphics.Rect;

public class Power
{
    Rect rect;
    int x, y, index;
    int speed;
    boolean ispoweremove;

    public Power(int index, int x, int y, int speed)
    {
        this.index = index;
        this.x = x;
        this.y = y;
        this.speed = speed;
        // The rectangle takes its size from the fast image; only index 3 later switches to the
        // yelo image's size.
        rect = new Rect(x, y, x + Image_store.fast.getWidth(), y + Image_store.fast.getHeight());
    }


    public void draw(Canvas canvas)
    {
        if (index == 0)
        {
            canvas.drawBitmap(Image_store.score, x, y, MainActivity.clear);
            rect = new Rect(x, y, x + Image_store.fast.getWidth(), y + Image_store.fast.getHeight());
        }
        if (index == 1)
        {
            canvas.drawBitmap(Image_store.fast, x, y, MainActivity.clear);
            rect = new Rect(x, y, x + Image_store.fast.getWidth(), y + Image_store.fast.getHeight());
        }
        if (index == 2)
        {
            canvas.drawBitmap(Image_store.stop, x, y, MainActivity.clear);
            rect = new Rect(x, y, x + Image_store.fast.getWidth(), y + Image_store.fast.getHeight());
        }
        if (index == 3)
        {
            canvas.drawBitmap(Image_store.yelo, x, y, MainActivity.clear);
            rect = new Rect(x, y, x + Image_store.yelo.getWidth(), y + Image_store.yelo.getHeight());
        }

    }
}
