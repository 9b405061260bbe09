package com.rallerel.oversea.lansaza.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.rallerel.imgo.nightmode.view.SkinnableSeekBar;

/**
 * The player's stepped seek bar (subtitle size, subtitle background): each step of its progress
 * is a section, and its {@link OnSeekChangeListener} hears the progress, every change of section
 * and the start and end of a touch.
 */
public class IndicatorSeekBar extends SkinnableSeekBar {

    /**
     * Hears the bar's changes.
     */
    public interface OnSeekChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        /**
         * The thumb reached another section; textBelowThumb is that section's text, empty where the
         * bar shows none.
         */
        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosition, String textBelowThumb, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    private OnSeekChangeListener seekChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekChangeListener != null) {
                    seekChangeListener.onProgressChanged(IndicatorSeekBar.this, progress, progress, fromUser);
                    seekChangeListener.onSectionChanged(IndicatorSeekBar.this, progress, "", fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this, getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.seekChangeListener = listener;
    }
}
