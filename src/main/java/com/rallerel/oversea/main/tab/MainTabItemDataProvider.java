/*
 * Builds and describes the bottom tabs of the main screen as the tab host's view provider. The
 * constructor reads jump arguments from the fragment. initTabContent then adds the tabs in a fixed
 * order (selected, shorts, an optional center tab, search, me) and records each position.
 * createTabView and getTabClickEventValue both branch on those stored positions. The center tab
 * uses copies of two MainTabConfig beans, a main bean and a prompt bean. Its icon is set directly,
 * faded from the prompt drawable to the main drawable, or loaded from local files on a
 * ThreadManager task that posts back through mainHandler.
 */
package com.rallerel.oversea.main.tab;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.channel.dynamic.business.jump.JumpKind;
import com.rallerel.oversea.channel.selected.SelectedFragment;
import com.rallerel.oversea.channel.selected.util.ShortDowngradeUtil;
import com.rallerel.oversea.channel.shorts.ShortsFragment;
import com.rallerel.oversea.channel.shorts.ShortsV2Fragment;
import com.rallerel.oversea.entrance.SearchMainContentFragment;
import com.rallerel.oversea.main.MainFragment;
import com.rallerel.oversea.main.MainResources;
import com.rallerel.oversea.main.common.tabConf.MainTabBean;
import com.rallerel.oversea.main.common.tabConf.MainTabConfig;
import com.rallerel.oversea.main.fragment.ExtraTabData;
import com.rallerel.oversea.main.fragment.ExtraTabViewFragment;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import javax.annotation.Nullable;

import app.core.AppContext;
import app.core.FieldOrder;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

import mine.MeTabRouter;

public class MainTabItemDataProvider implements MgFragmentTabHost.TabViewProvider {

    // 非法的或空的tab位置标记
    public static final int NO_TAB_INDEX = -1;

    /**
     * These are the jumpKind values getExtraTabData accepts: 7 builds channel data, 9 builds page
     * data. Any other kind yields no main center tab data.
     */
    public static final int JUMP_KIND_CHANNEL = 7;
    public static final int JUMP_KIND_PAGE = 9;
    /**
     * Compared with the prompt bean's vclassType. Only a match copies its jump fields into the
     * center tab data.
     */
    public static final String CENTER_VCLASS_TYPE = "17";
    // 中间tab内容Fragment在添加时需要的tag
    public static final String CENTER_TAB_CONTENT_TAG = "center_tab_content_tag";
    // 此id用于区分换肤view
    public static final int SKIN_WIDGET_ID_SELECT = 4;
    // 转圈次数的sp key
    public static final String DAY_TRANSFER_COUNT_KEY = "key_day_transfer_count";
    // 上次转圈时间的sp key
    public static final String LAST_TRANSFER_TIME_KEY = "key_last_transfer_time";

    @FieldOrder
    public String jumpKind;
    @FieldOrder
    public String jumpId;
    @FieldOrder
    public boolean delayJump = false;
    /**
     * Arguments for the selected tab. They are built only for a delayed channel jump and stay null
     * otherwise.
     */
    public Bundle jumpBundle;

    @FieldOrder
    public int selectTabIndex;
    @FieldOrder
    public int shortsTabIndex;
    /**
     * Stays NO_TAB_INDEX unless initTabContent adds the center tab. The other indices hold 0 until
     * initTabContent runs, so position checks rely on it having run.
     */
    public int centerTabIndex = NO_TAB_INDEX;
    @FieldOrder
    public int searchTabIndex;
    @FieldOrder
    public int meTabIndex;

    /**
     * Bound to the main looper, so posted IconSetTasks run on the UI thread whichever thread posts
     * them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copies made in initTabContent only when the center tab is added. tabBean is the main center
     * bean and qiYuTabBean the prompt bean; either may be null.
     */
    public MainTabBean tabBean;
    public MainTabBean qiYuTabBean;
    public ImageView qiYuTabIcon;
    public MgFragmentTabHost tabHost;
    public MainFragment fragment;

    public MainTabItemDataProvider(MgFragmentTabHost tabHost, MainFragment fragment) {
        this.tabHost = tabHost;
        this.fragment = fragment;
        // Runs in the constructor, so jumpBundle is ready before initTabContent passes it to the
        // selected tab.
        pareBundle();
    }

