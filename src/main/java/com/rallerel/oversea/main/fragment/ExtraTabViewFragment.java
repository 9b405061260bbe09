/*
 * Hosts an extra main tab whose content comes from two parcelable ExtraTabData arguments: a
 * regular tab entry and a QiYu entry. onInitializeData reads both and passes them to
 * applyTabContent. That method drops any earlier child tagged TAG_EXTRA_TAB_CONTENT and adds an
 * XWebViewFragment or a ChannelDynamicFragment into contentContainer. It then hides the title so
 * the content fills the screen. The views bound in onInitializeUI are shared with that path, and
 * onVisibleChanged reports a page view each time the tab becomes visible.
 */
package com.rallerel.oversea.main.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.channel.dynamic.ChannelDynamicFragment;
import com.rallerel.oversea.main.R;
import com.rallerel.oversea.main.common.tabConf.MainTabConfig;
import com.rallerel.oversea.main.common.tabConf.MainTabQiYuBean;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.util7.ScreenUtil;

public class ExtraTabViewFragment extends RootFragment {
    public static final String TAG_EXTRA_TAB_CONTENT = "tag_extra_tab_content";
    public static final String EXTRA_TAB_DATA_KEY = "bundle_extra_tab_data";
    public static final String QIYU_TAB_DATA_KEY = "bundle_qiyu_tab_data";

    /**
     * Read once in the static initializer when the class loads, then reused as the status bar
     * spacer height by every instance.
     */
    public static final int statusBarHeight; // 固定的状态栏高度
    public ExtraTabData extraTabData;// 其他新Tab数据
    public ExtraTabData qiYuTabData; // 七娱图标数据
    public View statusBarView;
    public TextView titleView; // other Tab title
    public LinearLayout headFrame;
    public FrameLayout contentContainer;
    public View qiYuCatView; // 七娱猫Bg
    public String eventText = ""; // 七娱活动文本，用于替换链接中的_EV_0_

    static {
        statusBarHeight = ScreenUtil.getStatusBarHeight(AppContext.getContext());
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_main_extra_tab;
    }

