/*
 * Splits the gift list into ViewPager pages of eight gifts each (four columns by two rows) and
 * builds every page lazily as its own RecyclerView grid. The pager drives the flow: getCount sizes
 * the pager from the list, instantiateItem slices that page's gifts, looks up the remembered
 * selection for the current coin type and hands both to an ErlangLiveGiftAdapter, and destroyItem
 * detaches the page again. pageViews mirrors which pages currently exist, keyed by page position.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftSelectEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物列表ViewPager适配器
 *
 */
public class ErlangLiveGiftViewPageAdapter extends PagerAdapter {
    public static final int SPAN_COUNT = 4;
    public static final int ROW_COUNT = 2;
    // View.OVER_SCROLL_NEVER
    private static final int OVER_SCROLL_MODE = View.OVER_SCROLL_NEVER;
    /**
     * Gifts per page, 4 × 2 = 8; paging, slicing and the grid span all derive from SPAN_COUNT and
     * ROW_COUNT, so changing either keeps them consistent.
     */
    private static final int pageSize = SPAN_COUNT * ROW_COUNT;
    /**
     * Entries are added in instantiateItem and removed in destroyItem, so the map holds only pages
     * the pager currently keeps alive.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, View> pageViews = new HashMap<>();
    public final List<ErlangMgNightLiveGiftEntity.GiftListBean> gifts;
    public final Context context;
    public int coinType;
    public String priceUnit;
    public GiftItemSelectionListener selectionListener;
    public GiftSelectionSource selectionSource;

    public ErlangLiveGiftViewPageAdapter(@NonNull Context context,
                                         @Nullable List<ErlangMgNightLiveGiftEntity.GiftListBean> gifts, int coinType, String priceUnit, GiftItemSelectionListener listener, GiftSelectionSource source) {
        this.gifts = gifts;
        this.context = context;
        this.coinType = coinType;
        this.priceUnit = priceUnit;
        selectionListener = listener;
        this.selectionSource = source;
    }

    @Nullable
    @WithTryCatchRuntime
    private List<ErlangMgNightLiveGiftEntity.GiftListBean> getGiftEntities(int position) {
        if (gifts == null)
            return null;
        if (position >= getCount())
            return null;

        int start = position * pageSize;
        int end = start + pageSize;

        end = gifts.size() < end ? gifts.size() : end;

        return new ArrayList<>(gifts.subList(start, end));
    }

    @WithTryCatchRuntime
    private int getPageNum() {
        if (gifts == null || gifts.isEmpty())
            return 0;
        int sum = gifts.size();
        int remain = sum % pageSize;
        int pageNum = sum / pageSize;
        return remain == 0 ? pageNum : pageNum + 1;
    }

    @WithTryCatchRuntime
    private ErlangMgNightLiveGiftEntity.GiftListBean getSelectGiftBean(List<ErlangMgNightLiveGiftEntity.GiftListBean> mData, int coinType) {
        if (selectionSource == null || CollectionUtils.isEmptyMap(selectionSource.getGiftSelectionMap()) || CollectionUtils.isEmpty(mData)) {
            return null;
        }

        Map<ErlangLiveGiftSelectEntity, ErlangMgNightLiveGiftEntity.GiftListBean> map = selectionSource.getGiftSelectionMap();
        ErlangLiveGiftSelectEntity prepared = new ErlangLiveGiftSelectEntity();
        prepared.mCoinType = coinType;
        prepared.isLand = false;

        return map.get(prepared);
    }

    /**
     * 销毁
     *
     * @param container 当前页View
     * @param position  当前页下标
     * @param object    当前页View
     */
    @WithTryCatchRuntime
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Both steps are needed so the container and pageViews stay in step with the pages the
        // pager holds.
        container.removeView((View) object);
        pageViews.remove(position);
    }

    @Override
    public int getCount() {
        return getPageNum();
    }

    /**
     * 渲染view到 container
     *
     * @param container 增加view到container中
     * @param position  当前页下标
     * @return 当前viewPage中的一页
     */
    @WithTryCatchRuntime
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page fills the pager and is recorded under its position before being returned as
        // the pager's key object.
        View view = initView(position);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pageViews.put(position, view);
        return view;
    }

    @WithTryCatchRuntime
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page view itself serves as the key object, so identity comparison suffices.
        return view == o;
    }

    @WithTryCatchRuntime
    private View initView(int position) {
        RecyclerView view = new RecyclerView(context);
        List<ErlangMgNightLiveGiftEntity.GiftListBean> mData = getGiftEntities(position);

        ErlangMgNightLiveGiftEntity.GiftListBean target = getSelectGiftBean(mData, this.coinType);

        // The page position is passed so each grid adapter knows which page it renders.
        ErlangLiveGiftAdapter mAdapter = new ErlangLiveGiftAdapter(mData, LayoutInflater.from(context), coinType, priceUnit, position, selectionListener,false);

        // The flag passed is true exactly when no remembered selection was found for this coin
        // type.
        mAdapter.setSelectedEntity(target, target == null);

        view.setAdapter(mAdapter);
        // The grid uses SPAN_COUNT columns, so a full page of eight fills exactly ROW_COUNT rows.
        view.setLayoutManager(new GridLayoutManagerWrapper(context, SPAN_COUNT));

        // Over-scroll effects and nested scrolling are both turned off for each page grid.
        view.setOverScrollMode(OVER_SCROLL_MODE);
        view.setNestedScrollingEnabled(false);

        return view;
    }

}
