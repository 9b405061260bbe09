/*
 * Plays a feed ad video in a 16:9 container and acts on the ad's click target, which is read from
 * intent extras. initView reads the extras and builds a BinderPlayer bound to a
 * PlayerDetaiVideoControl and to a cover whose action label follows the target. It may also place
 * an H5 fragment in webviewContainer. onHostPaused, a Callback2 method, reports the click and then
 * tries the targets in order: scheme URL, then mini program, then download URL. When the ad's
 * schemeNoticeConfirm is 1, it asks for confirmation before leaving. The static adsListener, set
 * through setAdsListener, is shared by all instances and is needed for the mini-program jump.
 */
package com.teltenix.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.renvivel.media.BinderPlayer;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.CommonVideoCover;
import com.renvivel.viewgroup.dynamicview.PlayerDetaiVideoControl;
import com.renvivel.viewgroup.dynamicview.ScreenOrientationContainer;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.VASTAd;

import app.download.DownloadManager2;

import app.resource.ResourceIds;

import ad.landing.AdLogoUtils;

import ad.bidding.DeviceInfo;

import pagefactory.DelegatingPageFactory;

import app.util6.StatReporter;

import app.util6.AppUtils2;

import manager.NetworkClientHolder;

import ads.report.ReportParams2;

public class FeedDetaiActivity extends AppCompatActivity implements BinderPlayer.Callback2 {
    public ScreenOrientationContainer orientationContainer;
    public BinderPlayer player;
    public PlayerDetaiVideoControl videoControl;
    /**
     * Static, so it must be set through setAdsListener before a mini-program click. Without it,
     * both the direct jump and the confirmed jump do nothing.
     */
    public static AdsListener adsListener;
    public VASTAd vastAd;

    public String schemeUrl;
    public String h5Url;
    public String downloadUrl;
    public String playUrl;
    public String miniProgramId, miniProgramPath;

