/*
 * Shows a dialog whose one custom view paints a horizontal hue gradient across its top half and
 * two swatches across its bottom half: the current pick on the left and the default colour on the
 * right. Any touch in the top half recomputes the current pick from the touch's x position and
 * repaints. A finger lifted in the bottom half sends the left or right swatch's colour, together
 * with mKey, to a DialogColorListener wrapped around this dialog. The constructor only stores its
 * arguments, and the view is built later in onCreate.
 */
package app.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour dialog drawn on a Canvas: a strip of hues on top, the chosen colour (OK) and the default
 * colour (Default) below. A touch on the strip picks its hue at the initial colour's alpha; a tap
 * on OK or Default hands that colour to DialogColorListener, which stores it under mKey and closes
 * the dialog.
 */
public class ColorPickerDialog2 extends Dialog {
    final OnColorChangedListener mListener;
    final String mKey;
    private final int mInitialColor;
    private final int mDefaultColor;

    public ColorPickerDialog2(Context context, OnColorChangedListener listener, String key,
                              int initialColor, int defaultColor) {
        super(context);
        mListener = listener;
        mKey = key;
        mInitialColor = initialColor;
        mDefaultColor = defaultColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Lightnings color");
        setContentView(new PickerView(getContext(), new DialogColorListener(this)));
    }

    private class PickerView extends View {
        final OnColorChangedListener listener;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
                Color.MAGENTA, Color.RED};
        /**
         * Starts from the opening colour, so tapping OK before touching the strip returns
         * mInitialColor unchanged.
         */
        int color = mInitialColor;

        PickerView(Context context, OnColorChangedListener listener) {
            super(context);
            this.listener = listener;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(18 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            float density = getResources().getDisplayMetrics().density;
            // The size ignores both measure specs and is always 280 by 200 dp; at density 2 that
            // is 560 by 400 pixels.
            setMeasuredDimension((int) (280 * density), (int) (200 * density));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            // With null positions the seven colours are spaced evenly across the width. Red at
            // both ends makes the hues wrap around.
            paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h / 2, paint);
            // The shader must be cleared here, or the swatches would be painted with the gradient
            // instead of their flat colours.
            paint.setShader(null);
            drawSwatch(canvas, 0, w / 2, color, "OK");
            drawSwatch(canvas, w / 2, w, mDefaultColor, "Default");
        }

        private void drawSwatch(Canvas canvas, int left, int right, int swatchColor, String label) {
            int h = getHeight();
            paint.setColor(swatchColor);
            canvas.drawRect(left, h / 2, right, h, paint);
            // Black on light colours and white on dark ones keeps the label readable.
            int brightness = (Color.red(swatchColor) * 299 + Color.green(swatchColor) * 587
                    + Color.blue(swatchColor) * 114) / 1000;
            // Example: the colour (74, 138, 255) gives (22126 + 81006 + 29070) / 1000 = 132, which
            // is above 128, so its label is drawn in black.
            paint.setColor(brightness > 128 ? Color.BLACK : Color.WHITE);
            canvas.drawText(label, (left + right) / 2, h * 3 / 4, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Clamping x to 0..width-1 keeps the hue below 360 and stops touches outside the view
            // from producing negative hues. For example, x = -5 becomes 0, which is red.
            float x = Math.max(0, Math.min(event.getX(), getWidth() - 1));
            // The strip reacts to every action (down, move and up), so dragging updates the pick
            // continuously. The swatches react only to ACTION_UP.
            if (event.getY() < getHeight() / 2) {
                // The hue is 360 * x / width at full saturation and value. Half the width gives
                // 180, which is cyan.
                float[] hsv = {360f * x / getWidth(), 1f, 1f};
                // Alpha always comes from the opening colour, so a picked hue never changes the
                // stored transparency.
                color = Color.HSVToColor(Color.alpha(mInitialColor), hsv);
                invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The two swatches are split at half the width: left of the split sends the
                // current pick, and at or right of it sends mDefaultColor.
                listener.colorChanged(mKey, x < getWidth() / 2 ? color : mDefaultColor);
            }
            // Returning true for every event keeps this view receiving the rest of each gesture.
            return true;
        }
    }
}
