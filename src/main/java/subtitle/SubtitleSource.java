package subtitle;

import android.media.MediaFormat;

/**
 * A subtitle file handed to a player view's subtitle layer ({@link DrmHelper2}): the player
 * kernel's {@link com.rallerel.media.player.subtitle.SubtitleSource} under the name the feed
 * players use.
 */
public class SubtitleSource extends com.rallerel.media.player.subtitle.SubtitleSource {

    public SubtitleSource(byte[] data, MediaFormat format) {
        super(data, format);
    }
}
