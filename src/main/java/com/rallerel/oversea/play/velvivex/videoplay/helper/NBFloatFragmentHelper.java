/*
 * Manages two overlay fragment slots in the hosting activity: a primary slot (float_fragment_fl)
 * and a second slot (float_fragment_fl_2). Each slot is filled by replacing its container's
 * content with a slide animation, and emptied through hideFragment, which also keeps the two
 * tracked references in step. A spacer view (float_space) has its height reset whenever a slot is
 * filled, and it is made clickable so a tap closes the second fragment first, else the primary
 * one. The show methods build the episode, download, intro, list, derive-clip and half-web
 * fragments, give each a close callback that ends in hideFragment, and fetch modules by type from
 * the shared view model. Views are looked up from the activity on each call and come back null
 * once it is finishing.
 */
package com.rallerel.oversea.play.velvivex.videoplay.helper;

import helper.FloatStateProvider;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.download2.DownloadInfo2;
import app.info.ModuleItem;
import app.nbplayer.PlayerViewState;
import res.R;
import app.webview2.WebViewCallbackAdapter;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel;
import com.rallerel.oversea.play.velvivex.module.secondpage.NBDeriveClipListFragment;
import com.rallerel.oversea.play.velvivex.module.secondpage.NBEpisodeFloatFragment;
import com.rallerel.oversea.play.velvivex.module.secondpage.NBIntroduceFloatFragment;
import com.rallerel.oversea.play.velvivex.module.secondpage.VelviVexListFragment;
import com.rallerel.oversea.play.velvivex.module.secondpage.NBSingleListFragment;
import com.rallerel.oversea.play.velvivex.module.utils.DownloadCache;
import com.rallerel.oversea.play.vod.download.DetailDownloadListFragment;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconSender;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;

public class NBFloatFragmentHelper {
    public static final String TAG = "NBFloatFragmentHelper";
    private final Activity activity;
    private final FragmentManager fragmentManager;
    /**
     * Fragment last put in the primary slot; hideFragment nulls it only when it actually removes
     * it, so a fragment that was never visible stays referenced.
     */
    private Fragment floatFragment;
    /**
     * Fragment last put in the second slot, cleared under the same rule as floatFragment.
     */
    private Fragment secondFragment;
    private final BeaconSender<PlayerMessageKeys> dataCallback;
    private final NBInfoShareViewModel shareViewModel;
    private final HeightProvider heightProvider;
    /**
     * When true, resetFloatLayout zeroes the second container's top margin and then sets this back
     * to false.
     */
    private boolean topMarginApplied = false;
    private String extraKey;
    /**
     * Must be set before a half web page without extras is shown, because showCommonHalfWeb reads
     * isTabShown from it.
     */
    private FloatStateProvider floatConfig;
    private boolean isFloating;

    /**
     * Supplies the spacer height that updateFloatPlaceHeight uses when it is given zero or a
     * negative height.
     */
    public interface HeightProvider {
        int getHeight();
    }

