/*
 * Decodes every game bitmap from resources once, scales it to the current screen, and stores it in
 * static fields that other classes draw directly, then sets up the sound pool. Construction runs
 * Load at once, so Splash.screenW and screenH must already hold the screen size, because both the
 * Facter helpers and the direct fractions read them. Splash.progressStatus is set to 0 before
 * loading and to 100 after, so a caller polling it sees only those two values from here.
 */
package com.pelreria.endlessfallingball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Image_store {
	public static Bitmap banner,small2,score,ball,startdialog1,small1,xlarge2,mxlarge2,large2,medium2;
	public static Bitmap startdialog,small,mxlarge,medium,ply,stop,large,xlarge,mxlarge1,large1,medium1,xlarge1,GameBg,GameBg1,startbg,outdialog,fast;
	public static Bitmap  setpage,musics,musicsof,theme,swipe,tilt,sounds,soundsof,night,light,flower, musicson, soundson,control;
	public static Bitmap yelo,resume;
	static Bitmap[] color=new Bitmap[4];
	static Bitmap[] colors=new Bitmap[2];
	/**
	 * This field is static but set by the instance constructor, so each new Image_store replaces
	 * the context that every Load uses.
	 */
	private static Context ctx;
	Splash splash;
	
	public Image_store(Context ctx,Splash splash) {
		this.ctx=ctx;
		this.splash=splash;
		Load();
	}
	
	
	
	/**
	 * Each asset goes through the same two steps: decode at resource size, then reassign the field
	 * to a copy scaled with filtering on. Sizes come either from Facter, which maps a 480 by 800
	 * layout, or from direct fractions of the screen, and the casts to int truncate.
	 */
	public void Load(){
		
		Splash.progressStatus=0;
		banner=BitmapFactory.decodeResource(this.ctx.getResources(),R.drawable.myadsimage);
		// On a 1080 by 1920 screen, the banner becomes 1080 by 144.
		banner=Bitmap.createScaledBitmap(banner,(int)Facter.w_f(480),(int)Facter.h_f(60),true);
		
		// From here through flower, every image shares a layout height of 30, so on a 1920-high
		// screen each is 72 pixels tall.
		sounds=BitmapFactory.decodeResource(ctx.getResources(), R.drawable.sound);
		sounds=Bitmap.createScaledBitmap(sounds,(int)Facter.w_f(140),(int)Facter.h_f(30),true);
		soundson=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.son);
		soundson=Bitmap.createScaledBitmap(soundson,(int)Facter.w_f(56),(int)Facter.h_f(30),true);
		soundsof=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.sof);
		soundsof=Bitmap.createScaledBitmap(soundsof,(int)Facter.w_f(58),(int)Facter.h_f(30),true);
		
		
		musics=BitmapFactory.decodeResource(ctx.getResources(), R.drawable.music);
		musics=Bitmap.createScaledBitmap(musics,(int)Facter.w_f(123),(int)Facter.h_f(30),true);

		musicson=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.mon);
		musicson=Bitmap.createScaledBitmap(musicson,(int)Facter.w_f(54),(int)Facter.h_f(30),true);

		musicsof=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.mof);
		musicsof=Bitmap.createScaledBitmap(musicsof,(int)Facter.w_f(54),(int)Facter.h_f(30),true);
		
		control=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.control);
		control=Bitmap.createScaledBitmap(control,(int)Facter.w_f(169),(int)Facter.h_f(30),true);

		tilt=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.tilt);
		tilt=Bitmap.createScaledBitmap(tilt,(int)Facter.w_f(65),(int)Facter.h_f(30),true);
		
		swipe=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.swipe);
		swipe=Bitmap.createScaledBitmap(swipe,(int)Facter.w_f(99),(int)Facter.h_f(30),true);
		
		theme=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.theme);
		theme=Bitmap.createScaledBitmap(theme,(int)Facter.w_f(124),(int)Facter.h_f(30),true);
		
		light=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.light);
		light=Bitmap.createScaledBitmap(light,(int)Facter.w_f(90),(int)Facter.h_f(30),true);
		
		night=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.night);
		night=Bitmap.createScaledBitmap(night,(int)Facter.w_f(99),(int)Facter.h_f(30),true);
		
		flower=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.flower);
		flower=Bitmap.createScaledBitmap(flower,(int)Facter.w_f(139),(int)Facter.h_f(30),true);
		
		setpage=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.ii);
		// setpage is 382 by 447 in layout units, which on a 1080 by 1920 screen is 859 by 1072
		// after truncation.
		setpage=Bitmap.createScaledBitmap(setpage,(int)Facter.w_f(382),(int)Facter.h_f(447),true);

		score=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.score);
		// These fractions equal 45 of 480 and 45 of 800, the same as w_f(45) and h_f(45). On a
		// 1080 by 1920 screen that is 101 by 108, and stop and fast below use the same size.
		score=Bitmap.createScaledBitmap(score,(int)(Splash.screenW*0.09375),(int)(Splash.screenH*0.05625),true);

		stop=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.stop);
		stop=Bitmap.createScaledBitmap(stop,(int)(Splash.screenW*0.09375),(int)(Splash.screenH*0.05625),true);
		
		fast=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.fast);
		fast=Bitmap.createScaledBitmap(fast,(int)(Splash.screenW*0.09375),(int)(Splash.screenH*0.05625),true);
		
		
		ball=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.ball);
		// Both sides use w_f, so the ball stays square: 90 by 90 on a 1080-wide screen, whatever
		// the height.
		ball=Bitmap.createScaledBitmap(ball,(int)Facter.w_f(40),(int)Facter.w_f(40),true);
		
	
		startdialog1=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.startdialog1);
		// These three dialogs are scaled to the full 480 by 800 layout, which is the whole screen
		// up to float rounding. startdialog1 and outdialog are drawn at (0, 0) by the dialog
		// classes, so their button art has to line up with those classes' touch rectangles.
		startdialog1=Bitmap.createScaledBitmap(startdialog1,(int)Facter.w_f(480),(int)Facter.h_f(800),true);
	
		startdialog=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.dialogbox);
		startdialog=Bitmap.createScaledBitmap(startdialog,(int)Facter.w_f(480),(int)Facter.h_f(800),true);
	  
		outdialog=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.exitdialog);
		outdialog=Bitmap.createScaledBitmap(outdialog,(int)Facter.w_f(480),(int)Facter.h_f(800),true);
			
		small=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img125);
		// There are five widths, all 30 of 800 high: about 125, 209, 222, 420 and 356 of 480 wide,
		// for small, medium, large, xlarge and mxlarge.
		small=Bitmap.createScaledBitmap(small,(int)(Splash.screenW*0.2604166),(int)(Splash.screenH*0.0375),true);

		medium=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img209);
		medium=Bitmap.createScaledBitmap(medium,(int)(Splash.screenW*0.4354166),(int)(Splash.screenH*0.0375),true);
		  
		large=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img222);
		large=Bitmap.createScaledBitmap(large,(int)(Splash.screenW*0.4625),(int)(Splash.screenH*0.0375),true);
		  
		xlarge=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img420);
		xlarge=Bitmap.createScaledBitmap(xlarge,(int)(Splash.screenW*0.875),(int)(Splash.screenH*0.0375),true);
		  
		mxlarge=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img356);
		mxlarge=Bitmap.createScaledBitmap(mxlarge,(int)(Splash.screenW*0.741666),(int)(Splash.screenH*0.0375),true);
		  
		small1=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img1125);
		// The 1 and 2 sets repeat the same five sizes with other resources, so each size has the
		// same dimensions in all three sets.
		small1=Bitmap.createScaledBitmap(small1,(int)(Splash.screenW*0.2604166),(int)(Splash.screenH*0.0375),true);

		medium1=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img1209);
		medium1=Bitmap.createScaledBitmap(medium1,(int)(Splash.screenW*0.4354166),(int)(Splash.screenH*0.0375),true);
		  
		large1=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img1222);
		large1=Bitmap.createScaledBitmap(large1,(int)(Splash.screenW*0.4625),(int)(Splash.screenH*0.0375),true);
		  
		xlarge1=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img1420);
		xlarge1=Bitmap.createScaledBitmap(xlarge1,(int)(Splash.screenW*0.875),(int)(Splash.screenH*0.0375),true);
		  
		mxlarge1=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img1356);
		mxlarge1=Bitmap.createScaledBitmap(mxlarge1,(int)(Splash.screenW*0.741666),(int)(Splash.screenH*0.0375),true);
		  
		small2=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img2125);
		small2=Bitmap.createScaledBitmap(small2,(int)(Splash.screenW*0.2604166),(int)(Splash.screenH*0.0375),true);

		medium2=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img2209);
		medium2=Bitmap.createScaledBitmap(medium2,(int)(Splash.screenW*0.4354166),(int)(Splash.screenH*0.0375),true);
		  
		large2=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img2222);
		large2=Bitmap.createScaledBitmap(large2,(int)(Splash.screenW*0.4625),(int)(Splash.screenH*0.0375),true);
		  
		xlarge2=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img2420);
		xlarge2=Bitmap.createScaledBitmap(xlarge2,(int)(Splash.screenW*0.875),(int)(Splash.screenH*0.0375),true);
		  
		mxlarge2=BitmapFactory.decodeResource(ctx.getResources(),R.drawable.img2356);
		mxlarge2=Bitmap.createScaledBitmap(mxlarge2,(int)(Splash.screenW*0.741666),(int)(Splash.screenH*0.0375),true);
		  
		
		GameBg=BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bg);
		// Full-screen backgrounds use the screen size directly, with no Facter rounding.
		GameBg=Bitmap.createScaledBitmap(GameBg, Splash.screenW, Splash.screenH,true);
		
		GameBg1=BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bg1);
		GameBg1=Bitmap.createScaledBitmap(GameBg1, Splash.screenW, Splash.screenH,true);

		
		startbg=BitmapFactory.decodeResource(ctx.getResources(), R.drawable.homepage);
		startbg=Bitmap.createScaledBitmap(startbg, Splash.screenW, Splash.screenH,true);
		
		resume=BitmapFactory.decodeResource(ctx.getResources(), R.drawable.resumee);
		// resume is 30 by 25 layout units and yelo is 30 by 30. DrawTime draws yelo beside the
		// coin count.
		resume=Bitmap.createScaledBitmap(resume,(int)Facter.w_f(30),(int)Facter.h_f(25),true);
		
		yelo=BitmapFactory.decodeResource(ctx.getResources(), R.drawable.yelo);
		yelo=Bitmap.createScaledBitmap(yelo,(int)Facter.w_f(30),(int)Facter.h_f(30),true);

		
		ply=BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ply);
		ply=Bitmap.createScaledBitmap(ply,(int)Facter.w_f(70),(int)Facter.h_f(86),true);
		
		// getInstance only creates the singleton. initSounds must run before loadSounds, because
		// loadSounds uses the pool, map and context that initSounds sets.
		Game_sound.getInstance();
		Game_sound.initSounds(ctx);
		Game_sound.loadSounds();
		
		// This line is reached only after every decode, scale and sound load call above returns
		// without an exception.
		Splash.progressStatus=100;
		
	}
}
