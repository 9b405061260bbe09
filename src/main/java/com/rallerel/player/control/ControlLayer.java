/*
 * Declares a player control layer that implements PlayerLayer2 and PlayerEventListener and holds
 * the views of the overlay: portrait and landscape top and bottom bars, several seek bars, volume
 * gesture widgets, ad controls, and the settings and speed panels. A shared ControlData object
 * carries playback state such as duration, position and seek-tracking flags, which the seek bar
 * listener reads and updates. During a drag, the listener turns progress into a position, updates
 * the time labels and preview window, and asks the PlaybackController to prepare the seek. On
 * release, it calls seekTo and reschedules hiding. Timed UI work goes through a Handler using the
 * integer message codes declared at the top.
 */
package com.rallerel.player.control;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.rallerel.player.center.BasePlayerCenter;
import com.rallerel.player.control.view.AutoStopNotifyView;
import com.rallerel.player.control.view.FreeToastView;
import com.rallerel.player.control.view.OfflineToastView;
import com.rallerel.player.control.view.PackageView;
import com.rallerel.player.control.view.ScreenRecordView;
import com.rallerel.player.control.view.SeekPreviewWindow;
import com.rallerel.player.control.view.SelectionView;
import com.rallerel.player.control.view.SettingsPanelView;
import com.rallerel.player.control.view.SpeedPlayNotifyView;
import com.rallerel.player.control.view.SpeedPlayView;
import com.rallerel.player.control.view.SubtitleView;
import com.rallerel.player.control.view.portrait.PortraitSettingsPanelView;
import com.rallerel.player.core.PlayCenter;
import com.rallerel.player.core.PlayerLayer2;
import com.rallerel.player.event.listener.PlayerEventListener;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.PlayerSeekBar;
import com.rallerel.player.widget.PowerClockView;
import com.rallerel.player.widget.VolumeGestureProgressBar;
import com.cyvenor.share.bean.Screenshot;
import org.aspectj.lang.JoinPoint;

/**
 * Plays two roles, a layer of the player and a listener of player events; centerListener,
 * touchListener and keyListener are built once per instance with a reference back to this layer,
 * so their callbacks reach the fields below.
 */
public class ControlLayer implements PlayerLayer2, PlayerEventListener {

    private static final String TAG = "ControlLayer";
 
    /**
     * Handler message codes; each value must stay distinct from the others so that
     * removeMessages(what) removes only one kind of message. MESSAGE_HIDE_SKIP_AD is the only
     * public one, so code outside this class can post or remove it by the same value.
     */
    public static final int MESSAGE_HIDE_SKIP_AD = 16;
    private static final int MSG_HIDE_CONTROL = 1;
    private static final int HIDDEN_STATE = 2;
    private static final int MESSAGE_HIDE_CONTROLS = 3;
    private static final int MESSAGE_HIDE_SEEK_TIP = 4;
    private static final int MESSAGE_UPDATE_STATUS = 5;
    private static final int MESSAGE_UPDATE_PROGRESS = 6;
    private static final int MESSAGE_UPDATE_SEEK = 7;
    private static final int MESSAGE_HIDE_VOLUME = 8;
    private static final int MESSAGE_SHOW_CONTROLS = 9;
    private static final int MESSAGE_HIDE_TOP_BAR = 17;
    private static final int MSG_UNUSED_18 = 18;
    private static final int MSG_RELEASE_COUNTDOWN = 19;

    private static final int ONE_SECOND_MS = 1000;

    // AspectJ join point static parts, filled in by initJoinPoints()
    private static final JoinPoint.StaticPart JOIN_POINT_0 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_1 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_2 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_3 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_4 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_5 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_6 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_7 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_8 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_9 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_10 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_11 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_12 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_13 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_14 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_15 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_16 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_17 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_18 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_19 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_20 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_21 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_22 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_23 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_24 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_25 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_26 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_27 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_28 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_29 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_30 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_31 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_32 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_33 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_34 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_35 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_36 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_37 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_38 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_39 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_40 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_41 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_42 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_43 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_44 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_45 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_46 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_47 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_48 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_49 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_50 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_51 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_52 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_53 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_54 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_55 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_56 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_57 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_58 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_59 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_60 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_61 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_62 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_63 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_64 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_65 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_66 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_67 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_68 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_69 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_70 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_71 = null;
    private static final JoinPoint.StaticPart JOIN_POINT_72 = null;

    private BasePlayerCenter centerListener = new ControlLayer$1(this);
    
    /**
     * Package-private, so other classes in the control package can read and set these flags
     * directly.
     */
    boolean isLocked;
    boolean dynamicAdShowing;
    private boolean controlsVisible;
    private ShareListener shareListener;
    public PlayCenter host;
    public Context context;
    /**
     * Shared playback state; the seek listener reads duration and writes position, isSeekTracking
     * and seekTrackState, so other code reading it sees the current drag state.
     */
    public ControlData controlData;
    public PlaybackController playerController;
    /**
     * Carries the message codes above; onStartTrackingTouch clears pending MESSAGE_HIDE_SEEK_TIP
     * messages through it.
     */
    public Handler handler;
    public TextView durationText;
    public TextView subtitleText;
    public TextView adDetailText;
    public TextView vipSkipText;
    TextView adTipText;
    FrameLayout currentView;
    long currentPosition = 0;

