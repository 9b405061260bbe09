/*
 * Declares the state of the player page activity. Several fields hold its screen: the player and
 * info fragments, a tab pager, comment, download, web, subtitle and casting overlays, red-packet
 * and ad views, and report proxies. It registers itself for the playlist, info, download-list,
 * VIP-entry and render callbacks, so those components call back into this one object. The static
 * block runs first and fills redPacketConfig. The instance initializers then build the red-packet
 * manager from it, along with a network receiver, a brightness observer and a download listener,
 * each tied to this instance.
 */
package com.cyvenor.ui.player;

import android.content.BroadcastReceiver;
import android.database.ContentObserver;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.manager.RedPacketManager2;
import com.rallerel.imgo.h5.callback.H5CallbackBase;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.widget.DragContainerLayout;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.control2.PlaylistView;
import com.rallerel.player.control2.VideoPlaylistPresenter;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import com.rallerel.player.info.pop.SendCommentFragment;
import com.rallerel.player.info.render.VipEntryRender;
import com.rallerel.player.report.proxy.PlayerReportProxy;
import com.rallerel.player.report.proxy.VodReportProxy;
import com.rallerel.player.touping.dataview.DLNALayer;
import com.rallerel.player.touping.widget.DlnaDeviceFragment;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.offline.DownloadModel;
import com.cyvenor.offline.DownloadModelRemover;
import com.cyvenor.ui.ad.AdRedPacketHolder;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.download.DownloadListFragment;
import com.cyvenor.ui.player.detail.DetailListener;
import com.cyvenor.ui.player.detail.comment.CommentListFragment;
import com.cyvenor.ui.player.detail.render.InfoRender;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.aspectj.lang.JoinPoint;

import java.lang.ref.WeakReference;

