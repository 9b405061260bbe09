/*
 * Rebuilds the panel whenever LiveStorage delivers live info, live config, a camera id or a camera
 * list. Tab filtering needs live info to tell pre-live from live, so callbackLiveInfo replays
 * updateLiveConfig while no tabs exist, and both paths try singleInfo so whichever value comes
 * second can build the lone info page. Pager pages sit in the shared fragments list that
 * TabPagerAdapter reads, so changes to it are followed by updateAdapter. infoBgShowing records
 * which info background is up and is switched per page through TabPageChangeListener, while
 * onChanged handles LiveMessage actions for the portrait component and device panel.
 */
package com.rallerel.oversea.live.scene.detail;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.cache.common.CacheKey;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.rallerel.oversea.live.scene.detail.adapter.DetailTabProvider;
import com.rallerel.oversea.live.scene.detail.fragment.LiveH5Fragment;
import com.rallerel.oversea.live.scene.detail.fragment.LiveHotChatFragment;
import com.rallerel.oversea.live.scene.detail.fragment.LiveInfoFragment;
import com.rallerel.oversea.live.scene.main.mvp.LiveBaseFragment;
import com.rallerel.oversea.live.scene.main.mvp.scene.SceneLiveRoomView;
import com.rallerel.oversea.live.scene.widget.LiveCameraView;
import com.rallerel.oversea.live.scene.widget.PortLiveComponentView;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.LoadPriority;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.FieldOrder;
import app.image.callback.BaseCallback;
import app.util7.ParseUtils;
import app.util7.UrlUtils;
import player.message.LiveMessage;
import resources.AppResources;
import live.scene.storage.LiveStorage;
import app.xweb2.XWebNavigator;

/**
 * Detail panel of a scene live room. It shows one of three layouts: a tabbed pager (info, hotchat,
 * h5), a single info fragment, or a full-width background image. Which one depends on the config
 * and on whether the live has started. Data arrives through LiveStorage observers, which are
 * registered in onInitializeData and removed in onDestroyView.
 */
public class SceneLiveDetailFragment extends LiveBaseFragment implements SceneLiveRoomView {

    /**
     * View references are filled in onInitializeUI and read directly by the image callbacks and
     * the page listener, which check several of them for null first.
     */
    public MGSmartTabLayout tabLayout;
    public MgViewPager viewPager;
    public ImageView backgroundImage;
    public ScrollView scrollBackground;
    public MgFrescoImageView infoImage;
    public FrameLayout infoBgContainer;
    public FrameLayout infoDefaultBg;
    public FrameLayout infoFragmentContainer;
    public LiveCameraView cameraView;
    public PortLiveComponentView portComponent;

