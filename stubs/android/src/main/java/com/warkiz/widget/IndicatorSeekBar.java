// Stand-in for com.warkiz.widget.IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar), which no
// registry serves: a SeekBar on a 0..100 track that draws tick marks and reports changes as SeekParams.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tickCount;
    private float progressFloat;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
        progressFloat = getProgress();
        tickPaint.setColor(0xFF9E9E9E);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser || Math.round(progressFloat) != progress) progressFloat = progress;
                if (listener != null) {
                    listener.onSeeking(new SeekParams(IndicatorSeekBar.this, progressFloat, getThumbPosition(), fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    /** Moves the thumb to a point of the 0..100 track. */
    public synchronized void setProgress(float progress) {
        progressFloat = Math.max(0f, Math.min(100f, progress));
        super.setProgress(Math.round(progressFloat));
    }

    /** Number of tick marks spread evenly over the track, both ends included. */
    public void setTickCount(int tickCount) {
        this.tickCount = Math.max(0, tickCount);
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private int getThumbPosition() {
        if (tickCount < 2) return 0;
        return Math.round(progressFloat / 100f * (tickCount - 1));
    }

    /**
     * Only grey tick dots are drawn over the plain SeekBar; the library's indicator bubble and
     * tick texts never appear.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tickCount < 2) return;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() / 2f;
        float radius = 3f * getResources().getDisplayMetrics().density;
        for (int i = 0; i < tickCount; i++) {
            canvas.drawCircle(left + width * i / (tickCount - 1), y, radius, tickPaint);
        }
    }
}