@FrameDetectAnnotation(reportId = "40")
@Route(path = "/mgtv/VodPlayerPageActivity")
public class VodPlayerPageActivity extends BaseActivity implements VideoPlaylistPresenter, PlaylistView,
        VipEntryRender.Listener, DownloadListFragment.CloseListener, PlayerInfoFragment.Listener, VodPlayerPageHost,
        DetailListener, InfoRender.Callback {

    /**
     * Callback for the embedded H5 page. When that page asks to close, onCloseH5 hides
     * webViewFragment on the enclosing activity. It is a non-static inner class, so it can only be
     * created from an activity instance.
     */
    public class H5CloseCallback extends H5CallbackBase {
        /**
         * Weak reference to the activity passed in at construction. Holding it this way does not
         * keep the activity alive by itself.
         */
        WeakReference<VodPlayerPageActivity> activityRef;

        /**
         * Private, so only this activity can create the callback.
         */
        private H5CloseCallback(VodPlayerPageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCloseH5() {
            // Hides the fragment through the enclosing instance, not through activityRef. The hide
            // therefore applies to whichever activity created this callback.
            VodPlayerPageActivity.this.hideFragment(VodPlayerPageActivity.this.webViewFragment);
        }
    }
    /**
     * Tab indexes are one-based, starting at 1 here and running to 4 with TAB_INDEX_FOURTH.
     * Convert them before using them as zero-based ViewPager positions.
     */
    private static final int TAB_INDEX_FIRST = 1;
    private static final int TAB_INDEX_SECOND = 2;
    private static final int TAB_INDEX_THIRD = 3;
    // AspectJ join point static parts, set up by initJoinPoints()
    private static final JoinPoint.StaticPart onInitializeUIJoinPoint = null;
    private static final JoinPoint.StaticPart onInitializeDataJoinPoint = null;
    private static final JoinPoint.StaticPart initViewsJoinPoint = null;
    private static final JoinPoint.StaticPart initPlayerJoinPoint = null;
    private static final JoinPoint.StaticPart initInfoJoinPoint = null;
    private static final JoinPoint.StaticPart showScreenTipsJoinPoint = null;
    private static final JoinPoint.StaticPart netWorkChangeJoinPoint = null;
    private static final JoinPoint.StaticPart setCommentCountJoinPoint = null;
    private static final JoinPoint.StaticPart onHandleMessageJoinPoint = null;
    private static final JoinPoint.StaticPart resetEmptyHeadHeightJoinPoint = null;
    private static final JoinPoint.StaticPart refreshStatusBarJoinPoint = null;
    private static final JoinPoint.StaticPart joinPointIntentAction = null;
    private static final JoinPoint.StaticPart joinPointNewIntent = null;
    private static final JoinPoint.StaticPart compareIdStrJoinPoint = null;
    private static final JoinPoint.StaticPart joinPointOnStart = null;
    private static final JoinPoint.StaticPart joinPointOnResume = null;
    private static final JoinPoint.StaticPart joinPointOnPause = null;
    private static final JoinPoint.StaticPart joinPointOnStop = null;
    private static final JoinPoint.StaticPart finishJoinPoint = null;
    private static final JoinPoint.StaticPart getStarInfoBeanJoinPoint = null;
    /**
     * Last of the four one-based tab indexes, declared apart from the other three.
     */
    private static final int TAB_INDEX_FOURTH = 4;
    private static final JoinPoint.StaticPart playInfoJoinPoint = null;
    private static final JoinPoint.StaticPart doSetVideoInfoEntityJoinPoint = null;
    private static final JoinPoint.StaticPart currentListJoinPoint = null;
    private static final JoinPoint.StaticPart filmListJoinPoint = null;
    private static final JoinPoint.StaticPart videoInfoFailedJoinPoint = null;
    private static final JoinPoint.StaticPart isPlayLastOneJoinPoint = null;
    private static final JoinPoint.StaticPart setRelativeInfoJoinPoint = null;
    private static final JoinPoint.StaticPart setModuleTypeJoinPoint = null;
    private static final JoinPoint.StaticPart feedPlayingJoinPoint = null;
    private static final JoinPoint.StaticPart startPlayFeedJoinPoint = null;
    private static final JoinPoint.StaticPart notifyWifiJoinPoint = null;
    private static final JoinPoint.StaticPart notifyLockOrientationJoinPoint = null;
    private static final JoinPoint.StaticPart videoInfoJoinPoint = null;
    private static final JoinPoint.StaticPart joinPointUpdatePlayingData = null;
    private static final JoinPoint.StaticPart extraPointcutO = null;
    private static final JoinPoint.StaticPart extraPointcutP = null;
    private static final JoinPoint.StaticPart joinPointSelectionMoreData = null;
    private static final JoinPoint.StaticPart filmNextDataJoinPoint = null;
    private static final JoinPoint.StaticPart joinPointRequestBannerAd = null;
    private static final JoinPoint.StaticPart infoScrollJoinPoint = null;
    private static final JoinPoint.StaticPart joinPointScroll = null;
    private static final JoinPoint.StaticPart joinPointScrollInfoRv = null;
    private static final JoinPoint.StaticPart joinPointScrollCommentRv = null;
    private static final JoinPoint.StaticPart joinPointScrollInfoRvTimes = null;
    private static final JoinPoint.StaticPart joinPointScrollCommentRvTimes = null;
    private static final JoinPoint.StaticPart joinPointUpdateTopPlayStatusRightNow = null;
    private static final JoinPoint.StaticPart joinPointShareDialog = null;
    private static final JoinPoint.StaticPart joinPointFilmDialog = null;
    private static final JoinPoint.StaticPart joinPointSendCommentFragment = null;
    private static final JoinPoint.StaticPart showReplyCommentFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart showCommentPicFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart hideFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart hideFloatFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart popSendCommentFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart popSendCommentFragmentWithMediaJoinPoint = null;
    private static final JoinPoint.StaticPart popReplyCommentFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart popCommentPicFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart checkAccountCertificationJoinPoint = null;
    private static final JoinPoint.StaticPart showDownloadListFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart onActivityResultJoinPoint = null;
    private static final JoinPoint.StaticPart onCloseDownloadListJoinPoint = null;
    private static final JoinPoint.StaticPart onDownloadItemClickedJoinPoint = null;
    private static final JoinPoint.StaticPart onShareItemClickedJoinPoint = null;
    private static final JoinPoint.StaticPart onVipDialogShowJoinPoint = null;
    private static final JoinPoint.StaticPart showPortraitSubtitleFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart showHalfWebViewFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart requestFloatAdJoinPoint = null;
    private static final JoinPoint.StaticPart nextListJoinPoint = null;
    private static final JoinPoint.StaticPart onVideoEntityJoinPoint = null;
    private static final JoinPoint.StaticPart onRecommendEntityJoinPoint = null;
    private static final JoinPoint.StaticPart doPlayNextJoinPoint = null;
    private static final JoinPoint.StaticPart playFirstJoinPoint = null;
    private static final JoinPoint.StaticPart setPlaceHolderHeightByPostJoinPoint = null;
    private static final JoinPoint.StaticPart hideMoreViewJoinPoint = null;
    private static final JoinPoint.StaticPart fragmentProtectJoinPoint = null;
    private static final JoinPoint.StaticPart isNotExistJoinPoint = null;
    private static final JoinPoint.StaticPart onRestoreInstanceStateJoinPoint = null;
    private static final JoinPoint.StaticPart joinPointTopPlayShow = null;
    private static final JoinPoint.StaticPart joinPointPlayFeed = null;
    private static final JoinPoint.StaticPart getConfigInfoJoinPoint = null;
    private static final JoinPoint.StaticPart getMangoPetInfoJoinPoint = null;
    private static final JoinPoint.StaticPart joinPointShowVipDownloadDialog = null;
    private static final JoinPoint.StaticPart showPetTargetWebPageJoinPoint = null;
    private static final JoinPoint.StaticPart jumpPurchaseMemberPageJoinPoint = null;
    private static final JoinPoint.StaticPart getClipidJoinPoint = null;
    private static final JoinPoint.StaticPart getPlidJoinPoint = null;
    private static final JoinPoint.StaticPart onConfigurationChangedJoinPoint = null;
    private static final JoinPoint.StaticPart onWindowFocusChangedJoinPoint = null;
    private static final JoinPoint.StaticPart backToFrontJoinPoint = null;
    private static final JoinPoint.StaticPart onCommentClickJoinPoint = null;
    private static final JoinPoint.StaticPart getPlayerVersionJoinPoint = null;
    private static final JoinPoint.StaticPart getCurrentDefinitionJoinPoint = null;
    private static final JoinPoint.StaticPart showDLNAVerticalPanelFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart hideDLNAVerticalPanelFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart onRequestPermissionsResultJoinPoint = null;
    private static final JoinPoint.StaticPart onEventMessageJoinPoint = null;
    private static final JoinPoint.StaticPart onInfoTabScrollToEndJoinPoint = null;
    private static final JoinPoint.StaticPart subscribeToMqttJoinPoint = null;
    private static final JoinPoint.StaticPart stopDLNAJoinPoint = null;
    private static final JoinPoint.StaticPart cwPointcut = null;
    private static final JoinPoint.StaticPart hideInfoFloatWithCallbackJoinPoint = null;
    private static final JoinPoint.StaticPart hideInfoFloatJoinPoint = null;
    private static final JoinPoint.StaticPart setPlaceHolderHeightJoinPoint = null;
    /**
     * Public delay in milliseconds, so other classes can read it. A value of 2000 means two
     * seconds.
     */
    public static final int REFRESH_DELAY_MS = 2000;
    private static final String TAG = "VodPlayerPageActivity";
    /**
     * Shared by every instance. It is filled in the static block before any instance exists, so
     * the redPacketManager initializer always receives the assigned listener and not null.
     */
    static RedPacketCallbacks.ActionListener redPacketConfig;
    private boolean commentSwitch;
    private String reportFpa;
    private String moduleId;
    private String dataNo;
    /**
     * Pager for the page's tabs; tabProvider supplies the tab content and currentTab tracks the
     * selection.
     */
    ViewPager viewPager;
    private SmartTabLayout tabLayout;
    private LinearLayout playerContainer;
    private FrameLayout playerContainer2;
    VodTabProvider tabProvider;
    private View placeHolderView;
    private FrameLayout floatContainer;
    private RelativeLayout topPlayLayout;
    private TextView playNotifyText;
    private int currentTab;
    private RelativeLayout redPacketLayout;
    private ImageView redPacketIcon;
    private TextView redPacketText;
    private ImageView redPacketBadge;
    private MgFrescoImageView coverImage;
    private DragContainerLayout dragContainer;
    private AdsLoaderView adPlayer;
    private InfoRender.InfoRenderListener infoRenderHolder;
    /**
     * Package-private, so helpers in this package can read it directly.
     */
    String currentVideoId;
    @FieldMeta
    public PlayerFragment playerFragment;
    @Nullable
    private AdRedPacketHolder redPacketHolder;
    private long focusStartTime;
    private boolean fromImmersive;
    private String lastPlayedId;
    private boolean fromOffline;
    private int placeHolderOffset;
    private int contentHeight;
    @FieldMeta
    public PlayerInfoFragment playerInfoFragment;
    /**
     * Layer for casting to another device. Public so collaborators can reach it directly.
     */
    public DLNALayer dlnaLayer;
    @FieldMeta
    public PlayerInfoEntity.VideoInfo videoInfo;
    /**
     * Two report proxies kept side by side. Code that flags an event, such as the download
     * listener below, has to update both of them and null-check each one separately.
     */
    public VodReportProxy reportProxy;
    public PlayerReportProxy reportProxy2;
    public boolean commentEnabled;
    @FieldMeta
    CommentListFragment commentListFragment;
    private Fragment currentFragment;
    private DownloadListFragment downloadListFragment;
    SendCommentFragment sendCommentFragment;
    ReplyCommentFragment replyCommentFragment;
    private WebViewFragment webViewFragment;
    private PortraitSubtitleFragment portraitSubtitleFragment;
    private DlnaDeviceFragment toupingWidget;
    CommonExceptionDialog overlayView;
    private NetworkObserver netCall;
    private int playMillis;
    private long commentId;
    @FieldMeta
    String videoId = "";
    @FieldMeta
    String clipId = "";
    @FieldMeta
    private String plId = "";
    /**
     * Starts true for a new instance and is not reset by any code shown here.
     */
    private boolean firstLaunch = true;
    public int screenOrientation = 1;
    /**
     * The declared type is RedPacketManager2 but the object built is a RedPacketManager, so
     * RedPacketManager must extend or implement RedPacketManager2. It is built from the static
     * redPacketConfig during instance initialization, which runs after the static block.
     */
    private RedPacketManager2 redPacketManager = new RedPacketManager(VodPlayerPageActivity.redPacketConfig);
    /**
     * The receiver is given this activity at construction, so it can report network changes back
     * to this instance.
     */
    private BroadcastReceiver networkReceiver = new VodNetworkReceiver(this);
    /**
     * Download callbacks. Only add has an effect: it marks both report proxies as having had a
     * download added. Remove, complete and update are empty, so those events leave the reporting
     * state unchanged.
     */
    private DownloadModelRemover downloadListener = new DownloadModelRemover() {
        @Override
        public void add(DownloadModel model) {
            // Each proxy is checked for null on its own, so one proxy missing does not stop the
            // other from being flagged.
            if (VodPlayerPageActivity.this.reportProxy != null) {
                VodPlayerPageActivity.this.reportProxy.setDownloadAdded(true);
            }
            if (VodPlayerPageActivity.this.reportProxy2 != null) {
                VodPlayerPageActivity.this.reportProxy2.setDownloadAdded(true);
            }
        }

        // Removing a download does not clear the flag set in add; once set, it stays true for this
        // listener.
        @Override
        public void remove(DownloadModel model) {}

        @Override
        public void complete(DownloadModel model) {}

        @Override
        public void update(DownloadModel model) {}
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity.
     * Construction must therefore happen on a thread that has a Looper, normally the main thread,
     * or the Handler constructor throws.
     */
    private ContentObserver contentObserver = new BrightnessObserver(this, new Handler());

    static {
        // Runs once when the class is initialized, before any instance field initializer.
        initJoinPoints();
        // Must be assigned before any instance is created, because the redPacketManager field
        // reads this static when each activity is constructed.
        redPacketConfig = new RedPacketActionListener();
    }
}
