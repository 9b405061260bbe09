package logooverlay;

import android.graphics.Bitmap;

import com.rallerel.playeruiex.oversea.OverseaLogoEntity;

import subtitle.DrmHelper2;

/**
 * A player view with an expand layer over its video: the layer shows the channel logos and the
 * subtitles.
 */
public interface LogoOverlay extends DrmHelper2 {

    /**
     * Creates the expand layer over the video view, or clears the one there is.
     */
    void initUIExpandLayer();

    void addLogo(Bitmap bitmap, OverseaLogoEntity logoEntity);
}
