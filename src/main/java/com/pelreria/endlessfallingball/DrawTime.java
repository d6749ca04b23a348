/*
 * Keeps the play clock and draws it, along with the coin count, on each frame. Elapsed time is the
 * wall-clock seconds since start_main minus total_gap, which is the summed length of pauses. The
 * static fields are shared state driven by Game_play flags: isTimeStart restarts the clock,
 * isTimeGap marks the start of a pause, and the next running frame adds that pause to total_gap.
 */
package com.pelreria.endlessfallingball;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DrawTime {
	public DrawTime() {

	}

	Paint lp=new Paint();
	Paint wslp=new Paint();
	/**
	 * Set when a pause start is recorded, and cleared once that pause's length is added to
	 * total_gap.
	 */
	static boolean ispaused=false;
	public static long minutes ;
	public static long total_gap;
	public static long start_main;
	public static long start_paused_time;
	public static long total_time;
	public static long hour;
	public  void  drawTime(Canvas canvas) {
		lp.setTypeface(MainActivity.levelintext);
		wslp.setTypeface(MainActivity.levelintext);
    	if(Game_play.isTimeStart)
    	{
    		start_main=System.currentTimeMillis()/1000;
    		Game_play.isTimeStart=false;
    	}
    	// minutes and total_time are recomputed only while none of these four stop conditions
    	// holds. Otherwise the last values keep being drawn.
    	if(Game_play.isLevelout==false && Game_play.backBtnclick==false  && MainActivity.isPauseClick==false && Game_play.stopline==false)
    	{
    		long time_current=System.currentTimeMillis()/1000;
    		
    			if(ispaused)
    			{
    				
    				// For example, a pause starting at second 100 and ending when play runs again
    				// at 130 adds 30 to total_gap.
    				long pause_gap=time_current-start_paused_time;
    				
    				total_gap=total_gap+pause_gap;
    				ispaused=false;
    			
    			}
    			 // Splits elapsed seconds into parts. For example, 3725 seconds gives minutes 62,
    			 // then total_time 5, hour 1 and minutes 2.
    			 total_time=((time_current-start_main)-total_gap);
    			 minutes=total_time/60;
    			 total_time=total_time-minutes*60;
    			 hour=minutes/60;
    			 minutes=minutes-hour*60;

    	}
    	else if(Game_play.isTimeGap)
    	{
    		// The pause start is recorded once per gap, because isTimeGap is cleared right here.
    		// All values are whole seconds.
    		start_paused_time=System.currentTimeMillis()/1000;
    		Game_play.isTimeGap=false;
    		ispaused=true;
    	}
        SimpleDateFormat standardDate = new SimpleDateFormat("mm:ss");
       
        // UTC keeps the device time zone from shifting the millisecond count before it is
        // formatted.
        standardDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Hours are not included and the pattern is mm:ss, so the display wraps every 60 minutes.
        // Game_play.bonusSeconds is added as extra seconds. With minutes 2, total_time 5 and bonusSeconds 10, this
        // shows 02:15.
        Date d = new Date(minutes*60*1000+((total_time+Game_play.bonusSeconds)*1000));
        String playTime = standardDate.format(d);
   
		lp.setColor(Color.WHITE);
		lp.setTextSize(Game_play.screenH/24f);
		
		canvas.drawText(playTime,(int)(Game_play.screenW*0.04),(float)(Game_play.screenH*0.05), lp);
		
		canvas.drawBitmap(Image_store.yelo,(int)(Game_play.screenW*0.45),(int)(Game_play.screenH*0.02),MainActivity.clear);
		canvas.drawText(""+Game_play.coins,(int)(Game_play.screenW*0.54),(float)(Game_play.screenH*0.05), lp);
	}
	}
