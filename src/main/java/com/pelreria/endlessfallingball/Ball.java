/*
 * Holds one ball's position, speed and number, and draws its bitmap at a given x.
 */
package com.pelreria.endlessfallingball;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Ball {
	
	int ballX,ballY, number,screenW,screenH,speed;    
	Paint pt=new Paint();
	Rect rect;
	
	public Ball(int number,int ballX, int ballY,int speed) {
		
		this.ballX=ballX;
		this.ballY=ballY;
		this.speed=speed;
		this.number=number;
		
		// This first rectangle covers the lower half of the bitmap; paint replaces it.
		rect=new Rect(ballX,(Image_store.ball.getHeight()/2)+ballY,ballX+Image_store.ball.getWidth(),ballY+Image_store.ball.getHeight());
			
	}
	
	
	public void paint(Canvas canvas,float xh){
		ballX=(int)(xh);
		canvas.drawBitmap(Image_store.ball,ballX,ballY, MainActivity.clear);
		// After drawing, only the bottom h_f(10) pixels count for the rectangle, which is 10
		// pixels on an 800-high screen.
		rect=new Rect(ballX,(int)(ballY+Image_store.ball.getHeight()-Facter.h_f(10)),ballX+Image_store.ball.getWidth(),ballY+Image_store.ball.getHeight());
		
		
	}
}
