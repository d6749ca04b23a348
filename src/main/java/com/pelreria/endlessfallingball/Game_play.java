/*
 * Runs one endless falling-ball game on a SurfaceView. Rows of line bitmaps spawn below the play
 * area and rise a few pixels each frame, while a ball falls and rests on any line it touches; the
 * player steers it sideways by tilt or by swipe. onDraw and onTouchEvent pick the active screen
 * from static flags that other classes also read and write. gamePlay is the per-frame step:
 * steering, spawning, scrolling, collision, pickup rewards and the game-over sequence. gamePlay
 * reads the last element of line and element 0 of ballist, so resetGameLevel or gameLevel must
 * fill those lists first.
 */
package com.pelreria.endlessfallingball;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Random;

public class Game_play extends SurfaceView implements SurfaceHolder.Callback{

    /**
     * When true, onDraw paints the settings page on top of whatever else it drew in that frame.
     */
    public static boolean settingpage = false;
    /**
     * screenW is the full display width. screenH becomes the play-area height once the constructor
     * subtracts the bottom strip, so every vertical fraction in this class is a fraction of the
     * play area.
     */
    public static float screenW;
    public static float screenH;
    /**
     * Set by each constructor call, so it holds the context of the most recently created view.
     */
    static  Context ctx;

    /**
     * Replaced with a new instance on every surfaceCreated and on every startup call.
     */
    Thread_class thread;
    private Level_out lvout = new Level_out();
    Paint paint = new Paint();
    Paint paintc = new Paint();
    Paint linePaint = new Paint();
    Paint scorePaint = new Paint();

Random rad = new Random();
Canvas offscreenCanvas = new Canvas();

    public static boolean soundoff;
    /**
     * Set once the caught ball's position has been copied. After that the normal ball drawing
     * stops and only the squash drawing shows the ball.
     */
    private boolean ballSaved;

    /**
     * Counts consecutive frames in which the ball touches a line. A value of 1 marks the first
     * frame of a contact.
     */
    private int bounceFrames;
    /**
     * Position of the ball at the moment it was caught; the squash rectangle grows around it.
     */
    private int ballSaveX;
    private int ballSaveY;
    /**
     * Counts gamePlay calls since the last reset. Only its remainder modulo 100 is used, to
     * advance frameHundreds.
     */
    private int frameCount;
    private int frameHundreds;
    /**
     * Frames since the ball was caught. It sets the squash size, and reaching 15 starts game over.
     */
    private int counterplay;
    static int levelno = 60;
    /**
     * Pending "Fast" pickup. extraSpeed goes up only when the fade ends, not at pickup time.
     */
    private boolean fastline;

    /**
     * Frames spent frozen after a freeze pickup. Both scroll loops set it back to 0 on every frame
     * in which they move anything.
     */
    private int stopFrames;
    public static SurfaceHolder mSurfaceHolder;

    /**
     * Every row's lines in spawn order, so the last element is always the newest row; gamePlay
     * reads it to space rows apart.
     */
    static ArrayList<Line> line=new ArrayList<Line>();
    /**
     * Pickups that rise with the rows; each is removed once its ispoweremove flag is set by a
     * catch.
     */
    static ArrayList<Power> power=new ArrayList<Power>();

    /**
     * Only element 0 is read by gamePlay and checkBallIntersect.
     */
    static ArrayList<Ball> ballist=new ArrayList<Ball>();

    /**
     * onDraw tests isStartPage first, so while both flags are true only the start page is drawn.
     */
    static boolean isStartPage;
    static boolean isPlayOn;
    public static int scoring;
    static boolean isclick;

    /**
     * Pending "+5" pickup. The seconds are added only after its text has faded out.
     */
    private boolean timeBonus;
    /**
     * Position of the last caught pickup, where its feedback text is drawn.
     */
    private int powerscorex;
    private int powerscorey;
    /**
     * Drawn from 0 to 15 for each new row. Each row branch lists three distinct values that spawn
     * a pickup, so a row gets at most one, with a chance of 3 in 16.
     */
    private int powerRoll;

    public static int g_score;

    /**
     * Finger x at ACTION_DOWN, the fixed reference for the swipe direction.
     */
    private int swipeStartX;

    Start_page sp=new Start_page();
    SettingPage spage=new SettingPage();
    Dialogue_out diout=new Dialogue_out();
    Back_button_click baclik=new Back_button_click();

    private boolean swipeRight;

    public static boolean isTimeGap=true;
    public static boolean isTimeStart=true;
    DrawTime dtime=new DrawTime();
    Paint dtimePaint=new Paint();

