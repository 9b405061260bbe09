package listener;

import android.widget.SeekBar;

/**
 * The ad player's seek bar events: the framework's change and touch events, and the press on
 * the bar before a drag starts.
 */
public interface SeekBarListener extends SeekBar.OnSeekBarChangeListener {

    void onSeekBarPressed();
}
