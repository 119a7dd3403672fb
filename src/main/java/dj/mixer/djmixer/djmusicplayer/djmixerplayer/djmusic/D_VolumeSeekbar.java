/*
 * Turns a standard SeekBar into a vertical one. It swaps width and height when measuring and
 * sizing, rotates the canvas before drawing, and maps the touch height to progress, with the top
 * at the maximum.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class D_VolumeSeekbar extends SeekBar {
    public D_VolumeSeekbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // draws the bar rotated so it runs vertically
    @Override
    public void onDraw(Canvas canvas) {
        // After the -90 degree turn the bar's axis points up, and shifting by -height along that
        // axis moves the bar's start to the bottom edge.
        canvas.rotate(-90.0f);
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Example: with max 100, height 400 and a touch at y 100, progress is 100 - 25 =
                // 75. The top gives max and the bottom gives 0, and setProgress clamps touches
                // outside the bar.
                setProgress(getMax() - (int) (getMax() * motionEvent.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                return true;
            default:
                return true;
        }
    }
}
