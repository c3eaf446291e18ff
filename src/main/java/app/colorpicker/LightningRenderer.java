/*
 * Draws jagged lightning bolts on a Canvas by recursive midpoint displacement, stroking each final
 * segment twice: first a near-white core, then a wider blurred glow. It keeps a thin pair and a
 * bold pair of paints, and only the glow colour can change after construction.
 */
package app.colorpicker;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class LightningRenderer {
    /** Paint colors*/
    public Paint LighnitngColorPaint = new Paint();
    public Paint LighnitngGlowPaint = new Paint();
    public Paint LighnitngColorPaintBold = new Paint();
    public Paint LighnitngGlowPaintBold = new Paint();
    /** Random color */
    private boolean bRandomLightningColor= false;
    public void setRandomLightningColor(boolean bRnd){
        bRandomLightningColor = bRnd;
    }

    /**
     * Keeps the given colour's alpha, unlike the constructor, which forces 235.
     */
    public void updateColor(int color){
        LighnitngGlowPaint.setColor(color);
        LighnitngGlowPaintBold.setColor(color);
    }
    /** constructor */
    public LightningRenderer(int colorLightnig){
        LighnitngColorPaint.setAntiAlias(true);
        LighnitngColorPaint.setDither(true);
        LighnitngColorPaint.setColor(Color.argb(248, 255, 255, 255));
        LighnitngColorPaint.setStrokeWidth(1);
        LighnitngColorPaint.setStyle(Paint.Style.STROKE);
        LighnitngColorPaint.setStrokeJoin(Paint.Join.ROUND);
        LighnitngColorPaint.setStrokeCap(Paint.Cap.ROUND);

        // set copies all core settings, so the core must be set up first; the glow then forces
        // alpha 235, widens the stroke and adds a blur.
        LighnitngGlowPaint.set(LighnitngColorPaint);
        LighnitngGlowPaint.setColor(colorLightnig);
        LighnitngGlowPaint.setAlpha(235);
        LighnitngGlowPaint.setStrokeWidth(7);
        LighnitngGlowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));

        LighnitngColorPaintBold.setAntiAlias(true);
        LighnitngColorPaintBold.setDither(true);
        LighnitngColorPaintBold.setColor(Color.argb(248, 255, 255, 255));
        LighnitngColorPaintBold.setStrokeWidth(3);
        LighnitngColorPaintBold.setStyle(Paint.Style.STROKE);
        LighnitngColorPaintBold.setStrokeJoin(Paint.Join.ROUND);
        LighnitngColorPaintBold.setStrokeCap(Paint.Cap.ROUND);

        LighnitngGlowPaintBold.set(LighnitngColorPaintBold);
        LighnitngGlowPaintBold.setColor(colorLightnig);
        LighnitngGlowPaintBold.setAlpha(235);
        LighnitngGlowPaintBold.setStrokeWidth(10);
        LighnitngGlowPaintBold.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
    }

    public void drawLightning(float x1, float y1, float x2, float y2,
                              int displace, Canvas canvas, boolean IsBold,  boolean bInverted){
        Random rand = new Random();
        // Checked on each recursive call, so with random colour on, the segments of one bolt may
        // each get a different glow colour.
        if(bRandomLightningColor)
        {
            updateColor(Color.rgb(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255))) ;
        }
        // A displace of 7 or more always splits, and smaller values may draw; at 0, which halving
        // keeps at 0, a segment draws with chance 6/7, so the recursion ends.
        if (displace < rand.nextInt(7)) {

            canvas.drawLine(x1, y1, x2, y2, IsBold?LighnitngColorPaintBold:LighnitngColorPaint);
            canvas.drawLine(x1, y1, x2, y2,IsBold?LighnitngGlowPaintBold:LighnitngGlowPaint );//Draw glow
        }
        else {// Split at a displaced midpoint and recurse on both halves
            float mid_x = (x2 + x1) / 2;
            float mid_y = (y2 + y1) / 2;
            // The factor runs from -0.5 to 3.5, so offsets lean positive: a displace of 20 gives
            // -10 to +70, and bInverted flips the lean to negative.
            mid_x += (bInverted? -1:1)*((rand.nextInt(5) - .5) * displace);
            mid_y += (bInverted? -1:1)*((rand.nextInt(5) - .5) * displace);

            drawLightning(x1, y1, mid_x, mid_y, displace / 2, canvas, IsBold, bInverted);
            drawLightning(x2, y2, mid_x, mid_y, displace / 2, canvas, IsBold, bInverted);
        }
    }
}
