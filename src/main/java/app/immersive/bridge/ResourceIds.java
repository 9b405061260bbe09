package app.immersive.bridge;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** String resources. */
    public static final class string {
        public static final int network_mobile_playing = R.string.network_mobile_playing;
        public static final int network_unavailable = R.string.network_unavailable;
        public static final int video_add_collect_success = R.string.video_add_collect_success;
        public static final int video_remove_collect_success = R.string.video_remove_collect_success;
    }
}
