/*
 * Fragment showing one price type's gifts as pages in a ViewPager, with a row of small dots as a
 * page cursor. The setters have to run before onInitializeUI, because the page adapter is built
 * there from gifts, priceType and selectListener. Page changes reach refreshCurrentCursor through
 * the page change listener, which recolours the dots.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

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

public class AudioLiveGiftSubFragment extends BaseFragment2 {
    /**
     * 积分
     */
    public static final int TYPE_CREDIT = 0;
    /**
     * 金币
     */
    public static final int TYPE_GOLD = 1;
    private List<LiveGiftEntity> gifts;
    private AudioLiveGiftViewPageAdapter pageAdapter;
    private GiftHost selectListener; // 点击监听器
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * TYPE_CREDIT或TYPE_GOLD
     */
    private int priceType;
    private ViewPager.OnPageChangeListener pageChangeListener = new AudioLiveGiftSubFragment$1(this);
    @BindView(R.id.cursor)
    LinearLayout mCursor;//分页游标

    @Override
    protected void onInitializeUI(View root, @Nullable Bundle savedInstanceState) {
        onInitializeUI(root);

        // Falls back to mContext when the fragment has no activity.
        pageAdapter = new AudioLiveGiftViewPageAdapter(getActivity() == null ? mContext : getActivity(), gifts, priceType, selectListener);
        mViewpager.setOnPageChangeListener(pageChangeListener);
        mViewpager.setAdapter(pageAdapter);
        // Has to follow the adapter creation, since the dot count comes from
        // pageAdapter.getCount().
        createCursorView();
        // Starts with the first page's dot highlighted, matching the pager's initial page.
        refreshCurrentCursor(0);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        onInitializeData();
    }

    public void setSelectListener(GiftHost selectListener) {
        this.selectListener = selectListener;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setGifts(List<LiveGiftEntity> gifts) {
        this.gifts = gifts;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_livegift_list;
    }

    @WithTryCatchRuntime
    final void refreshCurrentCursor(int position) {
        int count = mCursor.getChildCount();
        // Skips recolouring when the position has no dot, for example in a one-page list where no
        // dots are created.
        if (count > position) {
            for (int i = 0; i < count; i++) {
                mCursor.getChildAt(i).setBackgroundColor(getResources().getColor(i == position ? R.color.color_FF4500 : R.color.color_DFE1E5));
            }
        }
    }

    @WithTryCatchRuntime
    private void createCursorView() {
        if (mCursor == null) return;
        mCursor.removeAllViews();
        LinearLayout.LayoutParams params;
        View v;
        int count = pageAdapter.getCount();

        // One page or none needs no cursor, so the row stays empty.
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            v = new View(getContext());
            v.setBackgroundColor(getResources().getColor(R.color.color_DFE1E5));
            // Each dot is 4 dp wide and 2 dp high, with a 2 dp gap to its right.
            params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(getContext(), 4), ScreenUtil.dip2px(getContext(), 2));
            params.rightMargin = ScreenUtil.dip2px(getContext(), 2);
            mCursor.addView(v, params);
        }
    }
}
