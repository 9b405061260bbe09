package com.rallerel.media.widget;

import android.content.Context;

/**
 * The player view of audio-only playback (the music player): the kernel of a video view that is
 * never laid out on a screen, so only its sound is heard.
 */
public class MgtvAudioView extends MgtvSuperVideoView {

    public MgtvAudioView(Context context) {
        super(context, 0);
    }
}
