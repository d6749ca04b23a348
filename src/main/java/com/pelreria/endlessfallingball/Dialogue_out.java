/*
 * Draws the exit dialog and handles taps on its three buttons: leave the app, open the rating
 * page, or go back to the start page. The button rectangles are screen fractions rebuilt on each
 * touch. ACTION_DOWN only plays the click sound, and the action happens on ACTION_UP at the lift
 * point.
 */
package com.pelreria.endlessfallingball;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

public class Dialogue_out {
	RectF yes,no,rateit;
	private boolean  menubarclick,menubarrate;
	int px,py;
	public Dialogue_out() {
		
		
	}
	public void dialog_Canvas(Canvas canvas){
		
		canvas.drawBitmap(Image_store.outdialog, 0, 0, MainActivity.clear);
		
	}
	
	public boolean onTouchEvent(MotionEvent event){
		
		// These rectangles are rebuilt per event so they track the current Game_play screen size.
		// On a 1080-wide screen, yes spans x 378 to 669.
		yes = new RectF((float)(Game_play.screenW*0.35),(float)(Game_play.screenH*0.44),(float)(Game_play.screenW*0.62),(float)(Game_play.screenH*0.53));
		rateit = new RectF((float)(Game_play.screenW*0.25),(float)(Game_play.screenH*0.57),(float)(Game_play.screenW*0.75),(float)(Game_play.screenH*0.66));
		no = new RectF((float)(Game_play.screenW*0.35),(float)(Game_play.screenH*0.7),(float)(Game_play.screenW*0.62),(float)(Game_play.screenH*0.79));
		float x,y;
		switch(event.getAction())
		{
			
		case MotionEvent.ACTION_DOWN:
		    x=(int) event.getX();
		    y=(int) event.getY();
		    
			// The three checks are separate ifs, but the rectangles' vertical ranges (0.44 to
			// 0.53, 0.57 to 0.66, 0.7 to 0.79) do not overlap, so at most one matches.
			if (yes.contains(x, y)){
				if(Game_play.soundoff==false)
				{
					Game_sound.playSound(0);
					Game_sound.stopSound(0);
				}
				menubarclick=true;
			}
			
			if (rateit.contains(x, y)){
				if(Game_play.soundoff==false)
				{
					Game_sound.playSound(0);
					Game_sound.stopSound(0);
				}
				menubarrate=true;
				
			}
			
			if (no.contains(x, y)){
				
				if(Game_play.soundoff==false)
				{
					Game_sound.playSound(0);
					Game_sound.stopSound(0);
				}
				
			}
			
			break;

		case MotionEvent.ACTION_UP:
		    x=(int) event.getX();
		    y=(int) event.getY();
		
			if (yes.contains(x, y)){
				if(menubarclick)
				{
					menubarclick=false;
					
				}
				// The cast below needs Game_play.ctx to be the MainActivity instance.
				Game_play.isoutpage = false;
			 	((MainActivity) Game_play.ctx).exit();
			  }
			else if (rateit.contains(x, y)){
				if(menubarrate)
				{
					menubarrate=false;
				}
				
				// Opens MainActivity.RateUrl with a plain VIEW intent started from the game's
				// context.
				Intent viewIntent = 
					new Intent("android.intent.action.VIEW",
					Uri.parse(MainActivity.RateUrl));
					Game_play.ctx.startActivity(viewIntent);
						
	  }
			else if (no.contains(x, y)){
				
				Game_play.isoutpage=false;
				Game_play.isStartPage = true;
				
			}
		
			break;
			
		}
		return true;
	}
}
