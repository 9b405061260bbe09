package com.mirevio.caltebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The feed video cover's progress bar (cncul_feed_video_cover layouts), which a drag moves. */
public class FeedSeekBar extends SeekBar {

    public FeedSeekBar(Context context) {
        super(context);
    }

    public FeedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
