package com.rallerel.oversea.ralnotix;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class RC {

    private RC() {
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int ic_music_last = R.drawable.ic_music_last;
        public static final int ic_music_next = R.drawable.ic_music_next;
        public static final int ic_music_pause = R.drawable.ic_music_pause;
        public static final int ic_music_play = R.drawable.ic_music_play;
        public static final int push = R.drawable.push;
    }

    /** Id resources. */
    public static final class id {
        public static final int ivAudioNotificationCover = R.id.ivAudioNotificationCover;
        public static final int ivAudioNotificationLast = R.id.ivAudioNotificationLast;
        public static final int ivAudioNotificationNext = R.id.ivAudioNotificationNext;
        public static final int ivAudioNotificationPlay = R.id.ivAudioNotificationPlay;
        public static final int llRoot = R.id.llRoot;
        public static final int tvAudioNotificationContent = R.id.tvAudioNotificationContent;
        public static final int tvAudioNotificationTitle = R.id.tvAudioNotificationTitle;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int layout_fm_music_notification = R.layout.layout_fm_music_notification;
    }
}
