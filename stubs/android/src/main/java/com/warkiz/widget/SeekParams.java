// Stand-in for com.warkiz.widget.SeekParams of IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar),
// which no registry serves: the progress report handed to OnSeekChangeListener.onSeeking.
package com.warkiz.widget;

public class SeekParams {

    public final IndicatorSeekBar seekBar;
    /** Progress on the 0..100 track. */
    public final float progressFloat;
    /** Index of the tick nearest to the thumb (0 with fewer than two ticks). */
    public final int thumbPosition;
    public final boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, float progressFloat, int thumbPosition, boolean fromUser) {
        this.seekBar = seekBar;
        this.progressFloat = progressFloat;
        this.thumbPosition = thumbPosition;
        this.fromUser = fromUser;
    }
}