    @FieldOrder
    public String activityId;
    @FieldOrder
    public String cameraId;
    public LiveInfoEntity liveInfo;
    public LiveConfigEntity liveConfig;
    /**
     * Tabs kept after filtering in updateLiveConfig; pager positions index into this list.
     */
    public List<LiveConfigEntity.TabsBean> tabs = new ArrayList<>();
    public boolean isPreLive;
    /**
     * Pages shown by the pager; TabPagerAdapter reads its size and items live, so any change must
     * be followed by updateAdapter.
     */
    public List<RootFragment> fragments = new ArrayList<>();
    public DetailTabProvider tabProvider;
    public LiveInfoFragment infoFragment;
    public LiveHotChatFragment hotChatFragment;
    /**
     * Null means no info background has been loaded yet; true means the default background is up,
     * false the image background. hideInfoBackground leaves it unchanged, so the last kind is
     * restored when the info page is selected again.
     */
    public Boolean infoBgShowing = null;
    /**
     * Updated in onConfigurationChanged and read by updatePortComponent.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_liveroom_sence_detail;
    }

    @Override
    public void onInitializeUI(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        tabLayout = rootView.findViewById(AppResources.ViewIds.indicatorLayout);
        viewPager = rootView.findViewById(AppResources.ViewIds.viewPager);
        backgroundImage = rootView.findViewById(AppResources.ViewIds.ivBackground);
        scrollBackground = rootView.findViewById(AppResources.ViewIds.svBackground);
        infoImage = rootView.findViewById(AppResources.ViewIds.ivInfo);
        infoBgContainer = rootView.findViewById(AppResources.ViewIds.flInfoBg);
        infoDefaultBg = rootView.findViewById(AppResources.ViewIds.flInfoDefaultBg);
        infoFragmentContainer = rootView.findViewById(AppResources.ViewIds.fl_info);
        cameraView = rootView.findViewById(AppResources.ViewIds.cameras);
        portComponent = rootView.findViewById(AppResources.ViewIds.portrait_component);
        // When the camera row changes height, the hot chat page scrolls its barrage by the new
        // height; toggling expansion does nothing here.
        cameraView.setCameraExpendCallback(new LiveCameraView.CameraExpendCallback() {
            @Override
            public void onExpandToggled() {

            }

            @Override
            public void onHeightChanged(int barrageHeight) {
                if (hotChatFragment != null){
                    hotChatFragment.scrollBarrage(barrageHeight);
                }
            }
        });
    }

    @Override
    public boolean needNightModeChangeState() {
        return true;
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Observers are registered before the arguments check, so they are in place even when no
        // arguments were passed.
        registerObservers();
        Bundle bundle = this.getArguments();
        if (null == bundle) {
            return;
        }
        // The ids go into LiveStorage; the camera id uses the same key that cameraIdCallback
        // observes.
        LiveStorage.post("key_activity_id", bundle.getString("ACTIVITY_ID"));
        LiveStorage.post("key_camera_id", bundle.getString("CAMERA_ID"));
    }

    private void registerObservers() {
        LiveStorage.observe("key_info", liveInfoCallback);
        LiveStorage.observe("key_config", liveConfigCallback);
        LiveStorage.observe("key_camera_id", cameraIdCallback);
        LiveStorage.observe("key_camera_list", cameraListCallback);
    }

    private void unregisterObservers() {
        LiveStorage.removeObserver("key_info", liveInfoCallback);
        LiveStorage.removeObserver("key_config", liveConfigCallback);
        LiveStorage.removeObserver("key_camera_id", cameraIdCallback);
        LiveStorage.removeObserver("key_camera_list", cameraListCallback);
    }

    @WithTryCatchRuntime
    @Override
    public synchronized void updateLiveConfig(@Nullable LiveConfigEntity data) {
        liveConfig = data;
        if (null == data) {
            return;
        }

        //筛选tab
        if (liveInfo != null) {
            // Refreshes isPreLive from live info before filtering; without live info the tabs are
            // cleared further down instead.
            handleIsPre();
            if (null != liveConfig.tabs) {
                tabs.clear();
                List<LiveConfigEntity.TabsBean> tabList = liveConfig.tabs;
                for (LiveConfigEntity.TabsBean tab : tabList) {

                    // The flight, host and rank tabs are always dropped, whatever their show
                    // flags.
                    if (TextUtils.equals(tab.key, "flight")) {
                        continue;
                    }

                    if (TextUtils.equals(tab.key, "host")) {
                        continue;
                    }

                    if (TextUtils.equals(tab.key, "rank")) {
                        continue;
                    }

                    //按预约/直播中状态筛选
                    if ((tab.isPreLiveShow() && isPreLive) || (tab.isLivingShow() && !isPreLive)) {
                        // Example: with isPreLive false, a tab with only the living flag is kept
                        // and one with only the pre-live flag is dropped.
                        tabs.add(tab);
                    }
                }
            } else {
                tabs.clear();
            }
        } else {
            tabs.clear();
        }

        //分开info和大背景两种情况
        if (TextUtils.isEmpty(liveConfig.background) && tabs != null && !tabs.isEmpty()) {
            // Tabbed layout only when no background image is configured and at least one tab
            // survived the filter.
            initViewPager();
            initTabs();
        } else {
            // Otherwise the pager is emptied and notified first, then the background image is
            // loaded if one is configured and the scroll view exists, else the lone info page is
            // tried.
            fragments.clear();
            updateAdapter();
            if (scrollBackground != null && !TextUtils.isEmpty(liveConfig.background)) {
                ImageLoader.loadBitmap(getContext(), liveConfig.background, new CoverBitmapCallback(SceneLiveDetailFragment.this));
            } else {
                singleInfo();
            }

        }
        // Notifies the pager once more so its count matches fragments whichever branch ran.
        updateAdapter();
    }

    @WithTryCatchRuntime
    public void initTabs() {
        // Builds the tab strip over the pager, selects page 0 and loads the background for it;
        // nothing happens while the activity is missing or finishing.
        if (tabs != null && !tabs.isEmpty()) {
            //tab栏显示
            if (getActivity() != null && !getActivity().isFinishing()) {
                infoDefaultBg = null;
                tabProvider = new DetailTabProvider(getActivity(), tabs);
                if (LiveDetailConfig.getInstance().isEnabled()) {
                    // When LiveDetailConfig is enabled, its label string is parsed as the
                    // indicator color.
                    tabLayout.setSelectedIndicatorColors(Color.parseColor(LiveDetailConfig.getInstance().getLabel()));
                }
                tabLayout.setCustomTabView(tabProvider);
                tabLayout.setViewPager(viewPager);
                viewPager.setCurrentItem(0);
                tabProvider.refreshView(0);
                changeInfoBackground(0);
                // The strip is hidden only when the single tab is info; every other non-empty list
                // shows it.
                if (tabs.size() == 1 && TextUtils.equals(tabs.get(0).key, "info")) {
                    tabLayout.setVisibility(View.GONE);
                } else if (tabs.size() != 0 && !TextUtils.equals(tabs.get(0).key, "info")) {
                    tabLayout.setVisibility(View.VISIBLE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void singleInfo() {
        // Needs live info, config and an attached fragment; the infoFragment null check lets it
        // build at most once, so calls from both callbackLiveInfo and updateLiveConfig don't stack
        // pages.
        if (liveInfo != null && liveConfig != null && isAdded()) {
            if (TextUtils.isEmpty(liveConfig.background) && (tabs == null || tabs.isEmpty()) && null == infoFragment) {
                if (infoFragmentContainer != null) {
                    infoFragmentContainer.setVisibility(View.VISIBLE);
                }
                infoFragment = new LiveInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_live_info", liveInfo);
                bundle.putSerializable("bundle_live_config", liveConfig);
                // Flags the info page as shown without tabs.
                bundle.putSerializable("bundle_is_empty_tab", true);
                infoFragment.setArguments(bundle);

                // Use ChildFragmentManager for nested fragments
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.replace(AppResources.ViewIds.fl_info, infoFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                // Runs the replace now instead of later, before firstLoadBackground touches
                // infoFragment.
                childFragmentManager.executePendingTransactions();
                firstLoadBackground(true);
            }
        }

    }

    /**
     * 处理当前状态标识
     *
     */
    public final void handleIsPre() {
        // Pre-live means server time is still before the begin time; a missing or unparsable value
        // counts as 0. Example: begin 1000 and server 900 give true, while both missing give 0 <
        // 0, false, so the live is treated as started.
        if (null != liveInfo) {
            long startTime = null == liveInfo.beginTimeStamp ? 0 : ParseUtils.parseLongOrDefault(liveInfo.beginTimeStamp, 0L);
            long serverTime =  null == liveInfo.servertime ? 0 : ParseUtils.parseLongOrDefault(liveInfo.servertime, 0L);
            isPreLive = serverTime < startTime;
        }
    }

