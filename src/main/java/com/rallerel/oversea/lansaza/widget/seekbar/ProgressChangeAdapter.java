/*
 * Turns seek bar section changes into a single onProgressChanged(seekBar) call, made only when the
 * progress differs from the last reported value. Per-tick progress and touch-start callbacks do
 * nothing, while onStopTrackingTouch must be implemented.
 */
package com.rallerel.oversea.lansaza.widget.seekbar;

/**
 * @describe 封装seekbar进度回调，对进度更新和回调时机做统一处理
 */
public abstract class ProgressChangeAdapter implements IndicatorSeekBar.OnSeekChangeListener {

    /**
     * Starts at -1, so the first section change reports unless the progress is -1.
     */
    public int lastProgress = -1;

    @Override
    public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
    }

    @Override
    public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosition, String textBelowThumb, boolean fromUserTouch) {
        // 进度未变化时不回调
        if (lastProgress == seekBar.getProgress()) {
            return;
        }
        // Stored before the callback, so an identical progress value is not reported again.
        lastProgress = seekBar.getProgress();
        onProgressChanged(seekBar);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition) {

    }

    /**
     * 对外暴露的回调方法，在上面的方法中做了辅助逻辑处理，并可能调用该方法回调
     */
    public abstract void onProgressChanged(IndicatorSeekBar seekBar);

    @Override
    public abstract void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