    public NBFloatFragmentHelper(Activity activity, FragmentManager fragmentManager, NBInfoShareViewModel shareViewModel
    , BeaconSender<PlayerMessageKeys> dataCallback, HeightProvider heightProvider) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.dataCallback = dataCallback;
        this.shareViewModel = shareViewModel;
        this.heightProvider = heightProvider;
    }

    public void setFloatConfig(FloatStateProvider floatConfig) {
        this.floatConfig = floatConfig;
    }

    /**
     * The old primary fragment is removed first, so hideFragment can null floatFragment and
     * disable the spacer before the new fragment is recorded. commitAllowingStateLoss lets this
     * run after the activity state has been saved.
     */
    public void replaceFloatFragment(Fragment fragment) {
        hideFragment(floatFragment);
        updateFloatPlaceHeight(0);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.replace(R.id.float_fragment_fl, fragment);
        transaction.commitAllowingStateLoss();
        floatFragment = fragment;
        // hideFragment may just have disabled the spacer, so its click is enabled again for the
        // new fragment.
        if (getFloatSpaceView() != null) {
            this.setupFloatSpaceClick();
        }
    }

    public void release() {
    }

    public void onStartFloat() {
    }

    public void hideAllFloatFragments() {
        this.hideFragment(this.secondFragment);
        // The web fragment is marked no longer visible to the user before it is removed (as the
        // page's web close listener does), and the second fragment goes first.
        if (floatFragment instanceof XWebViewFragment) {
            ((XWebViewFragment) floatFragment).setUserVisibleHint(false);
        }
        this.hideFragment(floatFragment);
    }

    /**
     * A paused state hides only the second fragment and keeps the primary one. Any other state
     * removes the primary fragment, but only when it is a web fragment.
     */
    public void onWebStateChanged(PlayerViewState viewState) {
        if (viewState.getPaused()) {
            this.resetFloatLayout();
        } else {
            this.hideWebFloatFragment();
        }
    }

    /**
     * Same order as hideAllFloatFragments, without changing the web fragment's visibility hint.
     */
    public void hideBothFragments() {
        this.hideFragment(this.secondFragment);
        this.hideFragment(floatFragment);
    }

    public final void hideWebFloatFragment() {
        if (floatFragment instanceof XWebViewFragment) {
            this.hideFragment(floatFragment);
        }
    }

    /**
     * For example, landscape true stores screenOritention 2 and false stores 1. A url containing
     * "isBg=0" makes the page transparent, and a null url does not. The away type is stored as its
     * enum ordinal, so reordering AwayAppType changes what readers get.
     */
    @NotNull
    public final Bundle buildWebViewArguments(@Nullable String url, boolean isAd, AwayAppType type, @Nullable AdWidgetInfoImp imp, boolean landscape) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("screenOritention", landscape ? 2 : 1);
        bundle.putBoolean("isad", isAd);
        bundle.putBoolean("port_land_auto_resize", true);
        bundle.putBoolean("webview_transparent", url != null && url.contains("isBg=0"));
        bundle.putBoolean("webview_primary_bg", true);
        bundle.putInt("away_app_type", type.ordinal());
        bundle.putBoolean("half_webfragment", true);
        return bundle;
    }

    @WithTryCatchRuntime
    private void showCommonHalfWeb(PlayerViewState viewState) {
        if (viewState != null && !TextUtils.isEmpty(viewState.getSourceId())) {
            if (viewState.getAdEnabled()) {
                if (this.getSecondFragmentContainer() != null) {
                    this.getSecondFragmentContainer().setVisibility(View.INVISIBLE);
                }
            } else {
                AwayAppType type = (viewState.getAdWidgetInfo() == null ? AwayAppType.AWAY_APP_TYPE_YES : viewState.getAdWidgetInfo().getAwayAppType());
                XWebViewFragment xWebViewFragment = new XWebViewFragment();
                Bundle bundle = viewState.getExtras();
                xWebViewFragment.setArguments(bundle == null ? this.buildWebViewArguments(viewState.getSourceId(), viewState.getFullscreen(), type, viewState.getAdWidgetInfo(), this.floatConfig.isTabShown()) : bundle);
                // Closing the page from inside the web view removes it through
                // hideWebFloatFragment.
                xWebViewFragment.setH5Callback(new FloatCloseListener(this));
                this.replaceFloatFragment(xWebViewFragment);
            }
        }
    }

    @WithTryCatchRuntime
    public void showHalfWebViewFragment(PlayerViewState viewState) {
        this.showCommonHalfWeb(viewState);
    }

    /**
     * 显示各种悬浮Fragment
     */
    @WithTryCatchRuntime
    public void showEpisodeListFragment() {
        NBEpisodeFloatFragment fragment = new NBEpisodeFloatFragment();
        fragment.setCloseCallback(this::onEpisodeListDismiss);
        // Module type 201 comes from the template list; the fragment gets null when no such module
        // exists.
        fragment.setModule(this.getModule(201));
        fragment.setBeacon(this.dataCallback);
        fragment.setShareViewModel(this.shareViewModel);
        this.replaceFloatFragment(fragment);
    }

    @WithTryCatchRuntime
    public void showDownloadListFragment(DownloadInfo2 downloadInfo) {
        // A null download info shows nothing and leaves the current primary fragment in place.
        if (downloadInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_from_vod", true);
        bundle.putInt("extra_type", downloadInfo.getDataType());
        // The clip id is stored under both extra_rootid and extra_clipId.
        bundle.putString("extra_rootid", downloadInfo.getClipId());
        bundle.putString("extra_videoid", downloadInfo.getVideoId());
        bundle.putString("extra_clipId", downloadInfo.getClipId());
        bundle.putString("extra_plId", downloadInfo.getPlId());
        bundle.putString("extra_play_priority", downloadInfo.getPlayPriority());
        bundle.putString("extra_fstlvlId", downloadInfo.getFstlvlId());
        DetailDownloadListFragment fragment = new DetailDownloadListFragment();
        // Display types 1 and 3 select number-grid mode; for example, type 2 gives a list and type
        // 3 gives a grid.
        boolean isNumberDownloader = downloadInfo.getDisplayType() == 1
                || downloadInfo.getDisplayType() == 3;
        fragment.isNumGridMode = isNumberDownloader;
        fragment.setArguments(bundle);
        fragment.fragmentRemover = this::onDownloadListDismiss;
        this.replaceFloatFragment(fragment);
    }

    @WithTryCatchRuntime
    public void showSingleListFragment(PlayInfoData.Template.Module data) {
        // Unlike the episode and intro fragments, the module here is passed in by the caller
        // rather than looked up.
        NBSingleListFragment fragment = new NBSingleListFragment();
        fragment.setCloseCallback(this::onSingleListDismiss);
        fragment.setModule(data);
        fragment.setBeacon(dataCallback);
        this.replaceFloatFragment(fragment);
    }

    @WithTryCatchRuntime
    public void showIntroduceFragment() {
        NBIntroduceFloatFragment introFrgment = new NBIntroduceFloatFragment();
        introFrgment.setCloseListener(this::onIntroduceDismiss);
        // Intro content uses module type 101.
        introFrgment.setModule(this.getModule(101));
        // The info's clip name goes in as the clip id, and it is "" when the play info is incomplete.
        introFrgment.setClipId(this.getInfoName());
        this.replaceFloatFragment(introFrgment);
    }

    @WithTryCatchRuntime
    public void showPlayListFragment(PlayInfoData.Template.Module data) {
        // The caller supplies the module; closing it only removes the primary slot.
        VelviVexListFragment fragment = new VelviVexListFragment();
        fragment.setCloseListener(this::onPlayListDismiss);
        fragment.setModule(data);
        fragment.setBeacon(dataCallback);
        this.replaceFloatFragment(fragment);
    }

    @WithTryCatchRuntime
    public void showDeriveClipFragment(String clipId, String videoId, String ctl) {
        // Parameters map across: clipId becomes the tab key, videoId the vod id, and ctl the clip
        // id; the module is type 205.
        NBDeriveClipListFragment fragment = new NBDeriveClipListFragment();
        fragment.setCloseCallback(this::onDeriveClipDismiss);
        fragment.setModule(this.getModule(205));
        fragment.setBeacon(this.dataCallback);
        fragment.setTabKey(clipId);
        fragment.setVodId(videoId);
        fragment.setClipId(ctl);
        this.replaceFloatFragment(fragment);
    }

    /**
     * Each dismiss callback removes only the primary fragment, so a second fragment stays on
     * screen.
     */
    public final void onEpisodeListDismiss() {
        this.hideFragment(floatFragment);
    }

    public final void onDownloadListDismiss() {
        // The download cache is refreshed before the list is removed.
        DownloadCache.refresh();
        this.hideFragment(floatFragment);
    }

    public final void onIntroduceDismiss() {
        this.hideFragment(floatFragment);
    }

    public final void onPlayListDismiss() {
        this.hideFragment(floatFragment);
    }

    public final void onDeriveClipDismiss() {
        this.hideFragment(floatFragment);
    }

    public final void onSingleListDismiss() {
        this.hideFragment(floatFragment);
    }

    @WithTryCatchRuntime
    public void showSecondFragment(Fragment fragment) {
        this.hideFragment(secondFragment);
        this.updateFloatPlaceHeight(0);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.replace(R.id.float_fragment_fl_2, fragment);
        transaction.commitAllowingStateLoss();
        this.secondFragment = fragment;
        View view = this.getFloatSpaceView();
        if (floatFragment == null || (view != null && !view.isEnabled())) {
            this.setupFloatSpaceClick();
        }
    }

    /**
     * 悬浮窗点击事件
     */
    public final void setupFloatSpaceClick() {
        View floatSpaceView;
        if (this.getFloatSpaceView() != null) {
            floatSpaceView = this.getFloatSpaceView();
            floatSpaceView.setEnabled(true);
            floatSpaceView = this.getFloatSpaceView();
            floatSpaceView.setClickable(true);
            this.getFloatSpaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondFragment != null) {
                        hideFragment(secondFragment);
                    } else if (floatFragment != null) {
                        hideFragment(floatFragment);
                    }
                }
            });
        }
    }

    /**
     * Hides the second fragment, but never the primary one. The margin is changed only when the
     * container's params are margin params.
     */
    public final void resetFloatLayout() {
        View container;
        if (this.secondFragment != null) {
            this.hideFragment(this.secondFragment);
        }
        if (this.topMarginApplied) {
            ViewGroup.LayoutParams layoutParams;
            if (this.getSecondFragmentContainer() == null) {
                layoutParams = null;
            } else {
                container = this.getSecondFragmentContainer();
                layoutParams = container.getLayoutParams();
            }
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
            }
        }
        this.topMarginApplied = false;
    }

    /**
     * Reports the tracked references, not what is on screen, since a fragment that was never
     * visible is never cleared.
     */
    public boolean hasFloatFragment() {
        return this.floatFragment != null || this.secondFragment != null;
    }

    public final String getInfoName() {
        PlayInfoData playInfoData = shareViewModel.getPlayInfoData();
        if (playInfoData != null && playInfoData.getInfo() != null && playInfoData.getInfo().getClip() != null) {
            return playInfoData.getInfo().getClip().getClipName();
        }
        // An empty string is returned when play info, info or clip is null.
        return "";
    }

    /**
     * 是否销毁
     */
    public final boolean isActivityGone() {
        // A null or finishing activity counts as gone, and every view getter then returns null.
        return activity == null || activity.isFinishing();
    }

    public final FrameLayout getFloatFragmentContainer() {
        if (!isActivityGone()) {
            // The view is looked up on each call and never cached, so it follows the activity's
            // current layout.
            return activity.findViewById(R.id.float_fragment_fl);
        }
        return null;
    }

    public final View getFloatSpaceView() {
        if (!isActivityGone()) {
            return activity.findViewById(R.id.float_space);
        }
        return null;
    }

    public final FrameLayout getSecondFragmentContainer() {
        if (!isActivityGone()) {
            return activity.findViewById(R.id.float_fragment_fl_2);
        }
        return null;
    }

    /**
     * onCloseH5 calls the enclosing helper's hideWebFloatFragment, so closing the page removes the
     * primary fragment only while it is still a web fragment. The private constructor means only
     * the helper creates it.
     */
    public class FloatCloseListener extends WebViewCallbackAdapter {
        private WeakReference<NBFloatFragmentHelper> helperRef;

        private FloatCloseListener(NBFloatFragmentHelper helper) {
            this.helperRef = new WeakReference<>(helper);
        }

        @Override
        public void onCloseH5() {
            hideWebFloatFragment();
        }
    }

    @WithTryCatchRuntime
    public void updateFloatPlaceHeight(int height) {
        View view = this.getFloatSpaceView();
        if (view != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            int finalHeight = height;
            if (finalHeight <= 0 && this.heightProvider != null) {
                finalHeight = this.heightProvider.getHeight();
            }
            layoutParams.height = finalHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    @WithTryCatchRuntime
    public void hideFragment(Fragment fragment) {
        if ((fragment != null && !fragment.isDetached() && fragment.isVisible()) && !this.activity.isFinishing()) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            if (fragment == this.secondFragment) {
                this.secondFragment = null;
            }
            if (this.floatFragment == null) {
                this.clearFloatSpaceViewClick();
            } else if (fragment == floatFragment) {
                this.clearFloatSpaceViewClick();
                floatFragment = null;
            }
        }
    }

    @WithTryCatchRuntime
    private void clearFloatSpaceViewClick() {
        View view = this.getFloatSpaceView();
        if (view != null) {
            view.setEnabled(false);
            view.setClickable(false);
        }
    }

    @WithTryCatchRuntime
    public PlayInfoData.Template.Module getModule(int dataType) {
        List<ModuleItem> templateList = shareViewModel.getTemplateInfo();
        if (templateList != null && templateList.size() != 0) {
            for (ModuleItem item : templateList) {
                if (item.getDataInfoType() == dataType && item instanceof PlayInfoData.Template.Module) {
                    return (PlayInfoData.Template.Module) item;
                }
            }
        }
        return null;
    }
}