    @WithTryCatchRuntime
    public boolean doBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void switchCamera() {
        if (hotChatFragment != null) {
            hotChatFragment.switchCamera();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        // Releases the portrait component and removes all four observers so LiveStorage stops
        // calling into this fragment once its view is gone.
        super.onDestroyView();
        if (null != portComponent){
            portComponent.release();
        }
        unregisterObservers();
    }

    @WithTryCatchRuntime
    private void firstLoadBackground(boolean isInfo) {

        //配置开启时加载配置的信息页背景
        if (LiveDetailConfig.getInstance().isEnabled()) {
            // Configured background: shows the image layer, tells the tab provider the current
            // page, and loads the URL from getTitle() through InfoBitmapCallback.
            showInfoBackground(false);
            if (tabProvider != null) {
                tabProvider.onTabSelected(viewPager == null ? 0 : viewPager.getCurrentItem());
            }
            ImageLoader.loadBitmap(mContext, LiveDetailConfig.getInstance().getTitle(), new InfoBitmapCallback(SceneLiveDetailFragment.this));
        } else {
            // liveInfo is dereferenced here; both callers check it is non-null first.
            if (!TextUtils.isEmpty(liveInfo.getInfoImage())) {
                showInfoBackground(false);
                if (tabProvider != null) {
                    tabProvider.onTabSelected(viewPager == null ? 0 : viewPager.getCurrentItem());
                }
                // Sets a 1.5 ratio on infoImage before the blurred image from live info loads; a
                // failed load falls back through ImageLoadCallback.
                infoImage.setAspectRatio(1.5f);//设置宽高比例
                loadInfoBackground(infoImage, liveInfo.getInfoImage(), new ImageLoadCallback(this, isInfo), isPreLive);
            } else {
                // No image at all: the info page gets the default background, any other page none.
                if (isInfo) {
                    showInfoBackground(true);
                    if (tabProvider != null) {
                        tabProvider.onTabSelected(viewPager == null ? 0 : viewPager.getCurrentItem());
                    }
                } else {
                    hideInfoBackground();
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void loadInfoBackground(ImageView imageView, @Nullable String picUrl, final BaseCallback callback, final boolean isPreLive) {
        // An empty URL returns without calling back, so the callback's fallback does not run
        // either.
        if (TextUtils.isEmpty(picUrl)) {
            return;
        }
        int blurRadius = 40;

        // Loads with disk caching, high priority and low-res enabled, then OverlayPostprocessor
        // applies radius 40 and the pre-live overlay; its cache key keeps those variants apart.
        ImageLoader.loadImage(imageView, picUrl, new ImageRequestOptions.OptionsBuilder()
                .withWidth(0)
                .withDiskCache(true)
                .withDiskPolicy(DiskPolicy.ALL)
                .withPriority(LoadPriority.HIGH)
                .withLowRes(true)
                .withPostprocessor(new OverlayPostprocessor(this, imageView.getContext(), blurRadius, isPreLive, picUrl))
                .build(), callback);
    }

    @Override
    public void callbackLiveInfo(@Nullable LiveInfoEntity liveInfoEntity) {
        // Stores the info even when null; handleIsPre then changes nothing, so isPreLive keeps its
        // old value.
        this.liveInfo = liveInfoEntity;
        if (cameraView != null) {
            handleIsPre();
            // The camera row shows only while live and while cameraView reports multiple cameras.
            if (!isPreLive && cameraView.hasMultipleCameras()) {
                cameraView.setVisibility(View.VISIBLE);
            } else {
                cameraView.setVisibility(View.GONE);
            }
        }
        // Tabs could not be filtered while live info was missing, so the stored config is replayed
        // now.
        if(tabs == null || tabs.size() == 0){
            if(liveConfig != null){
                updateLiveConfig(liveConfig);
            }
        }
        if (viewPager != null) {
            changeInfoBackground(viewPager.getCurrentItem());
        }

        // Tried after every info update; singleInfo returns early unless its own conditions hold.
        singleInfo();
    }

    @Override
    @WithTryCatchRuntime
    public void callbackStarList(@Nullable StarListEntity starListEntity) {

    }

    @WithTryCatchRuntime
    public void addNewWord(@Nullable LiveChatDataEntity wordNews) {
        if (hotChatFragment != null) {
            hotChatFragment.addWordNews(wordNews);
        }
    }

    public boolean hasHotChatFragment(){
        return hotChatFragment != null;
    }

    @Override
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSourceEntity) {

    }

    @WithTryCatchRuntime
    public void initViewPager() {
        if (viewPager == null) {
            return;
        }
        // One page per tab in order; a tab whose key is not info, hotchat or h5 adds no page. Each
        // page gets the camera and activity ids.
        if (tabs != null && !tabs.isEmpty()) {

            // Emptied and notified before rebuilding, since PagerAdapter requires
            // notifyDataSetChanged whenever its count changes.
            fragments.clear();
            updateAdapter();
            for (int i = 0; i < tabs.size(); ++i) {
                LiveConfigEntity.TabsBean tab = tabs.get(i);
                if (tab != null) {
                    RootFragment fragment = null;
                    Bundle bundle = new Bundle();
                    bundle.putString("CAMERA_ID", cameraId);
                    bundle.putString("ACTIVITY_ID", activityId);
                    switch (tab.key) {
                        case "info":
                            infoFragment = new LiveInfoFragment();
                            bundle.putSerializable("bundle_live_info", liveInfo);
                            bundle.putSerializable("bundle_live_config", liveConfig);
                            infoFragment.setArguments(bundle);
                            fragment = infoFragment;
                            break;
                        case "hotchat":
                            hotChatFragment = new LiveHotChatFragment();
                            hotChatFragment.callLiveConfig(liveConfig);
                            fragment = hotChatFragment;
                            break;
                        case "h5":
                            fragment = new LiveH5Fragment();
                            // The h5 page loads the tab's background field as its URL.
                            bundle.putString("url", tab.background);
                            bundle.putInt("webview_screen_type", 1);
                            bundle.putBoolean("webview_transparent", true);
                            bundle.putBoolean("force_hide_titlebar", true);
                            bundle.putBoolean("webview_send_pv", false);
                            bundle.putBoolean("half_webfragment", true);
                            break;
                    }
                    if (fragment != null) {
                        // Each new page is announced to the current adapter as soon as it is
                        // added.
                        if (!fragment.isAdded()) {
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                            updateAdapter();
                        }
                    }
                }
            }
            // The offscreen limit equals the page count, so the pager keeps every page alive
            // instead of recreating them on swipes.
            viewPager.setOffscreenPageLimit(fragments.size());
            // A fresh adapter over the same fragments list, plus TabPageChangeListener for
            // background switching and reporting.
            viewPager.setAdapter(new TabPagerAdapter(this, getChildFragmentManager()));
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        } else {
            updateAdapter();
        }
    }

    @WithTryCatchRuntime
    private void updatePortComponent(){
        // Portrait restores the component's own visibility value; landscape always hides it.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portComponent.setLandScreen(false);
            portComponent.setVisibility(portComponent.getVisibleValue());
        } else {
            portComponent.setLandScreen(true);
            portComponent.setVisibility(View.GONE);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null == newConfig) {
            return;
        }
        // The new orientation is stored before updatePortComponent reads it.
        orientation = newConfig.orientation;
        updatePortComponent();
    }

    @WithTryCatchRuntime
    private void updateAdapter() {
        if (viewPager == null) {
            return;
        }
        // Without an adapter nothing is notified; initViewPager sets one.
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    private void hideFragment(@Nullable final RootFragment rootFragment) {
        // Removes only a fragment that is alive and visible, and only while the activity is not
        // finishing.
        if (rootFragment != null && !rootFragment.isDestroyed() && rootFragment.isVisible()) {
            if (null == getActivity() || getActivity().isFinishing()) {
                return;
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(AppResources.AnimIds.fragment_slide_in_bottom, AppResources.AnimIds.fragment_slide_out_up);
            transaction.remove(rootFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private void changeInfoBackground(int position) {
        if (liveInfo == null || tabs == null || tabs.isEmpty()) {
            return;
        }
        // position must be within tabs. Not loaded yet: load for this page. Otherwise the info
        // page reshows the last kind, and other pages hide it only when the default one is up, so
        // an image background stays as it is.
        boolean isInfo = TextUtils.equals(tabs.get(position).key, "info");
        //背景尚未加载过时先加载
        if (infoBgShowing == null) {
            firstLoadBackground(isInfo);
        } else if (isInfo) {
            showInfoBackground(infoBgShowing);
        } else if (infoBgShowing) {
            hideInfoBackground();
        }
    }

    void changeInfoBackgroundOf(int position) {
        changeInfoBackground(position);
    }

    public final void showInfoBackground(boolean isDefault) {
        // True shows the default layer and hides the poster; false shows the image layer. Both use
        // INVISIBLE rather than GONE, so the hidden layer keeps its space.
        infoBgShowing = isDefault;
        if (isDefault) {
            if (infoBgContainer != null) {
                infoBgContainer.setVisibility(View.INVISIBLE);
            }
            if (infoDefaultBg != null) {
                infoDefaultBg.setVisibility(View.VISIBLE);
            }
            if (infoFragment != null) {
                infoFragment.hidePoster();
                infoFragment.dynamicChangeThemeUi(false);
            }
        } else {
            if (infoBgContainer != null) {
                infoBgContainer.setVisibility(View.VISIBLE);
            }
            if (infoDefaultBg != null) {
                infoDefaultBg.setVisibility(View.INVISIBLE);
            }
            if (infoFragment != null) {
                infoFragment.dynamicChangeThemeUi(true);
            }
        }
    }

    /**
     * Hides both layers without touching infoBgShowing and calls dynamicChangeThemeUi(false), as
     * the default layer does.
     */
    public final void hideInfoBackground() {
        if (infoBgContainer != null) {
            infoBgContainer.setVisibility(View.INVISIBLE);
        }
        if (infoDefaultBg != null) {
            infoDefaultBg.setVisibility(View.INVISIBLE);
        }
        if (infoFragment != null) {
            infoFragment.dynamicChangeThemeUi(false);
        }
    }

    /**
     * Both input helpers defer to the hot chat page; without one they return null and false.
     */
    public View getInputLayout() {
        if (hotChatFragment != null) {
            return hotChatFragment.getInputLayout();
        }
        return null;
    }

    public boolean onClickInputLayoutOutside() {
        if (hotChatFragment != null) {
            return hotChatFragment.onClickInputLayoutOutside();
        }
        return false;
    }

    private void showDLNADevicePanel(DeviceListVerticalPanel view) {
        // The panel's help action opens the transfer page; the panel replaces whatever is in
        // flContainer, with slide animations.
        view.setHelpListener(() -> openTransferPage());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(AppResources.AnimIds.fragment_slide_in_bottom,AppResources.AnimIds.fragment_slide_out_up);
        transaction.replace(AppResources.ViewIds.flContainer,view);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void callbackCameraList(@Nullable LiveCameraListEntity cameraList) {
        if (cameraView != null){
            // Zero or one camera hides the row. With more, the list is updated, and visibility
            // follows live state only when live info is known; otherwise it stays as it was.
            if (cameraList == null || cameraList.cameras == null || cameraList.cameras.size() <= 1){
                cameraView.setVisibility(View.GONE);
            } else {
                cameraView.updateCameras(cameraList.cameras);
                if (null != liveInfo){
                    handleIsPre();
                    cameraView.setVisibility(isPreLive ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Nullable
    @Override
    public Activity getActivity3() {
        return getActivity();
    }

    List<LiveConfigEntity.TabsBean> getTabs() {
        return tabs;
    }

    /**
     * Cache key that matches on the exact string: equals and hashCode both use url, so two keys
     * with the same string share a cache entry.
     */
    public static class UrlCacheKey implements CacheKey {
        public final String url;

        @Override
        public String getUriString() {
            return url;
        }

        public UrlCacheKey(@NonNull String url) {
            this.url = url;
        }

        @Override
        public boolean containsUri(Uri uri) {
            String u = uri == null ? "" : uri.toString();
            // Matches only when url equals the Uri's full text.
            return TextUtils.equals(url, u);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof UrlCacheKey) {
                UrlCacheKey other = (UrlCacheKey) obj;
                return TextUtils.equals(url, other.url);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return url.hashCode();
        }

        /** The key names an image url, not a resource id. */
        @Override
        public boolean isResourceIdForDebugging() {
            return false;
        }
    }

    public final void openTransferPage() {
        String url = "https://app.example/transfer/index.html?src=intelapp&page=tpzs";
        // Adds the abroad parameter from PlayerSettings before opening the page in the web
        // navigator.
        url = UrlUtils.setParam(url, "abroad", PlayerSettings.getSoftLimitText());
        XWebNavigator.openWebUrl(getActivity(), url);
    }

    @Override
    public void onChanged(LiveMessage o) {
        if (null == o){
            return;
        }
        // Dispatches on the action: refresh_component expects a LiveChatDataEntity value, and the
        // device panel actions accept only Fragment values; other actions are ignored.
        switch (o.mAction){
            case "refresh_component":
                if (portComponent != null){
                    LiveChatDataEntity superChatEntity = (LiveChatDataEntity) o.mObjectValue;
                    portComponent.refreshComponent(superChatEntity,o.mBooleanValue);
                }
                break;
            case "show_halfscreen_device_panel":
                if (o.mObjectValue instanceof Fragment){
                    DeviceListVerticalPanel panel = (DeviceListVerticalPanel) o.mObjectValue;
                    showDLNADevicePanel(panel);
                }
                break;
            case "hide_halfscreen_device_panel":
                if (o.mObjectValue instanceof Fragment){
                    RootFragment fragment = (RootFragment) o.mObjectValue;
                    hideFragment(fragment);
                }
                break;
            default:
                break;
        }
    }

    public Observer2<LiveInfoEntity> liveInfoCallback = new Observer2<LiveInfoEntity>() {
        @Override
        public void onChanged(@Nullable final LiveInfoEntity liveInfoEntity) {
            // The update is posted to the UI thread through the activity, since it touches views.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callbackLiveInfo(liveInfoEntity);
                }
            });
        }
    };

    public Observer2<LiveConfigEntity> liveConfigCallback = new Observer2<LiveConfigEntity>() {
        @Override
        public void onChanged(@Nullable final LiveConfigEntity liveConfigEntity) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateLiveConfig(liveConfigEntity);
                }
            });
        }
    };

    public Observer2<String> cameraIdCallback = new Observer2<String>() {
        @Override
        public void onChanged(@Nullable String cid) {
            // An empty id is ignored, so the last non-empty camera id is kept.
            if (!TextUtils.isEmpty(cid)) {
                cameraId = cid;
            }
        }
    };

    public Observer2<LiveCameraListEntity> cameraListCallback = new CameraListCallback(this);
}
