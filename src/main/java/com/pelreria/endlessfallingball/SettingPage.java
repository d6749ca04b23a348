/*
 * Draws the settings panel with sound, music, control and theme rows and toggles a setting when a
 * touch is released on its right-hand button. Hit rectangles are rebuilt on every touch from the
 * screen size and the button bitmap sizes, and are kept in static fields. Sound and music switch
 * Game_play flags and the shared MainActivity player. Control and theme only flip isControl and
 * isTheme, which settingpageDraw reads to choose each button's bitmap. Touches do nothing unless
 * Start_page.settingOpen is true.
 */
package com.pelreria.endlessfallingball;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class SettingPage
{
    static Rect sound, control, theme, music;
    Paint strokePaint = new Paint();
    int touchX = 0, touchY = 0;

    static boolean isMusicBtnPressed, isSoundBtnPressed,isTheme,isControl;

    /**
     * Labels sit at 23% of width and state buttons at 58%, on rows at 32%, 42%, 52% and 62% of
     * height.
     */
    public void settingpageDraw(Canvas canvas) {
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        int x = (int) (Game_play.screenW * 0.23);
        int x1 = (int) (Game_play.screenW * 0.58);
        // The panel is centred; a 900-pixel-wide panel on a 1080-pixel-wide screen starts at x 90.
        canvas.drawBitmap(Image_store.setpage,(int) (Game_play.screenW/2f-Image_store.setpage.getWidth()/2),
                (int) (Game_play.screenH/2f)-Image_store.setpage.getHeight()/2, MainActivity.clear);

        canvas.drawBitmap(Image_store.sounds,x, (int) (Game_play.screenH*0.32), MainActivity.clear);
        canvas.drawBitmap(Image_store.musics, x, (int) (Game_play.screenH * 0.42), MainActivity.clear);
        canvas.drawBitmap(Image_store.control,x,  (int) (Game_play.screenH*0.52), MainActivity.clear);
        canvas.drawBitmap(Image_store.theme, x, (int) (Game_play.screenH * 0.62), MainActivity.clear);

        if(Game_play.soundoff){
            canvas.drawBitmap(Image_store.soundsof, x1, (int) (Game_play.screenH * 0.32), MainActivity.clear);
        }else {
            canvas.drawBitmap(Image_store.soundson, x1, (int) (Game_play.screenH * 0.32), MainActivity.clear);
        }
        if(Game_play.musicOff){
            canvas.drawBitmap(Image_store.musicsof, x1, (int) (Game_play.screenH * 0.42), MainActivity.clear);
        }else {
            canvas.drawBitmap(Image_store.musicson, x1, (int) (Game_play.screenH * 0.42), MainActivity.clear);
        }

        if(isControl){
            canvas.drawBitmap(Image_store.swipe, x1, (int) (Game_play.screenH * 0.52), MainActivity.clear);
        }else {
            canvas.drawBitmap(Image_store.tilt, x1, (int) (Game_play.screenH * 0.52), MainActivity.clear);
        }
        if(isTheme){
            canvas.drawBitmap(Image_store.flower, x1, (int) (Game_play.screenH * 0.62), MainActivity.clear);
        }else {
            canvas.drawBitmap(Image_store.night, x1, (int) (Game_play.screenH * 0.62), MainActivity.clear);
        }

    }

    /**
     * Each rectangle starts at 58% of width, the x where settingpageDraw places the state buttons.
     * Always returns true.
     */
    public boolean settingtouch (MotionEvent event) {
        int x = (int) (Game_play.screenW*0.58);
        music = new Rect(x, (int) (Game_play.screenH * 0.42), Image_store.soundsof.getWidth()+x,
                ((int) (Game_play.screenH * 0.42))+Image_store.soundsof.getHeight());
        sound = new Rect(x, (int) (Game_play.screenH * 0.32), Image_store.musicsof.getWidth()+x,
                ((int) (Game_play.screenH * 0.32))+Image_store.musicsof.getHeight());
        control = new Rect(x, (int) (Game_play.screenH * 0.52), Image_store.swipe.getWidth()+x,
                ((int) (Game_play.screenH * 0.52))+Image_store.swipe.getHeight());
        theme = new Rect(x, (int) (Game_play.screenH * 0.62), Image_store.flower.getWidth()+x,
                ((int) (Game_play.screenH * 0.62))+Image_store.flower.getHeight());

        if (Start_page.settingOpen==true) {
            // A press only raises the music or sound pressed flag; pressing control or theme does
            // nothing until release.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();

                if (music.contains(touchX, touchY)) {
                    SettingPage.isMusicBtnPressed = true;
                }
               else if (sound.contains(touchX, touchY)) {
                    SettingPage.isSoundBtnPressed = true;
                }
                else if (control.contains(touchX, touchY)){


                }else if(theme.contains(touchX,touchY)){


                }
            }
            // Whichever pressed flag is set is cleared first, wherever the finger lifts.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                if (SettingPage.isMusicBtnPressed) {
                    SettingPage.isMusicBtnPressed = false;
                }else if (SettingPage.isSoundBtnPressed) {
                    SettingPage.isSoundBtnPressed = false;
                }

                // The click plays before the toggle and only while sound is on, so turning sound
                // off still clicks and turning it on is silent.
                if(music.contains(touchX,touchY)){
                    if(!Game_play.musicOff){
                        Game_sound.playSound(0);
                        Game_sound.stopSound(0);
                    }
                    // The music toggle also starts or pauses the shared player, checking isPlaying
                    // first.
                    if(Game_play.musicOff){
                        Game_play.musicOff=false;
                        if(!MainActivity.mPlayer.isPlaying()) {
                            MainActivity.mPlayer.start();
                        }
                    }
                    else{
                        if(MainActivity.mPlayer.isPlaying()) {
                            MainActivity.mPlayer.pause();
                        }
                        Game_play.musicOff =true;

                    }
                } else if(sound.contains(touchX,touchY)){
                    if(!Game_play.soundoff){
                        Game_sound.playSound(0);
                        Game_sound.stopSound(0);
                    }

                    if(Game_play.soundoff){
                        Game_play.soundoff=false;
                    }else {
                        Game_play.soundoff =true;
                    }
                }else if (control.contains(touchX,touchY)){
                    if(!Game_play.soundoff){
                        Game_sound.playSound(0);
                        Game_sound.stopSound(0);
                    }
                    if(isControl){
                        isControl=false;
                    }else {
                        isControl =true;
                    }

                }else if (theme.contains(touchX,touchY)) {
                    if(!Game_play.soundoff){
                        Game_sound.playSound(0);
                        Game_sound.stopSound(0);
                    }
                    if(isTheme){
                        isTheme=false;
                    }else {
                        isTheme =true;
                    }


            }
        }

        }

        return true;
    }
}
