/*
 * Draws a full-screen pause dialog and turns taps on its two buttons into changes to the shared
 * static flags in Game_play. The button rectangles are fractions of the screen size and are
 * rebuilt on each touch event, so they follow the current Game_play.screenW and screenH. The
 * action depends only on where the finger lifts on ACTION_UP. The flags set on ACTION_DOWN do not
 * decide it.
 */
package com.pelreria.endlessfallingball;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class Back_button_click {
Rect home;
RectF rectBack;
Paint pp=new Paint();
Paint wspp=new Paint();
boolean isHomeBtnClick=false;
boolean isResumeBtnClick=false;
int upx=0,upy=0;
	
	Rect resume;
	Paint paint=new Paint();
	public Back_button_click() {
		
		
		
	}
	
public void drawbutton(Canvas canvas){
	
	paint.setColor(Color.WHITE);
	canvas.drawBitmap(Image_store.startdialog1, 0,0,MainActivity.clear);
}
public boolean backtouch(MotionEvent event) {

		
		// On a 1080 by 1920 screen, home spans (280, 1113) to (745, 1267), because each casted
		// product truncates, for example 0.58 * 1920 = 1113.6 becomes 1113.
		home  = new Rect((int)(Game_play.screenW*0.26), (int)(Game_play.screenH*0.58), (int)(Game_play.screenW*0.69),(int)(Game_play.screenH*0.66));
		resume=new Rect((int)(Game_play.screenW*0.24),(int)(Game_play.screenH*0.77),(int)(Game_play.screenW*0.75),(int)(Game_play.screenH*0.85));
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			
	
		    upx=(int) event.getX();
		    upy=(int) event.getY();
		    
		    // The two rectangles do not overlap vertically, since home covers 0.58 to 0.66 of the
		    // height and resume covers 0.77 to 0.85. A press therefore marks at most one flag.
		    if(resume.contains(upx, upy))isResumeBtnClick=true;
		    else if(home.contains(upx,upy))isHomeBtnClick=true;

		}

		 if(event.getAction()==MotionEvent.ACTION_UP){
			 upx=(int) event.getX();
			    upy=(int) event.getY();
			    // These flags are cleared on every lift without being read, so the outcome below
			    // comes only from the lift position.
			    if(isHomeBtnClick){
			    	isHomeBtnClick=false;
			    }
			    else if(isResumeBtnClick){
			    	isResumeBtnClick=false;
			    }
			    
			    if(resume.contains(upx, upy)){
			    	// Resume clears backBtnclick so play continues, and sets isTimeGap, which
			    	// DrawTime reads for its pause bookkeeping.
			    	Game_play.isTimeGap = true;
			    	Game_play.backBtnclick=false;
			    	Game_play.downclick=false;
			    	Game_play.second=false;
			    	if(Game_play.soundoff==false)
			    	{
			    		Game_sound.playSound(0);
			    		Game_sound.stopSound(0);
			    	}
			    	
			    }
			    else if(home.contains(upx,upy)){
			    	Game_play.isTimeGap = true;
			    	Game_play.backBtnclick=false;
			    	// Home also asks for the start page and a level reset through the shared
			    	// flags.
			    	Game_play.isStartPage = true;
			    	Game_play.resetLevel = true;
			    	Game_play.isPlayOn = true;
			    	if(Game_play.soundoff==false)
			    	{
			    		Game_sound.playSound(0);
			    		Game_sound.stopSound(0);
			    	}
			    }
			
		

		}
		return true;
	}

}
