/*
 * Holds one line sprite's position and speed and keeps its hit rectangle in step with where it is
 * drawn. The rectangle covers the full image width but only its top half.
 */
package com.pelreria.endlessfallingball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class Line
{
    Paint paint = new Paint();
    Random random = new Random();
    Bitmap img;
    Rect rectlarge;
    private int index;
    static int linesy;
    int linex, liney, linespeedy;
    boolean islineremove;


    public Line(int index, int linex, int liney, int linespeedy, Bitmap img)
    {
        this.linex = linex;
        this.liney = liney;
        this.linespeedy = linespeedy;
        this.index = index;
        this.img = img;
        this.islineremove = false;
        // A 200 by 40 image at (50, 300) gives the rectangle (50, 300) to (250, 320).
        rectlarge = new Rect(linex, liney, img.getWidth() + linex, liney + (img.getHeight() / 2));
    }

    public void drawPattern(Canvas canvas)
    {
        // Only index 0 draws and refreshes the rectangle; for other indexes the constructor's
        // rectangle stays.
        if (index == 0)
        {
            canvas.drawBitmap(img, linex, liney, MainActivity.clear);
            // Casting liney - 0.01 to int truncates toward zero, so liney 300 gives a top of 299,
            // while liney 0 stays 0.
            rectlarge = new Rect(linex, (int) (liney - 0.01), linex + img.getWidth(), (int) (liney - 0.01) + img.getHeight() / 2);
        }
    }

}
