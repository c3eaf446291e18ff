/*
 * Runs a background thread that redraws a transparent, top-most surface with lightning every
 * frame. resume reads preferences, builds a fresh renderer and starts the thread; run loops by
 * locking the canvas, calling doDraw and posting the result; pause clears the running flag and
 * joins the thread. doDraw reads touch state from static fields of LightningActivity (bTouched,
 * touched, the two pointer indices and x1, y1, x2, y2), so that class must keep them current.
 * Depending on that state it draws an edge border, bolts from the corners and between two fingers,
 * or bolts from moving edge points to one finger.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class LightningSurfaceView extends SurfaceView implements Runnable {
    SurfaceHolder myHolder; //View for draw
    Thread drawThread = null;
    /**
     * volatile so the draw thread sees pause clear it from another thread; run exits only once it
     * is false.
     */
    volatile boolean bIsRunning = true;
    /**
     * Replaced on each resume and null before the first one, so doDraw needs resume to have run.
     */
    public LightningRenderer geff;
    Paint paintBmp;
    /** Context */
    Context mContext;
    /** Random lib */
    Random rnd = new Random();
    /**
     * Frame counter for the one-finger mode; starting above 7 makes the first such frame pick edge
     * points at once.
     */
    int iRotateLight = 14;
    /**
     * Reused start points for one-finger bolts: index 0 lies on the top edge, 1 on the right, 2 on
     * the bottom and 3 on the left.
     */
    Point [] arrPoints = {new Point(0,0), new Point(0,0), new Point(0,0), new Point(0,0)};
    /** Draw border */
    public boolean bDrawBorder = true;
    public boolean bDrawBorderOnTouch = false;

    /**
     * Constructor
     */
    public LightningSurfaceView(Context context){
        super(context);
        mContext = context;

    }


    /**
     * Pause processing
     */
    public void pause() {
        // Must be cleared before the join, or the join would wait forever on a loop that never
        // ends.
        bIsRunning = false;
        // Trying to close thread

        try {
            if (drawThread != null)
                drawThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared so the next resume builds a new Thread, because a started Thread cannot be
        // started again.
        drawThread = null;
    }

    /**
     * Resume thread processing
     */
    public void resume(){

        // Uses the colour stored under colL, or the argb default when unset; building a new
        // renderer on each resume picks up preference edits made while paused.
        geff = new LightningRenderer(PreferenceManager.getDefaultSharedPreferences(mContext).getInt("colL", Color.argb(235,74,138,255)));


        bDrawBorder = PreferenceManager. getDefaultSharedPreferences(mContext).getBoolean("showElBorder", false);
        bDrawBorderOnTouch = PreferenceManager. getDefaultSharedPreferences(mContext).getBoolean("keepBorderTouch", false);

        geff.setRandomLightningColor(PreferenceManager. getDefaultSharedPreferences(mContext).getBoolean("randLCol", false));
        // Drawing above the window on a transparent format lets the cleared pixels show what lies
        // beneath.
        this.setZOrderOnTop(true);
        myHolder = getHolder();
        myHolder.setFormat(PixelFormat.TRANSPARENT);
        this.bIsRunning = true;
        // Starts the existing thread only when it is not alive; after pause the field is null, so
        // a new thread is made.
        if(drawThread!=null)
         {
            if (!drawThread.isAlive()) {
                drawThread.start();
            }
        }
        else
             {
            drawThread = new Thread(this);
            drawThread.start();
        }
    }
    public void doDraw(Canvas canvas){
        // lockCanvas can yield null, and then there is nothing to draw.
        if (canvas == null) {
            return;
        }
        // CLEAR mode erases the previous frame to fully transparent rather than painting over it.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // Border jitter for this frame: 0..19 for the vertical edges and 0..39 for the horizontal
        // ones, each value shared by the opposite pair.
        int rH = rnd.nextInt(20);
        int rW = rnd.nextInt(40);

        // With the border on, keepBorderTouch on draws it always, with a 20 ms pause while
        // touched; keepBorderTouch off draws it only while untouched. The last two edges pass
        // bInverted so that, given the renderer's positive lean, all four edges bow inward.
        if(this.bDrawBorder) {
            if(this.bDrawBorderOnTouch && LightningActivity.bTouched ){
                Log.i("LBAD", "width=" + getWidth() + "    height=" + getHeight());
                //First line
                geff.drawLightning(0, 0, getWidth(), 0, rW, canvas,false, false);
                //Second Line
                geff.drawLightning(0, 0, 0, getHeight(), rH,canvas,false, false);
                //Third Line
                geff.drawLightning(getWidth(), 0, getWidth(), getHeight(), rH,canvas,false, true);
                //Fourth line
                geff.drawLightning(0, getHeight(), getWidth(), getHeight(), rW,canvas,false, true);
                // Trying to sleep a little
                try {
                    // Slows only the touched border frames, by 20 ms each.
                    Thread.sleep(20);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }


            }
            else if (LightningActivity.bTouched)
            {
                                // do nothing
            }
            else{
                //First line
                geff.drawLightning(0, 0, getWidth(), 0, rW, canvas,false, false);
                //Second Line
                geff.drawLightning(0, 0, 0, getHeight(), rH,canvas,false, false);
                //Third Line
                geff.drawLightning(getWidth(), 0, getWidth(), getHeight(), rH,canvas,false, true);
                //Fourth line
                geff.drawLightning(0, getHeight(), getWidth(), getHeight(), rW,canvas,false, true);
            }
        }

        if (LightningActivity.bTouched) // Both or only one is active
        {

            // iSecondTouched keeps an old value with one finger down, which may equal the first.
            if(LightningActivity.touched[LightningActivity.iFirstTouched] && LightningActivity.touched[LightningActivity.iSecondTouched]
                    && LightningActivity.iFirstTouched != LightningActivity.iSecondTouched)
            {
                // The x test does not change the outcome: in every branch the point with the
                // smaller y (the second point on a tie) is joined to the top corners and the other
                // point to the bottom corners. Each set is drawn twice, the second pass inverted,
                // with a displacement of 0..69.
                if(LightningActivity.x1<LightningActivity.x2)
                {
                    if(LightningActivity.y1<LightningActivity.y2)
                    {
                        for(int iInd = 0; iInd<2; iInd++) {

                            geff.drawLightning(0, 0, LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                                    canvas,  false, iInd>0);
                            geff.drawLightning(getWidth(), 0, LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                                    canvas,false, iInd>0);
                            geff.drawLightning(0, getHeight(), LightningActivity.x2, LightningActivity.y2, rnd.nextInt(70),
                                    canvas,  false, iInd>0);
                            geff.drawLightning(getWidth(), getHeight(), LightningActivity.x2, LightningActivity.y2, rnd.nextInt(70),
                                    canvas, false, iInd>0);
                        }
                    }
                    else {
                        for(int iInd = 0; iInd<2; iInd++){
                            geff.drawLightning(0, 0, LightningActivity.x2, LightningActivity.y2, rnd.nextInt(70),
                                    canvas,  false, iInd>0);
                            geff.drawLightning(getWidth(), 0, LightningActivity.x2, LightningActivity.y2, rnd.nextInt(70),
                                    canvas,false, iInd>0);
                            geff.drawLightning(0, getHeight(), LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                                    canvas,  false, iInd>0);
                            geff.drawLightning(getWidth(), getHeight(), LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                                    canvas, false, iInd>0);
                        }
                    }
                }
                else{
                    if(LightningActivity.y1<LightningActivity.y2) {
                        for(int iInd = 0; iInd<2; iInd++){
                            geff.drawLightning(0, 0, LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                                    canvas, false, iInd>0);
                            geff.drawLightning(getWidth(), 0, LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                                    canvas, false, iInd>0);
                            geff.drawLightning(0, getHeight(), LightningActivity.x2, LightningActivity.y2, rnd.nextInt(70),
                                    canvas, false, iInd>0);
                            geff.drawLightning(getWidth(), getHeight(), LightningActivity.x2, LightningActivity.y2, rnd.nextInt(70),
                                    canvas, false, iInd>0);
                        }
                    }
                    else {
                        for(int iInd = 0; iInd<2; iInd++) {
                            geff.drawLightning(0, 0, LightningActivity.x2, LightningActivity.y2, rnd.nextInt(70),
                                    canvas,  false, iInd>0);
                            geff.drawLightning(getWidth(), 0, LightningActivity.x2, LightningActivity.y2, rnd.nextInt(70),
                                    canvas,false, iInd>0);
                            geff.drawLightning(0, getHeight(), LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                                    canvas,  false, iInd>0);
                            geff.drawLightning(getWidth(), getHeight(), LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                                    canvas, false, iInd>0);
                        }
                    }
                }
                // Draws four bolts between the fingers per frame, a bold and a thin one on each
                // pass, with the second pass inverted and a displacement of 0..49.
                for(int iInd=0; iInd<2; iInd++) {
                    geff.drawLightning(LightningActivity.x1, LightningActivity.y1, LightningActivity.x2, LightningActivity.y2, rnd.nextInt(50),
                            canvas, true, iInd>0);
                    geff.drawLightning(LightningActivity.x1, LightningActivity.y1, LightningActivity.x2, LightningActivity.y2, rnd.nextInt(50),
                            canvas,  false, iInd>0);

                }
            }
            else if(LightningActivity.x1>0)
            {

                // Reached with one finger only while x1 is positive. New edge points are chosen
                // when the counter exceeds 7: reset to 0 and then incremented, it reads 1..7 on
                // later frames and 8 on the eighth, so the points move every eight frames. nextInt
                // needs a canvas width and height above zero.
                if(iRotateLight>7)
                {
                    arrPoints[0].x = rnd.nextInt(canvas.getWidth());arrPoints[0].y = 0;
                    arrPoints[1].y = rnd.nextInt(canvas.getHeight());arrPoints[1].x = canvas.getWidth();
                    arrPoints[2].x = rnd.nextInt(canvas.getWidth());arrPoints[2].y = canvas.getHeight();
                    arrPoints[3].y = rnd.nextInt(canvas.getHeight());arrPoints[3].x = 0;
                    iRotateLight =0;
                    Log.i("ELX", "Coord: 0x="+arrPoints[0].x + " 0y="+arrPoints[0].y);
                }
                iRotateLight++;

                // Three passes of four bolts from the edge points to the finger, the first normal
                // and the next two inverted.
                for(int iInd=0; iInd<3; iInd++) {
                    geff.drawLightning(arrPoints[0].x, arrPoints[0].y, LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                            canvas, false, iInd>0);

                    geff.drawLightning(arrPoints[1].x, arrPoints[1].y, LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                            canvas,  false, iInd>0);
                    geff.drawLightning(arrPoints[2].x, arrPoints[2].y, LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                            canvas,  false, iInd>0);
                    geff.drawLightning(arrPoints[3].x, arrPoints[3].y, LightningActivity.x1, LightningActivity.y1, rnd.nextInt(70),
                            canvas,  false, iInd>0);

                    // On the first pass only, draws a bold bolt from the finger to itself; with
                    // equal ends only the midpoint offsets shape it, so it scatters as a spark
                    // around the touch.
                    if (iInd < 1)
                    {
                        geff.drawLightning(LightningActivity.x1, LightningActivity.y1, LightningActivity.x1, LightningActivity.y1, rnd.nextInt(50),
                                canvas, true, iInd>0);
                    }

                }

            }
        }

    }

    @Override
    public void run() {
        // Spins without sleeping while the surface is invalid; the finally block unlocks even if
        // doDraw throws, and any posting error is printed so the loop keeps running.
        while (bIsRunning) {
            if (myHolder.getSurface().isValid()) {
                Canvas canvas = null;
                try {
                    canvas = myHolder.lockCanvas(); //get canvas of the surface
                    doDraw(canvas);

                } finally {
                    try {
                        myHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