    /**
     * Intent extra keys that a caller uses to pass the targets. A missing extra reads as null.
     */
    public static final String SCHEME_URL_KEY = "SCHEMEURL";
    public static final String H5_URL_KEY = "MH5URL";
    public static final String DOWNLOAD_URL_KEY = "MDOWNLOADURL";
    public static final String PLAY_URL_KEY = "MPLAYURL";
    public static final String MINI_PROGRAM_ID_KEY = "MMINPROGRE";
    public static final String MINI_PROGRAM_PATH_KEY = "MMINPROGRE_PATH";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout2.mgad_feed_play_detail);
        initView();
    }

    private void initView() {
        schemeUrl = getIntent().getStringExtra(SCHEME_URL_KEY);
        downloadUrl = getIntent().getStringExtra(DOWNLOAD_URL_KEY);
        h5Url = getIntent().getStringExtra(H5_URL_KEY);
        playUrl = getIntent().getStringExtra(PLAY_URL_KEY);
        miniProgramId = getIntent().getStringExtra(MINI_PROGRAM_ID_KEY);
        miniProgramPath = getIntent().getStringExtra(MINI_PROGRAM_PATH_KEY);
        // Null when no "adcontent" extra was sent. Every later use of vastAd checks for null,
        // except the scheme dialog's confirm button.
        vastAd = (VASTAd) getIntent().getParcelableExtra("adcontent");
        ((ImageView) findViewById(ResourceIds.Id.mgmi_back_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In landscape the back button calls lockOrientation instead of leaving, as
                // onBackPressed does.
                if (orientationContainer.isLandscape()) {
                    orientationContainer.lockOrientation();
                } else {
                    onBackPressed();
                }
            }
        });


        orientationContainer = (ScreenOrientationContainer) findViewById(ResourceIds.Id.playerContainer);
        orientationContainer.setOnScreenOrientationChangeListener(new ScreenOrientationContainer.ScreenOrientationChangeListener() {
            @Override
            public void onScreenOrientationChange(int orientation) {
                // 竖屏
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    videoControl.hideScreenButton();
                } else {
                    videoControl.showScreenButton();
                }
            }
        });
        // Height is derived from the screen width for a 16:9 box. A width of 1080 gives 1080 * 9 /
        // 16.0 = 607.5, truncated to 607.
        orientationContainer.getLayoutParams().height = (int) (DeviceInfo.getScreenWidth(this) * 9 / 16.0F);
        // The player receives vastAd only when one was passed.
        if (vastAd != null) {
            player = new BinderPlayer(this, vastAd, false);
        } else {
            player = new BinderPlayer(this, false);
        }
        videoControl = new PlayerDetaiVideoControl(this);
        // The cover's second label follows the same order as onHostPaused. schemeUrl and
        // downloadUrl are tested only for null, so an empty extra still selects them, while
        // miniProgramId must be non-empty. With no target the label is null.
        if (schemeUrl != null) {
            player.bind(this, videoControl, new CommonVideoCover(this, getResources().getText(ResourceIds.StringRes2.mgmi_feed_replay).toString(), getResources().getText(ResourceIds.StringRes2.mgmi_feed_scheme_app).toString()), false);
        } else if (!TextUtils.isEmpty(miniProgramId)) {
            player.bind(this, videoControl, new CommonVideoCover(this, getResources().getText(ResourceIds.StringRes2.mgmi_feed_replay).toString(), getResources().getText(ResourceIds.StringRes2.mgmi_enter_mimiprogram).toString()), false);
        } else if (downloadUrl != null) {
            player.bind(this, videoControl, new CommonVideoCover(this, getResources().getText(ResourceIds.StringRes2.mgmi_feed_replay).toString(), getResources().getText(ResourceIds.StringRes2.mgmi_feed_download).toString()), false);
        } else {
            player.bind(this, videoControl, new CommonVideoCover(this, getResources().getText(ResourceIds.StringRes2.mgmi_feed_replay).toString(), null), false);
        }
        if (!TextUtils.isEmpty(h5Url)) {
            DelegatingPageFactory factory = new DelegatingPageFactory();
            AwayAppType awayAppType = AwayAppType.AWAY_APP_TYPE_NO;
            Fragment fragment = null;
            // Every link of the chain is null-checked first. Only the value 1 selects page index 0
            // with AWAY_APP_TYPE_YES; anything else selects index 1 with AWAY_APP_TYPE_NO.
            if (vastAd != null && vastAd.getCurrentStaticResource() != null
                    && vastAd.getCurrentStaticResource().getVideoClick() != null
                    && vastAd.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1) {
                fragment = factory.createFragmentAt(h5Url, 0);
                awayAppType = AwayAppType.AWAY_APP_TYPE_YES;
            } else {
                fragment = factory.createFragmentAt(h5Url, 1);
                awayAppType = AwayAppType.AWAY_APP_TYPE_NO;
            }
            if (fragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(ResourceIds.Id.webviewContainer, fragment);
                // onBackPressed never calls super, so the Back key does not pop this entry. In
                // portrait it finishes the activity.
                ft.addToBackStack(null);

                AdWidgetInfo params = new AdWidgetInfo("ADS_BANNER");
// 跳转链接
                params.setClickUrl(h5Url);
// 是否需要离开应用的确认提示
                params.setAwayAppType(awayAppType);
                // The params reach the fragment only when vastAd exists and the fragment already
                // has an arguments Bundle.
                if (vastAd != null) {
                    AdLogoUtils.setAdLogo(params,vastAd.isShowLandAdLog(),vastAd.getAdOrigin());
                    if (fragment.getArguments() != null) {
                        fragment.getArguments().putParcelable("parcelable_ad_params", params);
                    }
                }
                // commitAllowingStateLoss does not throw if the activity state was already saved,
                // but the transaction can then be lost on restore.
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (orientationContainer.isLandscape()) {
            orientationContainer.lockOrientation();
        } else {
            finish();
        }
    }

    @Override
    public ViewGroup getViewParent() {
        return orientationContainer;
    }

    @Override
    public String getUrl() {
        return playUrl;
    }

    @Override
    public void onBound() {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onPauseRequested() {
    }

    @Override
    public void onProgress(long currentTime, long totalTime) {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onMuteChanged(boolean mute) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the activity releases the player, while onPause only pauses it.
        if (player != null) {
            player.releasePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onHostPaused() {
        // The click is reported first on every call, even when vastAd is null or no target is set.
        NetworkClientHolder.getInstance().getService().reportClick(vastAd, new ReportParams2());
        if (schemeUrl != null) {
            // Confirmation is asked only for a scheme where StringUtils.isImgotvScheme is false
            // and the ad has schemeNoticeConfirm 1. Otherwise the trace list is reported, when
            // vastAd exists, and the URI is opened at once.
            if (!StringUtils.isImgotvScheme(schemeUrl)
                    && vastAd != null
                    && vastAd.getCurrentStaticResource() != null
                    && vastAd.getCurrentStaticResource().getVideoClick() != null
                    && vastAd.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1) {
                showSchemeConfirmDialog();
            } else {
                // 跳三方点击监测上报
                if (vastAd != null) {
                    StatReporter.reportListIfInstalled(schemeUrl,vastAd.getTraceCheck());
                }
                AppUtils2.openUri(this, schemeUrl);
            }
        } else if (!TextUtils.isEmpty(miniProgramId)) {
            if (vastAd != null && vastAd.getCurrentStaticResource() != null
                    && vastAd.getCurrentStaticResource().getVideoClick() != null
                    && vastAd.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1) {
                showMiniProgramConfirmDialog();
            } else if (adsListener != null) {
                adsListener.gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, miniProgramId, miniProgramPath, AwayAppType.AWAY_APP_TYPE_NO);
            }
        } else if (downloadUrl != null) {
            // Reached only when neither a scheme URL nor a mini-program id is present.
            DownloadManager2.getInstance(this).startDownload(this, null, downloadUrl);
        }
    }

    /**
     * Cancel only dismisses the dialog. Confirm reports vastAd's trace list and opens schemeUrl,
     * reading vastAd without a check. That holds because onHostPaused opens this dialog only when
     * vastAd is non-null.
     */
    public final void showSchemeConfirmDialog() {
        final ExceptionDialog dialog = new ExceptionDialog(FeedDetaiActivity.this);
        dialog.setTitleRes(ResourceIds.StringRes2.mgmi_confim_leave)
                .setLeftTextRes(ResourceIds.StringRes2.mgmi_common_cancel)
                .setRightTextRes(ResourceIds.StringRes2.mgmi_common_confim)
                .setListener(new ExceptionDialog.DismissingListener(dialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        dialog.dismiss();
                        // 跳三方点击监测上报
                        StatReporter.reportListIfInstalled(schemeUrl,vastAd.getTraceCheck());
                        AppUtils2.openUri(FeedDetaiActivity.this, schemeUrl);
                    }
                })
                .showSafely();
    }

    /**
     * Confirm calls gotoMiniProgram with AWAY_APP_TYPE_NO, like the unconfirmed path, and only
     * when adsListener is set.
     */
    public final void showMiniProgramConfirmDialog() {
        final ExceptionDialog dialog = new ExceptionDialog(FeedDetaiActivity.this);
        dialog.setTitleRes(ResourceIds.StringRes2.mgmi_confim_leave)
                .setLeftTextRes(ResourceIds.StringRes2.mgmi_common_cancel)
                .setRightTextRes(ResourceIds.StringRes2.mgmi_common_confim)
                .setListener(new ExceptionDialog.DismissingListener(dialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        dialog.dismiss();
                        if (adsListener != null) {
                            adsListener.gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, miniProgramId, miniProgramPath, AwayAppType.AWAY_APP_TYPE_NO);
                        }
                    }
                })
                .showSafely();
    }

    /**
     * Replaces the listener for every instance, including one already showing.
     */
    public static void setAdsListener(AdsListener listener) {
        adsListener = listener;
    }
}
