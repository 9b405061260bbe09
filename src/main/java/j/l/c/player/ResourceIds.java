package j.l.c.player;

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
        public static final int player_fail_to_get_video_url = R.string.player_fail_to_get_video_url;
    }
}
