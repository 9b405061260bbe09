/*
 * Callbacks for progress-bar value changes and for the end of touch.
 */
package ui.progress;

import android.widget.ProgressBar;

/**
 * 进度条事件监听器。
 */
public interface SeekBarListener {
    void onProgressChanged(ProgressBar seekBar, int progress);
    void onStopTouch(ProgressBar seekBar);
}
