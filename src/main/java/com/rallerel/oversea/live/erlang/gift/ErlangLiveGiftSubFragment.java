/*
 * Shows one page set of live gifts in a ViewPager, with a row of small bar indicators beneath it
 * that marks the current page. The caller first fills the public fields through the setters: the
 * gift list, type and source, and the click and send listeners. onInitializeUI then binds the
 * views and passes all of those values into a new ErlangLiveGiftViewPageAdapter. It builds one
 * indicator per adapter page and highlights the first. After that, each page change recolours the
 * indicators through pageChangeListener.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import res.AppResources;

import app.util7.ScreenUtil;

public class ErlangLiveGiftSubFragment extends RootFragment {

    public ViewPager viewPager;
    public LinearLayout cursorContainer;
    public ErlangLiveGiftViewPageAdapter pagerAdapter;

    // 礼物数据源
    public List<ErlangMgNightLiveGiftEntity.GiftListBean> giftList;
    /**
     * The type and source are not used here; they are handed unchanged to the adapter.
     */
    public int giftType = 0;
    public String giftSource = null;
    public GiftItemSelectionListener giftClickListener;
    public GiftSelectionSource giftSendListener;

    // 页面切换监听器
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Not used
        }

        @WithTryCatchRuntime
        @Override
        public void onPageSelected(int i) {
            // Runs on every page change, so exactly one indicator is lit, the one for the newly
            // selected page.
            refreshCurrentCursor(i);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Not used
        }
    };

    public void setGiftSendListener(GiftSelectionSource giftSendListener) {
        this.giftSendListener = giftSendListener;
    }

    /**
     * The setters only store values that onInitializeUI reads once when it builds the adapter, so
     * they must be called before the UI is initialised.
     */
    public void setGiftList(List<ErlangMgNightLiveGiftEntity.GiftListBean> giftList) {
        this.giftList = giftList;
    }

    public void setGiftTypeAndSource(int giftType, String giftSource) {
        this.giftType = giftType;
        this.giftSource = giftSource;
    }

    public void setGiftClickListener(GiftItemSelectionListener giftClickListener) {
        this.giftClickListener = giftClickListener;
    }

    // 构建底部圆点指示器
    @WithTryCatchRuntime
    private void createCursorView() {
        if (cursorContainer == null) {
            return;
        }
        // Clearing first means a repeat call rebuilds the row instead of adding a second set of
        // indicators.
        cursorContainer.removeAllViews();

        int pageCount = pagerAdapter.getCount();
        // With zero or one page the container is left empty, and later refreshCurrentCursor calls
        // return early because there are no children.
        if (pageCount <= 1) {
            return; // 只有一页时不显示指示器
        }

        for (int i = 0; i < pageCount; i++) {
            // 创建圆点视图
            SkinnableView dotView = new SkinnableView(getContext());
            dotView.setBackgroundColor(getResources().getColor(AppResources.Color2.color_live_gift_cursor_unselected));

            // Each indicator is a 4dp by 2dp bar with a 2dp gap on its right. Three pages, for
            // example, give three bars in the container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtil.toPixelsFromDp(getContext(), 4.0F),
                    ScreenUtil.toPixelsFromDp(getContext(), 2.0F));
            layoutParams.rightMargin = ScreenUtil.toPixelsFromDp(getContext(), 2.0F);
            cursorContainer.addView(dotView, layoutParams);
        }
    }

    // 更新指示器选中状态
    @WithTryCatchRuntime
    private void refreshCurrentCursor(int index) {
        int childCount = cursorContainer.getChildCount();
        // Ignores an index that has no indicator, such as index 0 when only one page exists and no
        // bars were made.
        if (childCount <= index) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View cursorView = cursorContainer.getChildAt(i);
            // Every bar is repainted on each call, so only the bar at index turns white and any
            // bar lit before goes back to the unselected colour.
            int colorRes = (i == index)
                    ? AppResources.Color2.color_FFFFFF
                    : AppResources.Color2.color_live_gift_cursor_unselected;
            cursorView.setBackgroundColor(getResources().getColor(colorRes));
        }
    }

    // 绑定控件
    private void onBindViews(View rootView) {
        cursorContainer = rootView.findViewById(AppResources.ViewIds.cursor);
        viewPager = rootView.findViewById(AppResources.ViewIds.viewpager);
    }

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_erlang_livegift_list;
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        onBindViews(rootView);

        // 创建ViewPager适配器
        Activity activity = getActivity() != null ? getActivity() : mActivity;
        pagerAdapter = new ErlangLiveGiftViewPageAdapter(
                activity,
                giftList,
                giftType,
                giftSource,
                giftClickListener,
                giftSendListener);

        // The listener and adapter are set before createCursorView, because that method reads the
        // page count from pagerAdapter.
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        createCursorView();
        // Lights the first bar, since the pager opens on page 0 and onPageSelected is not relied
        // on for that first page.
        refreshCurrentCursor(0);
    }
}