    /**
     * While true, scrolling drops to the slow speed and counterplay runs toward game over.
     */
    static boolean ballCaught;
    /**
     * Freeze state from a pickup: while true, neither lines nor pickups move and stopFrames counts
     * up.
     */
    static boolean stopline;
    /**
     * Computed from DrawTime on every game-over frame and passed to Level_out.
     */
    public static long total_score;
    static boolean goSecndlevel;
    static boolean second;
    static boolean backBtnclick;
    static boolean resetLevel;
    static boolean isLevelout;
    static boolean isRetryBtnclick;
    static boolean isMenuBtnClick;
    public static boolean downclick;
    static boolean isSecndBtnclick;
    public static boolean musicOff;
    static  int downX;
    static int upX;
    static  int downY;
    static  int upY;
    static int movex;
    static int movey;
    static  int bonusSeconds;
    /**
     * Coin pickups this run; resetGameLevel zeroes it.
     */
    static int coins;
    /**
     * Added to lineGap as the per-frame rise of lines and pickups. Each completed "Fast" pickup
     * adds 1, and resetGameLevel sets it back to 0.
     */
    static  int extraSpeed;
    static boolean isoutpage;
    boolean ballleft=false;
    boolean balldown=false;
    float circle=15;
    Rect resumeRect;
    /**
     * Alpha of the pickup feedback text; it starts at 255 and is set back to 255 once each fade
     * completes.
     */
    private  int fadeAlpha=255;
    Random random;
    /**
     * Row pattern from 0 to 5. 0 is two large lines, 1 two medium, 2 three small, 3 one
     * extra-large at x 0, 4 one extra-large at the left lane, 5 one mxlarge at the left lane.
     */
    private int lineKind;
    private int lanePosRight;
    /**
     * Lane x positions as fixed fractions of screenW, computed once in the constructor.
     */
    private int lanePosLeft;
    private int lanePosMid;
    private int lanePosMidRight;
    private int lanePosCenter;
    /**
     * Horizontal ball position handed to Ball.paint each frame. Steering keeps it between 0 and
     * screenW minus the ball bitmap's width.
     */
    private int steerX;
    /**
     * Height of the strip below the play area, 7.5% of the display height.
     */
    public static float advHeight;
    /**
     * Base per-frame rise of lines and pickups, 0.625% of the play-area height. It is also passed
     * to every Line and Power constructor.
     */
    private int lineGap;
    Image_store img;
    float ballSpeedX;
    float ballSpeedY;
    float x;
    float y;

    static boolean isLevelSheet;


    /**
     * Derives all sizes from the display metrics rather than from the view's own size, then picks
     * the start page as the first screen and sets soundoff from the ringer mode.
     */
    public Game_play(Context context, AttributeSet attrs)
{
    super(context, attrs);
    ctx=context;
    getHolder().addCallback(this);
    setFocusable(true);
        DisplayMetrics dm;
        dm = ctx.getResources().getDisplayMetrics();
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        // For example, a 1920 px tall display gives advHeight 144 and a play area of 1776 px.
        advHeight =(float)(screenH*0.075);
        screenH=screenH-advHeight;
        isStartPage=true;
        random=new Random();
        isLevelout=false;
        scoring=0;
        // On a 1080 px wide display these truncate to 895, 139, 420, 832 and 618 px.
        lanePosRight=(int)(screenW*0.829166);
        lanePosLeft=(int)(screenW*0.12916);
        lanePosMid=(int)(screenW*0.389583);
        lanePosMidRight=(int)(screenW*0.770833);
        lanePosCenter=(int)(screenW*0.57291666);
        steerX=(int)(screenW/2);
        // With a 1776 px play area this is (int)11.1 = 11 px per frame.
        lineGap=(int)(screenH*0.00625);

// Needs MainActivity.audio to be set before this view is constructed.
sound_ini();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A Java Thread cannot be started twice, so every new surface gets a fresh Thread_class.
        thread = new Thread_class(getHolder(), this);
        thread.setRunning(true);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // join is retried until it returns without interruption, so the game thread has finished
        // before the surface is released.
        boolean retry=true;
        thread.setRunning(false);
        while (retry)
        {
            try {
                thread.join();
                retry=false;
            }
            catch(InterruptedException e)
            {

            }
        }
    }

