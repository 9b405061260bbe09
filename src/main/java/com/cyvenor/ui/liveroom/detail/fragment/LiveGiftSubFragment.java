/*
 * Hosts a pager of gift pages for one gift type, with a row of thin bars underneath that marks the
 * current page. setGifts, setGiftType and setSelectListener must be called before onInitializeUI
 * runs, because that is when the page adapter is built from those fields. Each page change
 * recolours the bars through refreshCurrentCursor.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import java.util.List;

public class LiveGiftSubFragment extends BaseFragment2 {

    /**
     * Same values the item adapter tests: 0 selects credit pricing and 1 selects gold pricing.
     */
    public static final int TYPE_CREDIT = 0;    // 积分礼物
    public static final int TYPE_GOLD = 1;      // 金豆礼物

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.cursor)
    LinearLayout mCursor;

    private List<LiveGiftEntity> gifts;
    private LiveGiftViewPageAdapter pageAdapter;
    private GiftAdapterCallback selectListener;
    private int giftType;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @WithTryCatchRuntime
        @Override
        public void onPageSelected(int position) {
            refreshCurrentCursor(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_livegift_list;
    }

    @Override
    protected void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        onInitializeUI(rootView);

        // Falls back to the context field when the fragment is not attached to an activity.
        pageAdapter = new LiveGiftViewPageAdapter(getActivity() == null ? context : getActivity(), gifts, giftType, selectListener);
        mViewpager.setOnPageChangeListener(pageChangeListener);
        mViewpager.setAdapter(pageAdapter);

        // The bars must exist before refreshing; otherwise the count is 0 and the highlight of
        // page 0 returns early.
        createCursorView();
        refreshCurrentCursor(0);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        onInitializeData();
    }

    public void setSelectListener(GiftAdapterCallback itemSelectListener) {
        this.selectListener = itemSelectListener;
    }

    public void setGiftType(int liveType) {
        this.giftType = liveType;
    }

    public void setGifts(List<LiveGiftEntity> gifts) {
        this.gifts = gifts;
    }

    /**
     * 高亮当前页对应的指示器
     */
    @WithTryCatchRuntime
    final void refreshCurrentCursor(int position) {
        int count = mCursor.getChildCount();
        // Guards against an index past the bars, including the single-page case where no bars were
        // created.
        if (count <= position) {
            return;
        }
        for (int i = 0; i < count; i++) {
            // The current page's bar uses the first colour and every other bar uses the second.
            mCursor.getChildAt(i).setBackgroundColor(getResources().getColor(i == position ? com.cyvenor.apm.R.color.color_FF4500 : com.teltenix.R.color.color_DFE1E5));
        }
    }

    @WithTryCatchRuntime
    private void createCursorView() {
        if (mCursor == null) {
            return;
        }
        // Cleared first, so that calling this again does not duplicate the bars.
        mCursor.removeAllViews();
        final int count = pageAdapter.getCount();
        // With zero or one page no indicator is shown at all.
        if (count <= 1) {
            return;
        }
        for (int j = 0; j < count; j++) {
            View cursor = new View(getContext());
            cursor.setBackgroundColor(getResources().getColor(com.teltenix.R.color.color_DFE1E5));
            // Each bar is 4 dp by 2 dp with a 2 dp right gap, so three pages take 18 dp of width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(getContext(), 4.0f), ScreenUtil.dip2px(getContext(), 2.0f));
            lp.rightMargin = ScreenUtil.dip2px(getContext(), 2.0f);
            mCursor.addView(cursor, lp);
        }
    }
}
