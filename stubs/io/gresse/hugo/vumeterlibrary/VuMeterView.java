// Stand-in for the VuMeterView library widget: a small View drawing three vertical level bars,
// moving (sine of the time) while d == 1 and short and still while d == 0.
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class VuMeterView extends View {
    private static final int BARS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0: bars at rest; 1: bars moving. */
    public int d = 0;

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    /** true sets the bars moving, false stops them. */
    public void c(boolean moving) {
        d = moving ? 1 : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        float slot = (float) w / BARS, gap = slot * 0.2f;
        double t = SystemClock.uptimeMillis() / 150.0;
        for (int i = 0; i < BARS; i++) {
            float level = d == 1 ? (float) (0.55 + 0.45 * Math.sin(t + i * 2.1)) : 0.1f;
            float left = i * slot + gap / 2;
            canvas.drawRect(left, h - level * h, left + slot - gap, h, paint);
        }
        if (d == 1) postInvalidateDelayed(60);
    }
}
