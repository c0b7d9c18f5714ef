// Stand-in for the CircleProgressBar library (not served by any registry): draws the arc of
// progress/max over 270 degrees, shaded from the start colour to the end colour.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;
    private int startColor = 0xFF4CAF50;
    private int endColor = 0xFF4CAF50;

    /**
     * Ignores the XML attributes in attrs, such as colours and style, which the library's own view
     * reads.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        endColor = color;
        invalidate();
    }

    /**
     * Draws only the arc, without the percentage text the library's view shows by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setShader(new SweepGradient(bounds.centerX(), bounds.centerY(), startColor, endColor));
        canvas.drawArc(bounds, 135, 270f * progress / max, false, paint);
    }
}