    FrameLayout baseView;
    private SelectionView selectionView;
    private PackageView packageView;
    ScreenRecordView screenRecordView;
    SeekPreviewWindow seekPreviewWindow;
    FreeToastView freeToastView;
    OfflineToastView offlineToastView;
    OfflineToastView portraitOfflineToastView;
    private SubtitleView subtitleView;
    private ImageView backIcon;
    ImageView lockButton;
    private PowerClockView powerClockView;
    LinearLayout bottomBarLayout;
    ImageView playPauseButton;
    private ImageView nextButton;
    private ImageView fullscreenButton;
    private LinearLayout volumeLayout;
    private TextView volumeText;
    private ImageView volumeIcon;
    private VolumeGestureProgressBar volumeProgressBar;
    private RelativeLayout gestureLayout;
    private FrameLayout adContainer;
    FrameLayout dynamicAdSeekBarContainer;
    TextView dynamicAdText;
    private RelativeLayout topBarLayout;
    private RelativeLayout portraitTopBar;
    private RelativeLayout portraitBottomBar;
    private LinearLayout landscapeTopRightLayout;
    private LinearLayout landscapeBottomLayout;
    private LinearLayout seekTimeLayout;
    private LinearLayout speedLayout;
    private ImageView shareButton;
    private RelativeLayout portraitLayout;
    private RelativeLayout landscapeLayout;
    PlayerSeekBar mainSeekBar;
    private PlayerSeekBar portraitSeekBar;
    private PlayerSeekBar landscapeSeekBar;
    private PlayerSeekBar adSeekBar;
    private TextView currentTimeText;
    private TextView durationTextBottom;
    private TextView portraitPositionText;
    private TextView landscapePositionText;
    private TextView titleText;
    private ImageView danmakuButton;
    private TextView definitionText;
    private ImageView settingsButton;
    private SwitchCompat barrageSwitch;
    private ImageView screenshotButton;
    private ImageView screenRecordButton;
    private ImageView moreButton;
    public SettingsPanelView settingsPanelView;
    public PortraitSettingsPanelView portraitSettingsPanel;
    public SpeedPlayView speedPlayView;
    SpeedPlayNotifyView speedPlayNotifyView;
    AutoStopNotifyView autoStopNotifyView;
    public RelativeLayout controlRoot;
    ImageView adBackButton;
    ImageView adFullscreenButton;
    FrameLayout adSkipLayout;
    RelativeLayout mireVelLayout;
    TextView adCountdownText;
    ImageView adVoiceButton;

    /**
     * One listener instance serves a seek bar; every callback maps progress to a position with
     * duration * progress / max, so the bar's max must be above zero or the long division throws
     * ArithmeticException.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set by code rather than by the user's finger is ignored, so only a drag
            // moves the labels and the preview.
            if (!fromUser)
                return;
            // The cast to long before multiplying keeps the product from overflowing int: duration
            // 7,200,000, progress 500, max 1000 gives 3,600,000,000 (past int's 2,147,483,647)
            // divided by 1000, which is 3,600,000.
            long newPosition = (long)controlData.duration * progress / seekBar.getMax();
            // Both orientation labels get the new time, so the one on screen is right whichever
            // layout is showing.
            portraitPositionText.setText(PlayerUtil.formatTime((int)newPosition));
            landscapePositionText.setText(PlayerUtil.formatTime((int) newPosition));
            currentTimeText.setText(PlayerUtil.formatTime(controlData.duration));
            durationTextBottom.setText(PlayerUtil.formatTime(controlData.duration));
            updateSeekPreviewWindowForNormalSeek((int)newPosition);
            dynamicShowAdSeekBarContainer();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 3600*1000 = 3,600,000 is far beyond the 5000 passed when the drag ends, so the
            // pending hide is pushed out while the finger is down and brought back to the short
            // delay on release.
            scheduleHideDelayed(3600*1000);
            // seekTrackState is 1 while a drag is in progress and 2 once it ends; isSeekTracking
            // marks the same two edges as a boolean.
            controlData.isSeekTracking = true;
            controlData.seekTrackState = 1;

            long newPosition = (long) controlData.duration * seekBar.getProgress() / seekBar.getMax();
            // The controller gets the starting position here; the real seekTo happens only in
            // onStopTrackingTouch.
            playerController.prepareSeek((int) newPosition);
            // Drops any pending request to hide the seek tip, so it cannot close the preview
            // window opened on the next line.
            handler.removeMessages(MESSAGE_HIDE_SEEK_TIP);
            showSeekPreviewWindow();
            // The window receives the total duration each time a drag starts, so it follows the
            // length of whatever is currently playing.
            seekPreviewWindow.setDuration(controlData.duration);
            playerController.onSeekTrackingStarted();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Flags are cleared before seekTo, so the drag is already marked finished when the
            // controller acts on the seek.
            controlData.isSeekTracking = false;
            controlData.seekTrackState = 2;

            long newPosition = (long) controlData.duration * seekBar.getProgress() / seekBar.getMax();
            // Only the release performs an actual seek; the progress changes during the drag just
            // move labels and the preview.
            playerController.seekTo((int) newPosition);
            // Position is written at once from the computed target instead of waiting for the
            // player to report it, so controlData reflects the new place right away.
            controlData.position = (int) newPosition;

            // Replaces the long delay set when the drag started with the normal one.
            scheduleHideDelayed(5000);
            hideSeekPreviewWindow();
        }
    };

    /**
     * Touch and key handling live in their own listener classes, each given this layer at
     * construction.
     */
    private View.OnTouchListener touchListener = new ControlLayer$41(this);
    private View.OnKeyListener keyListener = new ControlLayer$42(this);

    public boolean fullscreenLocked;

    static {
        initJoinPoints();
    }

    /**
     * Callbacks for share actions: a plain share, a film share, sharing a Screenshot object, and
     * sharing a screen recording given by its file path; an implementation is held in
     * shareListener.
     */
    public interface ShareListener {
        void onShare();
        void onFilmShare();
        void onScreenshotShare(Screenshot shot);
        void onScreenRecorderShare(String filePath);
    }
}