    @WithTryCatchRuntime
    private void pareBundle() {
        Bundle bundle = fragment.getArguments();
        // Without arguments, delayJump stays false and the jump strings and jumpBundle stay null.
        if (bundle == null) {
            return;
        }
        delayJump = bundle.getBoolean("extra_delay_jump", false);
        jumpKind = bundle.getString("jump_kind", "");
        jumpId = bundle.getString("jump_id", "");
        // Example: extra_delay_jump true with a jump_kind that maps to KIND_CHANNEL gives a bundle
        // carrying extra_delay_jump and jump_id. Any other combination leaves jumpBundle null.
        if (delayJump && JumpKind.from(jumpKind).equals(JumpKind.KIND_CHANNEL)) {
            jumpBundle = new Bundle();
            jumpBundle.putBoolean("extra_delay_jump", true);
            jumpBundle.putString("jump_id", jumpId);
        }
    }

    @WithTryCatchRuntime
    public void initTabContent() {
        // Tab positions follow the order of addTab calls, so each index is set from the previous
        // one just before its tab is added.
        selectTabIndex = 0;
        // 添加Tab
        tabHost.addTab("SelectedFragment", SelectedFragment.class, jumpBundle);

        shortsTabIndex = selectTabIndex + 1;
        if (ShortDowngradeUtil.isRtl()) {
            // RTL布局使用
            tabHost.addTab("ShortsFragment", ShortsFragment.class, null);
        } else {
            // 通过请求接口判定是否降级短视频
            tabHost.addTab("ShortsV2Fragment", ShortsV2Fragment.class, null);
            // The downgrade check runs through an HttpClient built for the top activity.
            // ShortDowngradeCallback may later replace ShortsV2Fragment's content with
            // ShortsFragment.
            Activity ac = AppContext.getActivityProvider().getTopActivity();
            HttpClient httpClient = new HttpClient(ac, new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
            ShortDowngradeUtil.getShortDowngradeResult(httpClient, new ShortDowngradeCallback(MainTabItemDataProvider.this));
        }
        MainTabBean mainTabBean = MainTabConfig.getInstance().getTabBean();
        ExtraTabData tabData = getExtraTabData(mainTabBean);
        MainTabBean qiYuTabBean = MainTabConfig.getInstance().getPromptTabBean();
        ExtraTabData qiYuTabData = getQiYuTabData(qiYuTabBean);
        // Either bean producing tab data is enough. For example, with only the prompt bean ready,
        // centerTabIndex becomes 2 and the bundle's main tab data is null.
        if ((mainTabBean != null && tabData != null) || (qiYuTabBean != null && qiYuTabData != null)) {
            centerTabIndex = shortsTabIndex + 1;
            if (mainTabBean != null) tabBean = mainTabBean.copy();
            if (qiYuTabBean != null) this.qiYuTabBean = qiYuTabBean.copy();
            Bundle contentBundle = new Bundle();
            contentBundle.putParcelable("bundle_extra_tab_data", tabData);
            contentBundle.putParcelable("bundle_qiyu_tab_data", qiYuTabData);
            tabHost.addTab(CENTER_TAB_CONTENT_TAG, ExtraTabViewFragment.class, contentBundle);
        }
        if (tabBean != null && this.qiYuTabBean == null) {
            MainTabConfig.getInstance().releaseDrawables();
        }
        // Search follows the center tab when present, otherwise shorts. With a center tab, search
        // is 3 and me is 4; without one, search is 2 and me is 3.
        searchTabIndex = (centerTabIndex == NO_TAB_INDEX ? shortsTabIndex : centerTabIndex) + 1;
        tabHost.addTab("SearchEntranceFragment", SearchMainContentFragment.class, null);
        meTabIndex = searchTabIndex + 1;
        // MeTabRouter picks the me tab's fragment class from the current activity.
        tabHost.addTab("MeFragment", MeTabRouter.getFragmentClass(fragment.getActivity()), null);
    }

    @WithTryCatchRuntime
    @Override
    public View createTabView(ViewGroup container, int position) {
        Context context = fragment.getContext();
        // No view is made without a context.
        if (context == null) return null;
        RelativeLayout tabView = (RelativeLayout) LayoutInflater.from(context).inflate(MainResources.MainLayouts.layout_main_tab_item, container, false);
        ImageView ivTabIcon = tabView.findViewById(MainResources.MainIds.ivDynTabIcon);
        TextView tvTabName = tabView.findViewById(MainResources.MainIds.tvDynTabName);
        // The first matching index wins. While centerTabIndex is -1, no position reaches the
        // center branch.
        if (position == selectTabIndex) {
            tvTabName.setText(MainResources.MainStrings.main_tab_name_select);
            ivTabIcon.setImageResource(MainResources.MainDrawables.selector_main_tab_select);
            ((SkinnableImageView) ivTabIcon).setSkinWidgetId(SKIN_WIDGET_ID_SELECT);
        } else if (position == shortsTabIndex) {
            tvTabName.setText(MainResources.MainStrings.main_tab_name_shorts);
            ivTabIcon.setImageResource(MainResources.MainDrawables.selector_main_tab_shorts);
        } else if (position == searchTabIndex) {
            tvTabName.setText(MainResources.MainStrings.main_tab_name_search);
            ivTabIcon.setImageResource(MainResources.MainDrawables.selector_main_tab_search);
            ((SkinnableImageView) ivTabIcon).setSkinWidgetId(5);
        } else if (position == meTabIndex) {
            tvTabName.setText(MainResources.MainStrings.main_tab_name_me);
            ivTabIcon.setImageResource(MainResources.MainDrawables.selector_main_tab_me);
            ((SkinnableImageView) ivTabIcon).setSkinWidgetId(7);
        } else if (position == centerTabIndex && (tabBean != null || qiYuTabBean != null)) {
            // The center tab shows only an icon, which the padding and layout changes below
            // stretch over the whole tab view.
            tvTabName.setVisibility(View.GONE);
            qiYuTabIcon = ivTabIcon;
            if (tabBean != null) {
                if (tabBean.getTabIconDrawable() != null) {
                    // rotateQiYuIcon shows the prompt drawable first and fades to the main one
                    // when a prompt bean exists. Otherwise it sets the main drawable directly.
                    rotateQiYuIcon(qiYuTabIcon);
                    // Cleared only when there is no prompt bean. With one, updateIconAlpha and
                    // IconRestoreListener still read tabBean's drawable after the delayed fade.
                    if (qiYuTabBean == null) {
                        tabBean.clearDrawableRes();
                    }
                } else if (tabBean.channelIcon2LocalPath != null
                        && tabBean.channelIcon3LocalPath != null) {
                    loadTabIconsAsync(ivTabIcon, tabBean.channelIcon2LocalPath,
                            tabBean.channelIcon3LocalPath);
                }
            } else {
                // Reaching here means only the prompt bean exists, so its icon is set without any
                // fade.
                MainTabConfig.getInstance().requestQiYuConfig(false);
                if (qiYuTabBean.getTabIconDrawable() != null) {
                    ivTabIcon.setImageDrawable(qiYuTabBean.getTabIconDrawable());
                    qiYuTabBean.clearDrawableRes();
                } else if (qiYuTabBean.channelIcon2LocalPath != null
                        && qiYuTabBean.channelIcon3LocalPath != null) {
                    loadTabIconsAsync(ivTabIcon, qiYuTabBean.channelIcon2LocalPath,
                            qiYuTabBean.channelIcon3LocalPath);
                }
            }
            tabView.setPadding(0, 0, 0 ,0);
            // Sizes are changed only when the icon has RelativeLayout params, so the cast cannot
            // fail.
            if (ivTabIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTabIcon.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                ivTabIcon.setLayoutParams(layoutParams);
            }
        }
        return tabView;
    }

    @WithTryCatchRuntime
    public String getTabClickEventValue(int position) {
        // Unmatched positions return the bare prefix. Example: the center tab with a pageUrl
        // returns "tabid=dynamics&url=" followed by that URL.
        String tabId = "tabid=";
        if (position == selectTabIndex) {
            tabId = "tabid=index";
        } else if (position == searchTabIndex) {
            tabId = "tabid=search";
        } else if (position == centerTabIndex) {
            tabId = "tabid=dynamics";
            if (tabBean != null && !TextUtils.isEmpty(tabBean.pageUrl)) {
                tabId = tabId + "&url=" + tabBean.pageUrl;
            }
        } else if (position == meTabIndex) {
            tabId = "tabid=me";
        }else if (position == shortsTabIndex) {
            tabId = "tabid=shorts";
        }
        return tabId;
    }

    @Override
    public int getCount() {
        // Zero when no tab host is set.
        return tabHost == null ? 0 : tabHost.getTabSize();
    }

    /**
     * 获取中间Tab的位置
     */
    public int getCenterTabIndex() {
        return centerTabIndex;
    }

    /**
     * 获取“我的”Tab的位置
     */
    public int getMeTabIndex() {
        return meTabIndex;
    }

    /**
     * 获取“搜索”Tab的位置
     */
    public int getSearchTabIndex() {
        return searchTabIndex;
    }

    /**
     * 获取精选Tab的位置
     */
    public int getSelectTabIndex() {
        return selectTabIndex;
    }

    /**
     * 获取短视频Tab的位置
     */
    public int getShortsTabIndex() {
        return shortsTabIndex;
    }

    public int getNoTabIndex() {
        return NO_TAB_INDEX;
    }

    @Nullable
    @WithTryCatchRuntime
    private ExtraTabData getExtraTabData(MainTabBean exTabBean) {
        ExtraTabData exData;
        // Needs a bean whose local resources are ready. Kind 7 copies the channel id and pre, kind
        // 9 copies the page URL, and other kinds return null.
        if (exTabBean != null && exTabBean.isLocalResReady()) {
            if (exTabBean.jumpKind == JUMP_KIND_CHANNEL) {
                exData = new ExtraTabData();
                exData.jumpKind = exTabBean.jumpKind;
                exData.title = exTabBean.title;
                exData.channelId = exTabBean.getChannelId();
                exData.pre = exTabBean.pre;
                return exData;
            } else if (exTabBean.jumpKind == JUMP_KIND_PAGE) {
                exData = new ExtraTabData();
                exData.jumpKind = exTabBean.jumpKind;
                exData.title = exTabBean.title;
                exData.pageUrl = exTabBean.pageUrl;
                return exData;
            }
        }
        return null;
    }

    @Nullable
    @WithTryCatchRuntime
    private ExtraTabData getQiYuTabData(MainTabBean exTabBean) {
        ExtraTabData exData;
        if (exTabBean != null && exTabBean.isLocalResReady()) {
            // Unlike getExtraTabData, any ready bean yields data. When vclassType is not "17" the
            // data stays empty, yet initTabContent still adds the center tab.
            exData = new ExtraTabData();
            if (CENTER_VCLASS_TYPE.equals(exTabBean.vclassType)) {
                exData.jumpKind = exTabBean.jumpKind;
                exData.title = exTabBean.title;
                exData.channelId = exTabBean.getChannelId();
                exData.pageUrl = exTabBean.pageUrl;
            }
            return exData;
        }
        return null;
    }

    public final void loadTabIconsAsync(ImageView ivTabIcon, String tab2LocalPath, String tab3LocalPath) {
        // The drawable is built in IconLoadTask and comes back through setTabIconAsync.
        ThreadManager.execute(new IconLoadTask(MainTabItemDataProvider.this, tab2LocalPath, tab3LocalPath, ivTabIcon));
    }

    public final void setTabIconAsync(ImageView targetView, Drawable drawable) {
        // Posting to the main-looper handler lets background loads update the view on the UI
        // thread.
        mainHandler.post(new IconSetTask(MainTabItemDataProvider.this, targetView, drawable));
    }

    @WithTryCatchRuntime
    private void rotateQiYuIcon(final ImageView ivTabIcon) {
        // With a prompt drawable, that drawable is shown first. After 1800 ms an 800 ms alpha
        // animation runs 1 to 0 to 1. updateIconAlpha swaps in the main drawable near zero, and
        // IconRestoreListener sets it again at full alpha at the end. Without a prompt drawable,
        // the main drawable is set at once; createTabView calls this only when tabBean is
        // non-null.
        if (qiYuTabBean != null && qiYuTabBean.getTabIconDrawable() != null) {
            ivTabIcon.setImageDrawable(qiYuTabBean.getTabIconDrawable());
            ValueAnimator valueAnimator = ObjectAnimator.ofFloat(ivTabIcon, "alpha", new float[] {1, 0, 1});
            valueAnimator.addUpdateListener(animation -> updateIconAlpha(ivTabIcon, animation));
            valueAnimator.addListener(new IconRestoreListener(MainTabItemDataProvider.this, ivTabIcon));
            valueAnimator.setDuration(800);
            // Started through the view's queue, so the prompt icon stays visible for the delay.
            ivTabIcon.postDelayed(() -> valueAnimator.start(), 1800);
        } else {
            ivTabIcon.setImageDrawable(tabBean.getTabIconDrawable());
        }
    }

    public final void updateIconAlpha(final ImageView ivTabIcon, ValueAnimator va) {
        // Runs on every animation frame. Each frame below 0.1, around the middle of the 1 to 0 to
        // 1 run, sets the main drawable.
        float alpha = (float)(va.getAnimatedValue());
        Log.e("test111234", "-----------------> value: " + alpha);
        if (alpha < 0.1f) {
            ivTabIcon.setImageDrawable(tabBean.getTabIconDrawable());
        }
    }

    /**
     * Static accessor through which IconRestoreListener reads the current main bean.
     */
    public static MainTabBean getTabBean(MainTabItemDataProvider provider) {
        return provider.tabBean;
    }
}