    @Override protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
// Any exception in a screen's drawing is printed, and the rest of that frame is skipped.
try {
    // The start page and play are exclusive; the dialog and settings pages below are overlays
    // drawn after either one.
    if (isStartPage)
    {
        sp.homepagedraw(canvas);
    }
    else if (isPlayOn) {

        // resetLevel is a one-shot request from elsewhere. It rebuilds all state before the first
        // play frame, and clearing it here keeps the next frame from rebuilding again.
        if (resetLevel) {
            resetGameLevel();
            resetLevel = false;
        }
        gamePlay(canvas);

    }



    if (isoutpage)
    {
        diout.dialog_Canvas(canvas);
    }

    if (settingpage)
    {
        spage.settingpageDraw(canvas);
    }

}
catch (Exception e)
{
    e.printStackTrace();
}

    }

    public void gamePlay(Canvas canvas){
        // This size is used for the "5+" and "Fast" feedback text.
        paintc.setTextSize(screenH / 20);
        // The theme flag picks which background bitmap is drawn. The same choice is repeated for
        // the bottom strip further down.
        if (SettingPage.isTheme==false) {
            canvas.drawBitmap(Image_store.GameBg1, 0, 0, MainActivity.clear);
        } else {
            canvas.drawBitmap(Image_store.GameBg, 0, 0, MainActivity.clear);
        }

        // Steering is frozen while the back overlay, game over or pause is active.
        if(backBtnclick==false && isLevelout==false && MainActivity.isPauseClick==false) {
            // isControl false means tilt control, which moves only while MainActivity.right is
            // true.
            if (SettingPage.isControl == false) {
                if (MainActivity.right == true) {
                    // A negative sensorX moves the ball right, and any other value moves it left.
                    // When the limit is reached the position is clamped rather than stepped past
                    // it.
                    if(MainActivity.sensorX<0)
                    {
                        if(steerX<screenW-Image_store.ball.getWidth()) {
                            steerX = steerX + (int) Facter.w_f(20);
                        }
                        else steerX=(int)(screenW-Image_store.ball.getWidth());
                    }
                    else
                    {
                        if(steerX>0) {
                            steerX = steerX - (int) Facter.w_f(20);
                        }
                        else steerX=0;
                    }

                }
            }
            else if(SettingPage.isControl==true){
                // swipeRight holds the last drag direction, so the ball keeps moving that way every
                // frame until the next ACTION_MOVE turns it around.
                if(swipeRight)
                {
                    if(steerX<screenW-Image_store.ball.getWidth()) {
                        steerX = steerX + (int) Facter.w_f(20);
                    }
                    else steerX=(int)(screenW-Image_store.ball.getWidth());
                }
                else
                {
                    if(steerX>0) {
                        steerX = steerX - (int) Facter.w_f(20);
                    }
                    else steerX=0;
                }
            }
        }

        // The freeze lasts until stopFrames exceeds Facter.w_f(40). It then ends and isTimeGap is
        // set to true.
        if(stopline)
        {
            stopFrames++;
            if(stopFrames>Facter.w_f(40))
            {
                stopline=false;
                isTimeGap=true;
            }
        }

        // Incremented on every call, including calls made from reset on finger lift.
        frameCount++;

        // frameHundreds goes up once every 100 frames. It selects the phase: below 21, 21 to 42, and 43
        // to 60. Each phase uses its own bitmap set (base, "1", "2").
        if(frameCount%100==0)
        {
            frameHundreds++;
        }

        // A new row spawns only after the newest row has risen above 91% of the play area, 1616 px
        // on a 1776 px area. Because rows start below the bottom edge, this keeps a steady
        // vertical gap between rows.
        if(line.get(line.size()-1).liney<screenH*0.91) {

            lineKind = random.nextInt(6);
            powerRoll = random.nextInt(16);
            random.nextInt(10);

            // Every line starts at screenH plus its bitmap's height, fully below the play area,
            // and rises into view from there.
            if (frameHundreds < 21) {

                if (lineKind == 0) {

                    // A lane offset of minus the ball width leaves this line partly off the left
                    // edge.
                    Line line1 = new Line(0,  -Image_store.ball.getWidth(),  (int)screenH+Image_store.large.getHeight(), lineGap,Image_store.large);
                    line.add(line1);

                    Line line2 = new Line(0,  lanePosCenter , (int)screenH+Image_store.large.getHeight(), lineGap,Image_store.large);
                    line.add(line2);

                if(powerRoll==3||powerRoll==0||powerRoll==1) {

                        if(powerRoll==3) {

                            // Each pickup is placed at half the row bitmap's width. The first
                            // argument here is 0, 1 or 2 at random; elsewhere in these branches it
                            // is the fixed 3 that the coin test compares with index.
                            Power power1 = new Power(random.nextInt(3), Image_store.large.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==0) {

                            Power power1 = new Power(3, Image_store.large.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==1) {

                            Power power1 = new Power(3, Image_store.large.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }
                }
                if (lineKind == 1) {

                    Line line1 = new Line(0,  lanePosLeft,(int) screenH + Image_store.medium.getHeight(), lineGap,Image_store.medium);
                    line.add(line1);

                    Line line2 = new Line(0,  lanePosMidRight, (int) screenH + Image_store.medium.getHeight(), lineGap,Image_store.medium);
                    line.add(line2);

                    if(powerRoll==5||powerRoll==4||powerRoll==6)
                    {
                        if(powerRoll==5) {

                            Power power1 = new Power(random.nextInt(3), Image_store.medium.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==4) {

                            Power power1 = new Power(3, Image_store.medium.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==6) {

                            Power power1 = new Power(3, Image_store.medium.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }

                }
                if (lineKind == 2) {

                    Line line1 = new Line(0,  -Image_store.ball.getWidth()/2, (int) screenH + Image_store.small.getHeight(), lineGap,Image_store.small);
                    line.add(line1);

                    Line line2 = new Line(0,  lanePosMid, (int) screenH + Image_store.small.getHeight(), lineGap,Image_store.small);
                    line.add(line2);

                    Line line3 = new Line(0,  lanePosRight, (int) screenH + Image_store.small.getHeight(), lineGap,Image_store.small);
                    line.add(line3);

                    if(powerRoll==7||powerRoll==2||powerRoll==5)
                    {
                        if(powerRoll==7) {

                            Power power1 = new Power(random.nextInt(3), Image_store.small.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==2) {

                            Power power1 = new Power(3, Image_store.small.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==5) {

                            Power power1 = new Power(3, Image_store.small.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }

                    }
                }
                if (lineKind == 3) {

                    Line line1 = new Line(0,  0, (int) screenH + Image_store.xlarge.getHeight(),lineGap,Image_store.xlarge);
                    line.add(line1);

                    if(powerRoll==10||powerRoll==7||powerRoll==8)
                    {
                        if(powerRoll==10) {

                            Power power1 = new Power(random.nextInt(3), Image_store.xlarge.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==7) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==8) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }

                }
                if (lineKind == 4) {

                    Line line1 = new Line(0,  lanePosLeft, (int) screenH + Image_store.xlarge.getHeight(), lineGap,Image_store.xlarge);
                    line.add(line1);

                    if(powerRoll==13||powerRoll==10||powerRoll==9)
                    {
                        if(powerRoll==13) {

                            Power power1 = new Power(random.nextInt(3), Image_store.xlarge.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==10) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==9) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }

                }
                if (lineKind == 5) {

                    Line line1 = new Line(0,  lanePosLeft, (int) screenH + Image_store.mxlarge.getHeight(), lineGap,Image_store.mxlarge);
                    line.add(line1);

                    if(powerRoll==0||powerRoll==1||powerRoll==2)
                    {
                        if(powerRoll==0) {

                            Power power1 = new Power(random.nextInt(3), Image_store.mxlarge.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==1) {

                            Power power1 = new Power(3, Image_store.mxlarge.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==2) {

                            Power power1 = new Power(3, Image_store.mxlarge.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }
                }
            }
            // Same six patterns as the first phase, with the "1" bitmaps. Spawn heights and pickup
            // x still come from the base bitmaps.
            if (frameHundreds >= 21 && frameHundreds < 43) {

                if (lineKind == 0) {

                    Line line1 = new Line(0,  -Image_store.ball.getWidth(), (int) screenH + Image_store.large.getHeight(), lineGap,Image_store.large1);
                    line.add(line1);

                    Line line2 = new Line(0,  lanePosCenter, (int) screenH + Image_store.large.getHeight(), lineGap,Image_store.large1);
                    line.add(line2);

                    // In this pattern and phase, two of the three rolls give the fixed 1 and 2
                    // rather than the 3 used elsewhere.
                    if(powerRoll==2||powerRoll==5||powerRoll==6)
                    {
                        if(powerRoll==2) {

                            Power power1 = new Power(random.nextInt(3), Image_store.large.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==5) {

                            Power power1 = new Power(1, Image_store.large.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==6) {

                            Power power1 = new Power(2, Image_store.large.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }
                }
                if (lineKind == 1) {

                    Line line1 = new Line(0,  lanePosLeft, (int) screenH + Image_store.medium.getHeight(), lineGap,Image_store.medium1);
                    line.add(line1);

                    Line line2 = new Line(0,  lanePosMidRight, (int) screenH + Image_store.medium.getHeight(), lineGap,Image_store.medium1);
                    line.add(line2);

                    if(powerRoll==4||powerRoll==13||powerRoll==14)
                    {
                        if(powerRoll==4) {

                            Power power1 = new Power(random.nextInt(3), Image_store.medium.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==13) {

                            Power power1 = new Power(3, Image_store.medium.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==14) {

                            Power power1 = new Power(3, Image_store.medium.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }


                }
                if (lineKind == 2) {

                    Line line1 = new Line(0,  -Image_store.ball.getWidth()/2, (int) screenH + Image_store.small.getHeight(), lineGap,Image_store.small1);
                    line.add(line1);

                    Line line2 = new Line(0,  lanePosMid, (int) screenH + Image_store.small.getHeight(), lineGap,Image_store.small1);
                    line.add(line2);

                    Line line3 = new Line(0,  lanePosRight, (int) screenH + Image_store.small.getHeight(), lineGap,Image_store.small1);
                    line.add(line3);

                    if(powerRoll==8||powerRoll==0||powerRoll==1)
                    {
                        if(powerRoll==8) {

                            Power power1 = new Power(random.nextInt(3), Image_store.small.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==0) {

                            Power power1 = new Power(3, Image_store.small.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==1) {

                            Power power1 = new Power(3, Image_store.small.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }


                }
                if (lineKind == 3) {

                    Line line1 = new Line(0,  0, (int) screenH + Image_store.xlarge.getHeight(), lineGap,Image_store.xlarge1);
                    line.add(line1);

                    if(powerRoll==11||powerRoll==7||powerRoll==9)
                    {
                        if(powerRoll==11) {

                            Power power1 = new Power(random.nextInt(3), Image_store.xlarge.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==7) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==9) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }


                }
                if (lineKind == 4) {

                    Line line1 = new Line(0,  lanePosLeft, (int) screenH + Image_store.xlarge.getHeight(), lineGap,Image_store.xlarge1);
                    line.add(line1);

                    if(powerRoll==15||powerRoll==10||powerRoll==12)
                    {
                        if(powerRoll==15) {

                            Power power1 = new Power(random.nextInt(3), Image_store.xlarge.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==10) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==12) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }


                }
                if (lineKind == 5) {

                    Line line1 = new Line(0,  lanePosLeft, (int) screenH + Image_store.mxlarge.getHeight(), lineGap,Image_store.mxlarge1);
                    line.add(line1);

                    if(powerRoll==10||powerRoll==15||powerRoll==6)
                    {
                        if(powerRoll==10) {

                            Power power1 = new Power(random.nextInt(3), Image_store.mxlarge.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==15) {

                            Power power1 = new Power(3, Image_store.mxlarge.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==6) {

                            Power power1 = new Power(3, Image_store.mxlarge.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }
                }
            }
            // Last phase with the "2" bitmaps. The upper bound is inclusive, so it lasts 18
            // hundred-frame steps.
            if (frameHundreds >= 43 && frameHundreds <= 60) {

                if (lineKind == 0) {

                    Line line1 = new Line(0,  -Image_store.ball.getWidth(), (int) screenH + Image_store.large.getHeight(), lineGap,Image_store.large2);
                    line.add(line1);

                    Line line2 = new Line(0,  lanePosCenter, (int) screenH + Image_store.large.getHeight(), lineGap,Image_store.large2);
                    line.add(line2);

                    if(powerRoll==3||powerRoll==7||powerRoll==8)
                    {
                        if(powerRoll==3) {

                            Power power1 = new Power(random.nextInt(3), Image_store.large.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==7) {

                            Power power1 = new Power(3, Image_store.large.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==8) {

                            Power power1 = new Power(3, Image_store.large.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }
                }
                if (lineKind == 1) {

                    Line line1 = new Line(0,  lanePosLeft, (int) screenH + Image_store.medium.getHeight(), lineGap,Image_store.medium2);
                    line.add(line1);

                    Line line2 = new Line(0,  lanePosMidRight, (int) screenH + Image_store.medium.getHeight(), lineGap,Image_store.medium2);
                    line.add(line2);

                    if(powerRoll==9||powerRoll==10||powerRoll==11)
                    {
                        if(powerRoll==9) {

                            Power power1 = new Power(random.nextInt(3), Image_store.medium.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==10) {

                            Power power1 = new Power(3, Image_store.medium.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==11) {

                            Power power1 = new Power(3, Image_store.medium.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }
                }
                if (lineKind == 2) {

                    Line line1 = new Line(0,  -Image_store.ball.getWidth()/2, (int) screenH + Image_store.small.getHeight(), lineGap,Image_store.small2);
                    line.add(line1);

                    Line line2 = new Line(0,  lanePosMid, (int) screenH + Image_store.small.getHeight(), lineGap,Image_store.small2);
                    line.add(line2);

                    Line line3 = new Line(0,  lanePosRight, (int) screenH + Image_store.small.getHeight(), lineGap,Image_store.small2);
                    line.add(line3);

                    if(powerRoll==5||powerRoll==9||powerRoll==10)
                    {
                        if(powerRoll==5) {

                            Power power1 = new Power(random.nextInt(3), Image_store.small.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==9) {

                            Power power1 = new Power(3, Image_store.small.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==10) {

                            Power power1 = new Power(3, Image_store.small.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }


                }
                if (lineKind == 3) {

                    Line line1 = new Line(0,  0, (int) screenH + Image_store.xlarge.getHeight(), lineGap,Image_store.xlarge2);
                    line.add(line1);

                    if(powerRoll==0||powerRoll==5||powerRoll==6)
                    {
                        if(powerRoll==0) {

                            Power power1 = new Power(random.nextInt(3), Image_store.xlarge.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==5) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==6) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }


                }
                if (lineKind == 4) {

                    Line line1 = new Line(0,  lanePosLeft, (int) screenH + Image_store.xlarge.getHeight(), lineGap,Image_store.xlarge2);
                    line.add(line1);

                    if(powerRoll==1||powerRoll==0||powerRoll==2)
                    {
                        if(powerRoll==1) {

                            Power power1 = new Power(random.nextInt(3), Image_store.xlarge.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==0) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==2) {

                            Power power1 = new Power(3, Image_store.xlarge.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }


                }
                if (lineKind == 5) {

                    Line line1 = new Line(0,  lanePosLeft, (int) screenH + Image_store.mxlarge.getHeight(), lineGap,Image_store.mxlarge2);
                    line.add(line1);

                    if(powerRoll==4||powerRoll==10||powerRoll==12)
                    {
                        if(powerRoll==4) {

                            Power power1 = new Power(random.nextInt(3), Image_store.mxlarge.getWidth() / 2, (int) (screenH * 0.992), lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==10) {

                            Power power1 = new Power(3, Image_store.mxlarge.getWidth() / 2, (int)screenH, lineGap);
                            power.add(power1);
                        }
                        if(powerRoll==12) {

                            Power power1 = new Power(3, Image_store.mxlarge.getWidth() / 2, (int) screenH, lineGap);
                            power.add(power1);
                        }
                    }
                }
            }
        }


        // The value 61 lives for a single frame. The spawn code above matched no phase on that
        // frame, so no row spawned. The full cycle is 6100 frames.
        if(frameHundreds==61)
        {
            frameHundreds=0;

        }

        // Each pickup is drawn every frame. It rises only while its y is below -(0.3125 ×
        // screenH), which is -555 px on a 1776 px area; above that it stays where it is.
        for(int i=0;i<power.size();i++)
        {
            if(power.get(i)!=null && power.get(i).ispoweremove==false) {
                (power.get(i)).draw(canvas);

                if (power.get(i).y > -(screenH*0.3125)) {

                    // This is the same set of conditions that gates the line movement, so pickups
                    // and lines stay in step.
                    if(stopline==false&& backBtnclick==false && isLevelout==false && MainActivity.isPauseClick==false){

                        stopFrames=0 ;
                        if(ballCaught==false) {

                            // Normal speed is lineGap plus extraSpeed. On a 1776 px play
                            // area that is 11 + extraSpeed px per frame. Once the ball is caught, the
                            // speed drops to (int)(screenH*0.00125) = 2 px.
                            power.get(i).y = power.get(i).y - (lineGap + extraSpeed);
                        }
                        else
                        {
                            power.get(i).y = power.get(i).y - (int) (screenH * 0.00125);
                        }
                    }else
                    {
                        power.get(i).ispoweremove=true;
                    }

                }
            }
            (power.get(i)).ispoweremove=false;
            // Only ballist.get(0) is tested. Index 0 adds 5 seconds and 5 points, 1 raises extraSpeed, 2
            // freezes scrolling, and 3 increments coins, which is later passed to onlevelFailed. The
            // flag set here marks the pickup for the removal loop below.
            if(power.get(i).rect.intersect(ballist.get(0).rect)&&power.get(i).index==0)
            {
                timeBonus=true;

                if(soundoff==false) {
                    Game_sound.playSound(2);
                    Game_sound.stopSound(2);
                }
                powerscorex=power.get(i).x;
                powerscorey=power.get(i).y;

                power.get(i).ispoweremove=true;
            }
            else if(power.get(i).rect.intersect(ballist.get(0).rect)&&power.get(i).index==1)
            {
                fastline=true;

                if(soundoff==false) {
                    Game_sound.playSound(2);
                    Game_sound.stopSound(2);
                }
                powerscorex=power.get(i).x;
                powerscorey=power.get(i).y;

                (power.get(i)).ispoweremove=true;
            }
            else if(power.get(i).rect.intersect(ballist.get(0).rect)&&power.get(i).index==2)
            {
                stopline=true;

                if(soundoff==false) {
                    Game_sound.playSound(2);
                    Game_sound.stopSound(2);
                }
                powerscorex=power.get(i).x;
                powerscorey=power.get(i).y;

                power.get(i).ispoweremove=true;
            }
            else if(power.get(i).rect.intersect(ballist.get(0).rect)&&power.get(i).index==3)
            {

                if(soundoff==false) {
                    Game_sound.playSound(2);
                    Game_sound.stopSound(2);
                }
                coins=coins+1;

                power.get(i).ispoweremove=true;
            }
        }

        // Removal runs in its own pass so the indexes in the catch loop stay valid. The decrement
        // after remove keeps the next element from being skipped.
        for(int i=0;i<power.size();i++)
        {
            if((power.get(i)).ispoweremove==true)
            {
                power.remove(i);
                i--;
            }
        }

        // Lines move exactly as pickups do. A line that has risen past -(0.3125 × screenH) is
        // removed here, so it leaves the list well above the top edge.
        for (int i=0;i<line.size();i++)
        {
            if((line.get(i)!=null) && (line.get(i)).islineremove==false) {
                (line.get(i)).drawPattern(canvas);

                if((line.get(i)).liney > -(screenH*0.3125)){
                    if(stopline==false&& backBtnclick==false && isLevelout==false && MainActivity.isPauseClick==false) {
                        stopFrames = 0;
                        if(ballCaught==false)
                        (line.get(i)).liney = (line.get(i)).liney - (lineGap + extraSpeed);
                        else
                            (line.get(i)).liney = (line.get(i)).liney - (int) (screenH * 0.00125);
                    }
                    else
                    {
                        (line.get(i)).islineremove=true;
                    }
                }
                else
                {
                    // After the decrement, continue skips the flag reset below, which would
                    // otherwise read the slot that has just shifted. The loop's increment then
                    // lands on the element that took the removed one's place.
                    line.remove(i);
                    i--;
                    continue;
                }

            }
            ( line.get(i)).islineremove=false;

        }

        // The ball falls by its own speed only when it is not on a line, and only while it is
        // above screenH minus advHeight. checkBallIntersect has already snapped it onto a line
        // when it touched one.
        if(checkBallIntersect()==false)
    {
        if(ballist.get(0).ballY<screenH-advHeight) {
            ballist.get(0).ballY = ballist.get(0).ballY + ballist.get(0).speed;
        }
    }
// The pause icon is drawn at 90% of the width and 2% of the height. ACTION_UP builds its hit
// rectangle from the same numbers, so the two must change together.
canvas.drawBitmap( Image_store.resume,(int)(screenW*0.9) ,(int)(screenH*0.02) ,MainActivity.clear);

        // Pickup feedback fades fadeAlpha from 255 in steps of 5, so it reaches exactly 0 after 51
        // frames and the reward is applied then. The step must divide 255, because the test is for
        // equality. The +5 bonus and "Fast" share fadeAlpha, and the bonus wins when both are pending.
        if(timeBonus==true)
        {
            fadeAlpha=fadeAlpha-5;

            paintc.setColor(Color.RED);
            paintc.setAlpha(fadeAlpha);
            canvas.drawText("5+",powerscorex,powerscorey,paintc);

            if(fadeAlpha==0)
            {

                // The five seconds are added to the clock and also counted in bonusSeconds.
                DrawTime.total_time=DrawTime.total_time+5;
                timeBonus=false;
                bonusSeconds=bonusSeconds+5;
                fadeAlpha=255;
            }
        }
        else
        {
            if(fastline==true)
            {
                fadeAlpha=fadeAlpha-5;

                paintc.setColor(Color.RED);
                paintc.setAlpha(fadeAlpha);
                canvas.drawText("Fast",powerscorex,powerscorey,paintc);

                if(fadeAlpha==0)
                {

                    fastline=false;
                    // For example, on a 1776 px area two completed "Fast" pickups make the rise 11
                    // + 2 = 13 px per frame.
                    extraSpeed++;
                    fadeAlpha=255;
                }
            }

        }

        // After the catch, the ball is no longer drawn at steerX; the squash drawing below takes
        // its place at the saved position.
        if(ballSaved==false){
        ballist.get(0).paint(canvas,steerX);
        }
        // Game over begins when a line has risen to within one ball height of the top while the
        // ball is pinned at y < 1. The ball position is saved only once (ballSaved), so the squash
        // effect stays in place.
        if(ballCaught==false)
        {
            for(int i=0;i<line.size();i++)
            {
                if(line.get(i)!=null) {
                    if ((line.get(i)).liney < Image_store.ball.getHeight() && ballist.get(0).ballY < 1) {
                        if(ballSaved==false)
                        {
                            ballSaveX= ballist.get(0).ballX;
                            ballSaveY= ballist.get(0).ballY;
                            ballSaved=true;
                        }
                        ballCaught = true;
                    }
                }

            }

        }

        // The squash and the game-over count both run from the frame of the catch onward.
        if(ballCaught==true)
        {
            counterplay=counterplay+1;
            // Game over fires exactly once, on the fifteenth caught frame, because counterplay
            // keeps growing afterwards.
            if(counterplay==15)
            {
                if(soundoff==false) {
                    Game_sound.playSound(3);
                    Game_sound.stopSound(3);
                }
                isLevelout = true;
            }
// Each frame the destination rectangle widens by counterplay on each side and shrinks by
// counterplay at top and bottom. For a 100 px ball at counterplay 10, it is 120 px wide and 80 px
// tall.
canvas.drawBitmap( Image_store.ball,  new Rect(0, 0,  Image_store.ball.getWidth(), Image_store.ball.getHeight()),
    new Rect(ballSaveX-counterplay,
            ballSaveY+counterplay, ballSaveX+ Image_store.ball.getWidth()+counterplay, ballSaveY+ Image_store.ball.getWidth()-counterplay),MainActivity.clear);
        }

        // Copies the bottom advHeight rows of the background into the strip below the play area.
        // Drawn after the lines, it hides rows that are still rising out of that strip.
        if(SettingPage.isTheme==false) {
            canvas.drawBitmap(Image_store.GameBg1, new Rect
                    (0,Image_store.GameBg1.getHeight()-(int)advHeight, Image_store.GameBg1.getWidth(), Image_store.GameBg1.getHeight()),
                    new Rect(0, (int)screenH,(int) screenW, (int)(screenH+advHeight)), paint);
        }
        else
        {

            canvas.drawBitmap(Image_store.GameBg, new Rect
                    (0,Image_store.GameBg.getHeight()-(int)advHeight, Image_store.GameBg.getWidth(), Image_store.GameBg.getHeight()),
                    new Rect(0, (int)screenH,(int) screenW, (int)(screenH+advHeight)), paint);
        }
       // The timer is drawn after the strip so that it is never covered.
       dtime.drawTime(canvas);

        if(isLevelout==true)
        {

            // Final score is total_time plus 60 per full minute, for minutes 1 to 15. For example,
            // minutes 2 with total_time 30 gives 150. A minutes above 15 adds nothing.
            total_score=DrawTime.total_time;

            // Every else-if branch here adds 60 times minutes.
            if(DrawTime.minutes==1)
            {
                total_score=total_score+60;

            }
            else if(DrawTime.minutes==2)
            {
                total_score=total_score+120;

            }
            else if(DrawTime.minutes==3)
            {
                total_score=total_score+180;

            }
            else if(DrawTime.minutes==4)
            {
                total_score=total_score+240;

            }
            else if(DrawTime.minutes==5)
            {
                total_score=total_score+300;

            }
            else if(DrawTime.minutes==6)
            {
                total_score=total_score+360;

            }
            else if(DrawTime.minutes==7)
            {
                total_score=total_score+420;

            }
            else if(DrawTime.minutes==8)
            {
                total_score=total_score+480;

            }
            else if(DrawTime.minutes==9)
            {
                total_score=total_score+540;

            }
            else if(DrawTime.minutes==10)
            {
                total_score=total_score+600;

            }
            else if(DrawTime.minutes==11)
            {
                total_score=total_score+660;

            }
            else if(DrawTime.minutes==12)
            {
                total_score=total_score+720;

            }
            else if(DrawTime.minutes==13)
            {
                total_score=total_score+780;

            }
            else if(DrawTime.minutes==14)
            {
                total_score=total_score+840;

            }
            else if(DrawTime.minutes==15)
            {
                total_score=total_score+900;

            }


            // Called again on every frame while the game is over, with the highscore, the new
            // total and the coins from this run.
            lvout.onlevelFailed(canvas,MainActivity.highscore,total_score,coins);

        }
        else if(backBtnclick==true){
            // The back overlay is drawn only when the game is not over.
            baclik.drawbutton(canvas);
        }

    }

    /**
     * Input goes to the first matching screen in this order: game over, dialog, start page, back
     * overlay, play. Returning true keeps the move and up events of each gesture coming to this
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
if(isLevelout==true)
{
    lvout.levelouttouch(me);
}
else if(isoutpage==true)
{
    diout.onTouchEvent(me);
}
        else if(isStartPage==true)
{
    // Both the home page and the settings page receive every start-page event.
    sp.hometouch(me);
    spage.settingtouch(me);
}
        else if(backBtnclick==true)
{
    baclik.backtouch(me);
}
else if(isPlayOn==true) {
    switch (me.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = (int) me.getX();
            downY = (int) me.getY();
            swipeStartX=downX;
            break;
        // Direction is measured from where the finger went down (swipeStartX is set only on
        // ACTION_DOWN), not from the previous move. Dragging back toward the start point keeps the
        // old side until the finger crosses it.
        case MotionEvent.ACTION_MOVE:
            movex = (int) me.getX();
            movey = (int) me.getY();
            if (swipeStartX < movex) {
                swipeRight = true;
            }
            else {
                swipeRight = false;
            }

            break;
        case MotionEvent.ACTION_UP:
            upX = (int) me.getX();
            upY = (int) me.getY();
            // The hit rectangle is rebuilt on every lift from the pause icon's drawn position and
            // bitmap size.
            resumeRect=new Rect((int)(screenW*0.9),(int)(screenH*0.02),(int)(screenW*0.9)+ Image_store.resume.getWidth()
                    ,(int)(screenH*0.02)+ Image_store.resume.getHeight());

            if(resumeRect.contains(upX,upY))
            {
                // Only the lift position is tested, so the press is counted as a pause click
                // wherever the finger went down.
                backBtnclick=true;

            }

            // reset runs a full gamePlay step, so every finger lift during play also advances the
            // counters and positions by one frame.
            reset();
            break;
    }
}
        return true;
    }

    /**
     * Builds the starting state: one ball centred at the top and the same two-large-line row as
     * pattern 0, placed just below the play area. That gives gamePlay a last line to measure from
     * on its first frame.
     */
    public void gameLevel()
    {
        Ball ball1 = new Ball(1,(int)(screenW/2),0,(int)Facter.h_f(20));
        ballist.add(ball1);

        Line line1 = new Line(0,  -Image_store.ball.getWidth(), (int)screenH + Image_store.large.getHeight(), lineGap,Image_store.large);
        line.add(line1);

        Line line2 = new Line(0,  lanePosCenter , (int)screenH + Image_store.large.getHeight(), lineGap,Image_store.large);
        line.add(line2);

    }

    /**
     * Raises MainActivity.gplevel by one once levelno passes it. gameLevel then adds to the
     * existing lists; only element 0 of ballist is used by the rest of this class.
     */
    public void nextLevel()
    {
        levelno=levelno+1;
        if(levelno>MainActivity.gplevel) {
            MainActivity.gplevel=MainActivity.gplevel + 1;
        }
        gameLevel();
    }

    /**
     * The lists are cleared before gameLevel refills them, so the new run starts with exactly one
     * ball and one row. The DrawTime fields are zeroed here as well, so the clock and the final
     * score start from nothing.
     */
    private void resetGameLevel() {
        ballSaved=false;
        ballCaught = false;
        counterplay = 0;
        coins=0;
        bounceFrames=0;
        extraSpeed=0;
        bonusSeconds=0;
        line.clear();
        power.clear();
        ballist.clear();
        steerX=(int)(screenW/2);
        frameCount = 0;
        frameHundreds = 0;
        // Recomputed from screenH, which sets the base rise back to its starting value.
        lineGap=(int)(screenH*0.00625);
        stopFrames = 0;
        gameLevel();
        isLevelout = false;
        downclick = false;
        scoring = 0;
isTimeGap=true;
        isTimeStart=true;
        DrawTime.total_time=0;
        DrawTime.minutes=0;
        DrawTime.start_paused_time=0;
        DrawTime.total_gap=0;
        DrawTime.start_main=0;
        DrawTime.ispaused=false;

    }

    public void cleanUp()
    {
        // Both flags change inside one synchronized block on mSurfaceHolder.
        synchronized (mSurfaceHolder) {
            isPlayOn=false;
           isStartPage = true;
        }
    }

    public void shutdown() {
        // Only signals the loop to stop; unlike surfaceDestroyed, it does not wait for the thread
        // to finish.
        thread.setRunning(false);
    }

    public void startup() {
        // Only constructs the thread; nothing in this method starts it.
        thread = new Thread_class(getHolder(),this);
    }

    /**
     * The touch coordinates are zeroed so the next gesture does not see stale values. The frame
     * runs under the holder's lock, as Thread_class's frames do, so the two never overlap.
     */
    private void reset() {
        synchronized (getHolder()) {
            gamePlay(offscreenCanvas);
        }

        downX = 0;
        downY = 0;
        upX = 0;
        upY = 0;
    }

    /**
     * The first line whose rect touches the ball wins. The ball is snapped to liney minus 80% of
     * its height so it rides on that line. The bounce sound plays only on the first frame of a
     * contact, because bounceFrames goes back to 0 on any frame without one.
     */
    boolean checkBallIntersect()
    {

        for(int i=0;i<line.size();i++)
        {
            // Lines are tested in list order, oldest first, so when two lines overlap the ball the
            // older one holds it.
            if((line.get(i)!=null) && (line.get(i)).rectlarge.intersect(ballist.get(0).rect)) {
                bounceFrames++;
                if (bounceFrames == 1) {
                    if(soundoff==false) {
                        Game_sound.playSound(4);
                        Game_sound.stopSound(4);
                    }
                }
                // For example, a line at liney 500 and a 100 px tall ball put ballY at 420, so 20
                // px of the ball overlap the line.
                ballist.get(0).ballY=(int) ((line.get(i).liney-(Image_store.ball.getHeight() * 0.8)));

                return true;
            }
        }
        bounceFrames=0;
        return false;
    }

    /**
     * The three ringer modes are checked separately. Silent and vibrate turn sound off, normal
     * turns it on, and any other value leaves soundoff as it was.
     */
    private void sound_ini()
    {
        if(MainActivity.audio.getRingerMode()==AudioManager.RINGER_MODE_SILENT)
        {
            soundoff=true;
        }
        if(MainActivity.audio.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE)
        {
            soundoff=true;
        }
        if(MainActivity.audio.getRingerMode()==AudioManager.RINGER_MODE_NORMAL)
        {
            soundoff=false;
        }
    }
}
