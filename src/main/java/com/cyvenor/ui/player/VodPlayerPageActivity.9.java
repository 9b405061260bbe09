/*
 * Runs a video-on-demand playback page that holds a player fragment, an info fragment and a
 * comment list, with a ViewPager switching between info and comments. Event-bus messages are
 * routed by event type and numeric code to reply, send or picture pop-ups, half-screen or full web
 * pages, or the ad red packet holder. Floating info views slide in and out over a placeholder
 * whose height is derived from the player containers' current geometry. A per-video path is
 * rebuilt on each call to the subscribe method, and the shared red packet manager is reset
 * whenever that path differs from the previous one.
 */
package com.cyvenor.ui.player;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.h5.callback.H5Callback;
import com.rallerel.imgo.manager.RedPacketManager2;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.redpacket.RedPacketEvent;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.widget.DragContainerLayout;
import com.rallerel.player.control2.PlaylistView;
import com.rallerel.player.control2.VideoPlaylistPresenter;
import com.rallerel.player.info.render.VipEntryRender;
import com.rallerel.player.touping.dataview.DLNALayer;
import com.rallerel.player.touping.widget.DlnaDeviceFragment;
import com.rallerel.player.utils.CommentReportHelper;
import com.rallerel.player.utils.ViewUtils;
import com.teltenix.ads.api.adview.AdTracker;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.AdRedPacketEvent;
import com.cyvenor.event.CommentEvent;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.CommentCvLob;
import com.cyvenor.ui.ad.AdRedPacketHelper;
import com.cyvenor.ui.ad.AdRedPacketHolder;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.download.DownloadListFragment;
import com.cyvenor.ui.player.detail.PlayerDetailListener;
import com.cyvenor.ui.player.detail.comment.CommentListFragment;
import com.cyvenor.ui.player.detail.render.InfoRender;

import java.lang.ref.WeakReference;

