/*
 * A SeekBar turned on its side so that it runs vertically. Width and height are swapped in
 * onMeasure and onSizeChanged, and the canvas is rotated before normal drawing. onTouchEvent maps
 * the touch Y to progress itself. The listener is kept in changeListener instead of being passed
 * to SeekBar, so only this class's touch code calls it. It is used without a null check, so it
 * must be set before the first touch.
 */
package dj.mixer.djmixer.djmusicplayer.djmixerplayer.djmusic;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

// SeekBar drawn and driven vertically
public class D_CustomSeekbar extends SeekBar {

    public OnSeekBarChangeListener changeListener;

    public D_CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas c) {
        // Rotating by -90 degrees turns the bar upward, and shifting by -height brings it back
        // into view, so progress starts at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // The specs are measured in swapped order and the results swapped back, so the parent gets
        // a tall view from the superclass's wide measurement.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing h and w swapped makes the superclass lay the track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onChange) {
        changeListener = onChange;
    }

    public synchronized void setProgressAndThumb(int progress) {
        setProgress(progress);
        // Progress set from code also re-runs the size pass so the thumb position is recomputed.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press only notifies the listener; progress changes on the first move.
                changeListener.onStartTrackingTouch(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // The superclass handles the unrotated coordinates; the progress it sets is
                // overwritten just below.
                super.onTouchEvent(event);
                // Y grows downward, so progress is measured from the bottom. With max 100, height
                // 400 and y 100, fromTop is 25 and progress is 75. A touch outside the view is
                // clamped below.
                float fromTop = (getMax() * event.getY()) / getHeight();
                int progress = getMax() - (int) fromTop;
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > getMax()) progress = getMax();

                // Ensure progress stays within boundaries
                setProgress(progress); // Draw progress
                onSizeChanged(getWidth(), getHeight(), 0, 0);

                // Change listener
                changeListener.onProgressChanged(this, progress, true);
                break;
            case MotionEvent.ACTION_UP:
                changeListener.onStopTrackingTouch(this);
                setPressed(false);
                setSelected(false);
                // Returning here skips the setPressed(true) at the end, which only DOWN and MOVE
                // reach.
                return true;
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);
                setPressed(false);
                setSelected(false);
                return true;
            default:
                return true;
        }
        setPressed(true);
        setSelected(true);
        return true;
    }

}
