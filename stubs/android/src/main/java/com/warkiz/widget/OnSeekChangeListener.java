// Stand-in for com.warkiz.widget.OnSeekChangeListener of IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar),
// which no registry serves: only the callbacks CheckoutActivity implements.
package com.warkiz.widget;

public interface OnSeekChangeListener {

    /** The progress changed, by a drag or by setProgress. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