@FrameDetectAnnotation(reportId = "40")
@Route(path = "/mgtv/VodPlayerPageActivity")
public class VodPlayerPageActivity extends BaseActivity implements VideoPlaylistPresenter, PlaylistView,
        VipEntryRender.Listener, DownloadListFragment.CloseListener, PlayerInfoFragment.PlayerInfoListener,
        VodPlayerPageHost, PlayerDetailListener, InfoRender.InfoRenderListener {

    private static final String TAG = "VodPlayerPageActivity";
    @FieldMeta
    String videoId = "";
    @FieldMeta
    String clipId = "";
    ViewPager viewPager;
    VodTabProvider tabProvider;
    private ImageView imageView;
    /**
     * Subtracted from the player area height in setPlaceHolderHeight, so a larger value shortens
     * the placeholder by the same number of pixels.
     */
    private int placeHolderOffset;
    /**
     * Scroll distance applied upward to the info content when the page switches to the comment
     * tab.
     */
    private int contentHeight;
    private LinearLayout playerContainer;
    private FrameLayout playerContainer2;
    private FrameLayout floatContainer;
    private RelativeLayout topPlayLayout;
    private TextView playNotifyText;
    @FieldMeta
    CommentListFragment commentListFragment;
    CommonExceptionDialog overlayView;
    public DLNALayer dlnaLayer;
    @FieldMeta
    public PlayerFragment playerFragment;
    @FieldMeta
    public PlayerInfoFragment playerInfoFragment;
    public boolean commentEnabled;
    private DragContainerLayout dragContainer;
    private PortraitSubtitleFragment portraitSubtitleFragment;
    private RedPacketManager2 redPacketManager = new RedPacketManager(redPacketConfig);
    static RedPacketCallbacks.ActionListener redPacketConfig;
    /**
     * Created lazily by showRedPacketRain, so ad red packet open events are ignored until a rain
     * has been shown once.
     */
    @Nullable
    private AdRedPacketHolder redPacketHolder;
    /**
     * Holds the last red packet path rather than a video id; comparing against it decides whether
     * the manager is reset.
     */
    private String lastPlayedId;
    private View placeHolderView;
    private int currentTab;

    /**
     * Hides the device panel first and then tells the DLNA layer, which may be null if casting was
     * never set up.
     */
    @WithTryCatchRuntime
    public void hideDLNAVerticalPanelFragment() {
        hideFragment(toupingWidget);
        if (dlnaLayer != null) {
            dlnaLayer.onPanelHidden();
        }
    }

    private DlnaDeviceFragment toupingWidget;

    @Override
    @WithTryCatchRuntime
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes are handled the same way. A result counts as granted unless the first
        // entry is an explicit denial. An empty result array, as when the request is interrupted,
        // counts as not granted and shows the toast.
        if (requestCode == 19) {
            boolean hasPermission = grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED;
            if (!hasPermission) {
                ToastUtil.show(getString(com.teltenix.R.string.storage_permission_denied_toast));
            }
        } else if (requestCode == 4128) {
            boolean hasPermission = grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED;
            if (!hasPermission) {
                ToastUtil.show(getString(com.teltenix.R.string.storage_permission_denied_toast));
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        // Red packet events need a String payload (a URL handed to the web views); any other
        // payload, or a code other than 1 or 2, is ignored.
        if (event instanceof RedPacketEvent) {
            if (!(event.payload instanceof String)) return;
            switch (event.getEventCode()) {
                case 1:
                    showHalfWebViewFragment(event.payload.toString(), null);
                    break;
                case 2:
                    WebActivity.start(this, event.payload.toString());
                    break;
            }
        } else if (event instanceof CommentEvent){
            CommentEvent commentEvent = (CommentEvent) event;
            switch (event.getEventCode()) {
                case 4:
                    // The reply pop-up takes the list position as a String, so an item at index 3
                    // is passed as "3".
                    popReplyCommentFragment(String.valueOf(commentEvent.itemPosition),
                            commentEvent.comment,
                            commentEvent.replyCount);
                    break;
                case 3:
                    popSendCommentFragment(commentEvent.content, commentEvent.anonymous);
                    break;
                case 5:// 查看评论所带的图片
                    popCommentPicFragment(commentEvent.picPaths, commentEvent.itemPosition);
                    break;
                // Lets the player layer react to the comment panel closing; skipped while the
                // player fragment or its layer is absent.
                case 8:
                    if (playerFragment != null && playerFragment.playerLayer != null) {
                        playerFragment.playerLayer.onCommentClosed();
                    }
                    break;
            }
        } else if (event instanceof AdRedPacketEvent) {
            // Holder is non-null only after showRedPacketRain, so without a prior rain this open
            // request does nothing.
            if (event.getEventCode() == 1 &&
                    redPacketHolder != null) {
                redPacketHolder.onOpenRedPacket();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInfoTabScrollToEnd() {
        // Switches to the comment page (index 1) with a smooth scroll and records it in
        // currentTab.
        viewPager.setCurrentItem(1, true);
        currentTab = 1;
        CommentReportHelper.markCommentPageStart();

        if (playerInfoFragment != null &&
                playerInfoFragment.infoContainer != null &&
                playerInfoFragment.infoContainer.contentView != null) {
            // Moves the info content back by contentHeight so it is not left scrolled to its end
            // when the user returns to the info tab.
            playerInfoFragment.infoContainer.contentView.scrollBy(0, -contentHeight);
        }
        CommentCvLob comment = new CommentCvLob();
        comment.vid = videoId;
        comment.plid = clipId;
        comment.status = 1;
        // Defaults the playback position to 0 so the report still goes out when the player or its
        // video view is missing.
        comment.ct = 0;
        if (playerFragment != null && playerFragment.playerLayer != null && playerFragment.playerLayer.videoView != null) {
            comment.ct = playerFragment.playerLayer.videoView.getCurrentPosition();
        }
        ReportManager.getInstance().report("c_comment", "v_play", comment);
    }

    // Builds the red packet activity path and resets the manager when the path changes.
    @WithTryCatchRuntime
    private void subscribeToMqtt(boolean isLive, String mClipId, String mVideoId, String date, String aPath) {
        // Only live playback uses the supplied path; for VOD sPath is null and the path is always
        // built from the ids below.
        final String sPath = isLive ? aPath : null;
        String path = sPath;
        // Fallback prefers the video id over the date and falls back to "s". For example, clip
        // "c1" with an empty video id and date "d" gives mgact@android/v_play/d/c1, and no clip,
        // no video id and no date gives mgact@android/v_play/s.
        if (TextUtils.isEmpty(path)) {
            if (!TextUtils.isEmpty(mClipId)) {
                if (!TextUtils.isEmpty(mVideoId)) {
                    path = "mgact@android/v_play/" + mVideoId + "/" + mClipId;
                } else if (!TextUtils.isEmpty(date)) {
                    path = "mgact@android/v_play/" + date + "/" + mClipId;
                } else {
                    path = "mgact@android/v_play/s/" + mClipId;
                }
            } else {
                if (!TextUtils.isEmpty(mVideoId)) {
                    path = "mgact@android/v_play/" + mVideoId;
                } else if (!TextUtils.isEmpty(date)) {
                    path = "mgact@android/v_play/" + date;
                } else {
                    path = "mgact@android/v_play/s";
                }
            }
        }
        if (!TextUtils.isEmpty(path)) {
            if (TextUtils.isEmpty(path)) return;
            // The same path arriving twice leaves the manager untouched, so switching back to an
            // already-seen path without an intermediate change does not reset it.
            if(!TextUtils.equals(path, lastPlayedId)) {
                if (getRedPacketManager() != null) getRedPacketManager().reset();
            }
            lastPlayedId = path;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void stopDLNA() {
        if (playerFragment != null) {
            playerFragment.stopDLNA();
        }
    }

    /**
     * Reuses one holder for every rain so a later open event reaches the same holder.
     */
    public void showRedPacketRain(AdTracker adTracker) {
        if (redPacketHolder == null) {
            redPacketHolder = AdRedPacketHelper.createHolder(this);
        }
        redPacketHolder.onNeedRain(adTracker);
    }

    @Override
    @WithTryCatchRuntime
    public void showInfoFloat(View view, AnimationUtils2.AnimationEndListener animationEndListener) {
        if (view == null) return;
        // The returned placeholder height is the point where the floating view comes to rest.
        int offset = setPlaceHolderHeight();
        ViewUtils.addFullView(floatContainer, view);
        int screenH = ScreenUtil.getScreenHeight(this);
        // Slides the view vertically over 300 ms from the screen height, which is off screen at
        // the bottom, up to the placeholder offset.
        Animation animation = AnimationUtils2.translate(0f, 0f, screenH, offset, 300L, animationEndListener);
        view.startAnimation(animation);
    }

    @Override
    @WithTryCatchRuntime
    public void hideInfoFloat(View view, AnimationUtils2.AnimationEndListener animationEndListener) {
        if (view == null) return;
        int offset = setPlaceHolderHeight();
        int screenH = ScreenUtil.getScreenHeight(this);
        // Reverse of showInfoFloat: from the placeholder offset down to the screen height. The
        // view stays attached to floatContainer; only the one-argument overload removes it.
        Animation animation = AnimationUtils2.translate(0f, 0f, offset, screenH, 300L, animationEndListener);
        view.startAnimation(animation);
    }

    @Override
    @WithTryCatchRuntime
    public void hideInfoFloat(View view) {
        ViewUtils.removeView(floatContainer, view);
    }

    @WithTryCatchRuntime
    public int setPlaceHolderHeight() {
        computeTopOffset();
        ViewGroup.LayoutParams params = placeHolderView.getLayoutParams();
        // Height is the lower player container's height plus the upper container's Y position
        // minus placeHolderOffset; for example, 600 + 80 − 40 gives 640.
        params.height = playerContainer2.getHeight() + (int) playerContainer.getY() - placeHolderOffset;
        // The height is written into the view's existing params at once but reapplied on a later
        // frame. The return value is therefore usable immediately, while the visible layout
        // changes only after the post runs.
        placeHolderView.post(() -> applyPlaceHolderParams(params));
        return params.height;
    }

    private void applyPlaceHolderParams(ViewGroup.LayoutParams params) {
        placeHolderView.setLayoutParams(params);
    }

    @WithTryCatchRuntime
    public void setPlaceHolderHeightByPost() {
        // Deferred until after layout, when getHeight and getY report real values rather than
        // zeros.
        playerContainer.post(this::setPlaceHolderHeight);
    }

    @WithTryCatchRuntime
    public void hideMoreView() {
        if (playerInfoFragment != null&&playerInfoFragment.infoRender!=null) {
            playerInfoFragment.infoRender.hideMoreView();
        }
    }

    @Override
    public int getRequestCode() {
        return AppConstants.TYPE_B;
    }

    @Override
    @Nullable
    public RedPacketManager2 getRedPacketManager() {
        return redPacketManager;
    }

    public class H5CloseCallback extends H5Callback {

        /**
         * Being an inner class, onCloseH5 resolves hideFragment against the enclosing activity and
         * reads webViewFragment at close time.
         */
        WeakReference<VodPlayerPageActivity> pageActivityWeakReference;

        private H5CloseCallback(VodPlayerPageActivity activity) {
            pageActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCloseH5() {
            hideFragment(webViewFragment);
        }
    }

    @Override
    public void onAction(String first, String second) {}

    @Override
    public boolean isDlnaMode() {
        return false;
    }

    private WebViewFragment webViewFragment;

    @WithTryCatchRuntime
    private boolean fragmentProtect() {
        // Returns true as soon as the activity is going away or any of the three main fragments is
        // missing, destroyed or detached. Callers can then skip work that would touch a dead
        // fragment.
        return isDestroyed()
                || isFinishing()
                || playerFragment == null
                || playerFragment.isFragmentDestroyed()
                || playerFragment.isDetached()
                || playerInfoFragment == null
                || playerInfoFragment.isFragmentDestroyed()
                || playerInfoFragment.isDetached()
                || commentListFragment == null
                || commentListFragment.isFragmentDestroyed()
                || commentListFragment.isDetached();
    }

    @WithTryCatchRuntime
    final boolean isNotExist(Fragment fragment) {
        // Single-fragment check for when only one fragment matters; unlike fragmentProtect it does
        // not ask the fragment whether it is destroyed.
        return isFinishing() || isDestroyed() || fragment == null || fragment.isDetached();
    }

    @Override
    @WithTryCatchRuntime
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After recreation the fragment manager restores the player fragment but this field starts
        // out null, so it is looked up again by its container id before initInfo runs.
        playerFragment = (PlayerFragment) getSupportFragmentManager()
                .findFragmentById(com.rallerel.imgo.activity.R.id.flPlayerContainer);
        initInfo();
    }

}
