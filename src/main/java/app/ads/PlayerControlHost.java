/*
 * Joins seven listener interfaces into one type and adds lock, zoom, full-screen, tap-count,
 * cover, URL and close-by-name methods, plus access to floating-ad delivery data. Four of the
 * joined interfaces extend FloatAdHost, so an implementer supplies its two methods only once.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model2.VideoFloatDeliveryResp;
import app.model2.FloatResource;
import app.nbplayer.PlayerViewState;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.HdrIntroduceListener;

public interface PlayerControlHost extends SpeedPanelListener, DefinitionPanel,
        MsgSelectionListener, SettingPanelListener, HdrIntroduceListener,
        FloatAdListener, PreShowTouchListener {

    boolean isFullScreen3();

    void lockOrNot(boolean isLock);

    boolean isLocked();

    void scalePlayer(boolean isZoom);

    void tapCount(int count);

    void openUrl(@NotNull PlayerViewState state);

    @Nullable
    VideoFloatDeliveryResp getFloatDeliveryData();

    boolean isFloatAdShowing();

    void onResponseFloatData(@Nullable FloatResource data);

    void showOrHideCover(boolean show);

    void closeByName(@NotNull String name);

    void afterClose(@NotNull String name);
}