    @Override
    public void onInitializeData(@Nullable Bundle bundle) {
        super.onInitializeData(bundle);

        // Arguments may be absent; both data fields then stay null and applyTabContent adds no
        // content.
        Bundle args = getArguments();
        if(args != null) {
            // API 33 and later use the typed getParcelable overload; older releases fall back to
            // the untyped one.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                extraTabData = args.getParcelable(EXTRA_TAB_DATA_KEY,ExtraTabData.class);
                qiYuTabData = args.getParcelable(QIYU_TAB_DATA_KEY,ExtraTabData.class);
            } else {
                extraTabData = args.getParcelable(EXTRA_TAB_DATA_KEY);
                qiYuTabData = args.getParcelable(QIYU_TAB_DATA_KEY);
            }
        }
        // The content step touches views bound in onInitializeUI (qiYuCatView, titleView,
        // headFrame, contentContainer), so they must be set before this call whenever QiYu data or
        // a content fragment is involved.
        initContentFragment(extraTabData, qiYuTabData);
    }

    @Override
    public void onInitializeUI(View view, @Nullable Bundle bundle) {
        super.onInitializeUI(view, bundle);
        headFrame = view.findViewById(R.id.ll_head_frame);
        contentContainer = view.findViewById(R.id.contentContainer);
        // 状态栏透明
        statusBarView = view.findViewById(R.id.view_status_bar);
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        // Mutates the existing layout params in place so the spacer matches the fixed
        // statusBarHeight.
        statusBarView.getLayoutParams().height = statusBarHeight;

        titleView = view.findViewById(R.id.extraTabTitle);
        qiYuCatView = view.findViewById(R.id.layout_qi_yu_cat);
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Only the regular tab field is reported, so a tab shown purely from QiYu data sends no
        // page view here. H5 tabs report under qt_webview with the page URL as cpid, and other
        // tabs report under ch_secondlist with the channel id, both tagged isdynamics=1.
        if (isVisible && extraTabData != null) {
            ExtraTabPvLob lob = new ExtraTabPvLob();
            if(extraTabData.isShowH5Page()){
                lob.cpid = extraTabData.pageUrl;
                lob.lob = "isdynamics=1";
                ReportManager.getInstance().reportPv("qt_webview", lob);
            }else {
                lob.cpid = extraTabData.channelId;
                lob.lob = "isdynamics=1";
                ReportManager.getInstance().reportPv("ch_secondlist", lob);
            }
        }
    }

    /**
     * 初始化Content内容，显示WebView还是原生版社
     */
    @WithTryCatchRuntime
    private void initContentFragment(ExtraTabData tabData, ExtraTabData qiYuData) {
        applyTabContent(tabData, qiYuData);
    }

    private void applyTabContent(ExtraTabData tabData, ExtraTabData qiYuData) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment contentFragment = fragmentManager.findFragmentByTag(TAG_EXTRA_TAB_CONTENT);
        // Removing the previous tagged child first stops a repeated call from stacking a second
        // content fragment under the same tag.
        if (contentFragment != null) {
            fragmentManager.beginTransaction().remove(contentFragment).commit();
        }
        // 如果两个新Tab数据都没有，不显示内容视图
        if (tabData == null && qiYuData == null) {
            return;
        }

        // qiYuData is non-null here because the both-null case returned above. The QiYu entry
        // becomes the content, and its cached event text, if any, is kept for the URL substitution
        // in addWebFragment.
        if (tabData == null) { // 肯定有qiYuTab数据
            MainTabQiYuBean.QiYuData cacheData = MainTabConfig.getInstance().getQiYuData();
            if (cacheData != null) {
                eventText = cacheData.text;
            }
            tabData = qiYuData;
        } else if(qiYuData != null){
            // Both entries exist: the regular tab keeps the content and QiYu only shows the cat
            // background.
            qiYuCatView.setVisibility(View.VISIBLE);
        }
        // H5 is checked first, so data reporting both H5 and channel opens the web page; with
        // neither, no fragment is added and the title is left as it is.
        if (tabData.isShowH5Page()) {
            showWebContent(fragmentManager, tabData);
        } else if (tabData.isShowChannel()) {
            showDynamicChannelContent(fragmentManager, tabData);
        }
    }

    /**
     * 显示Tab的通道详情页面
     */
    @WithTryCatchRuntime
    private void showDynamicChannelContent(FragmentManager fragmentManager, ExtraTabData tabData) {
        addDynamicChannelFragment(fragmentManager, tabData);
    }

    private void addDynamicChannelFragment(FragmentManager fragmentManager, ExtraTabData tabData) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_channel_id", tabData.channelId);
        int pre = tabData.pre;
        // pre is passed only when positive, so a zero or negative value leaves the key out of the
        // arguments.
        if (pre > 0) {
            bundle.putInt("pre", pre);
        }
        // Built through this manager's fragment factory so a custom factory can supply the
        // instance; the cast expects it to return a ChannelDynamicFragment.
        final ChannelDynamicFragment schemeFragment = (ChannelDynamicFragment) fragmentManager.getFragmentFactory()
                .instantiate(AppContext.getContext().getClassLoader(), ChannelDynamicFragment.class.getName());
        schemeFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .add(R.id.contentContainer, schemeFragment, TAG_EXTRA_TAB_CONTENT).commitAllowingStateLoss();

        // 隐藏标题栏
        toggleFullScreenMode();
    }

    private void addWebFragment(FragmentManager fragmentManager, ExtraTabData tabData) {
        Fragment xWebFragment = fragmentManager.getFragmentFactory()
                .instantiate(AppContext.getContext().getClassLoader(), XWebViewFragment.class.getName());
        Bundle bundle = new Bundle();
        String pageUrl = tabData.pageUrl;
        // The _EV_0_ placeholder is replaced only when eventText was filled from the QiYu cache.
        // For example, a?e=_EV_0_ with eventText abc becomes a?e=abc, while an empty eventText
        // leaves the placeholder in the URL.
        if (pageUrl != null && pageUrl.contains("_EV_0_")) {
            if (!eventText.isEmpty()) {
                pageUrl = pageUrl.replace("_EV_0_", eventText);
            }
        }
        bundle.putString("url", pageUrl);
        // The web fragment is told to hide its own title bar and not to send its own page view;
        // page views for this tab come from onVisibleChanged instead.
        bundle.putBoolean("force_hide_titlebar", true);
        bundle.putBoolean("webview_send_pv", false);
        xWebFragment.setArguments(bundle);

        fragmentManager.beginTransaction().add(R.id.contentContainer, xWebFragment, TAG_EXTRA_TAB_CONTENT).commitAllowingStateLoss();

        // 隐藏标题栏
        toggleFullScreenMode();
    }

    /**
     * 显示Tab页面webView内容
     */
    @WithTryCatchRuntime
    private void showWebContent(FragmentManager fragmentManager, ExtraTabData tabData) {
        addWebFragment(fragmentManager, tabData);
    }

    private void hideExtraTitle() {
        titleView.setText("");
        titleView.setVisibility(View.GONE);
        headFrame.setBackgroundColor(Color.TRANSPARENT);
        // The BELOW rule is removed only when the container sits in a RelativeLayout. The content
        // is then no longer placed under ll_head_frame and can extend up beneath the now
        // transparent header.
        if (contentContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.BELOW);
            contentContainer.setLayoutParams(layoutParams);
        }
    }

    private void showExtraTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        headFrame.setBackgroundResource(R.color.color_channel_new_card_bg);
        // Restores the BELOW rule so content starts under the header again, the reverse of
        // hideExtraTitle.
        if (contentContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_head_frame);
            contentContainer.setLayoutParams(layoutParams);
        }
    }

    /**隐藏标题栏，内容全屏显示*/
    @WithTryCatchRuntime
    private void toggleFullScreenMode() {
        hideExtraTitle();
    }

    @WithTryCatchRuntime
    private void toggleNormalScreenMode(String title) {
        showExtraTitle(title);
    }
}
