/*
 * Places logo bitmaps over a video. attachToVideoView binds an overlay root and a video view;
 * showLogo uses layout params, and addLogo an OverseaLogoEntity.
 */
package playerui;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.rallerel.media.widget.IVideoView;
import com.rallerel.playeruiex.oversea.OverseaLogoEntity;

import subtitle.DrmHelper2;

public interface LogoOverlay extends DrmHelper2 {


    void showLogo(Bitmap imageBmp, ViewGroup.LayoutParams layoutParams);

    void addLogo(Bitmap imageBmp, OverseaLogoEntity overseaLogoEntity);

    void attachToVideoView(ViewGroup rootOverlay, IVideoView mVideoView);
}
