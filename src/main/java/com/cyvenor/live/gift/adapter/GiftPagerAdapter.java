/*
 * Splits a gift list into fixed-size pages for a ViewPager, each page a grid of gift cards.
 * initData drops hidden gifts and chunks the rest into pages of row × column items, and
 * instantiateItem builds the grid for one page. Weak references to each live page's card adapter
 * let box-gift updates and a once-a-second countdown redraw visible grids without rebuilding
 * pages. Sending a box gift lowers its remaining count, and reaching zero rebuilds all pages and
 * reports the new page count to the status listener. The countdown runs on an inner handler that
 * reschedules itself only while its running flag is set.
 */
package com.cyvenor.live.gift.adapter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyvenor.live.R;
import com.cyvenor.live.gift.GiftCardTypes;
import com.cyvenor.live.tools.data.BoxGiftDataModel;
import com.cyvenor.live.tools.data.GiftCardModel;
import com.cyvenor.live.tools.data.GiftDataModel;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;
import com.cyvenor.live.tools.widget.MGridView;
import com.cyvenor.live.tools.widget.card.CardListAdapter;
import com.cyvenor.live.tools.widget.card.ListDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物分页的adapter,每一页是一个横向滑动的Gridview
 */
public class GiftPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * One listener shared by the grid on every page.
     */
    private AdapterView.OnItemClickListener mItemClickListener; //每一个gridview itemclickListener
    private List<GiftDataModel> mGiftList; // 默认数据礼物数据包
    /**
     * Derived from mGiftList by initData and indexed by page position.
     */
    private List<List<GiftDataModel>> mPagerList;  //每一页礼物数据

    /* 当前礼物所在页的gridView的行列*/
    private int mRow = 2; //此处是行
    private int mColum = 4; //此处是列

    private boolean mIsLand = false; //礼物是否横屏status
    private boolean mIsProgram = false; //礼物是否节目status
    /* mGiftLayout的top内边距 */
    private int mPaddingTop = 0;

    private final GiftInnerHandler mHandler = new GiftInnerHandler(this);
    private GiftPagerAdapterStatusUpdateListener mListener = null;

    /**
     * Maps page position to that page's card adapter; weak values so this map does not keep a
     * dropped page's adapter alive. Only pages with at least one gift get an entry.
     */
    private final Map<Integer, WeakReference<CardListAdapter>> mWeakReferencesBoxGifts = new HashMap<>();

    /**
     * 包含横屏,竖屏;节目,非节目两种状态下的构造方法
     *
     * @param context
     * @param giftList
     * @param itemClickListener
     * @param row
     * @param colum
     * @param isLand
     * @param isProgram
     */
    public GiftPagerAdapter(Context context, List<GiftDataModel> giftList, AdapterView.OnItemClickListener itemClickListener, int row, int colum, boolean isLand, boolean isProgram) {
        mRow = row;
        mColum = colum;

        mGiftList = giftList;
        mItemClickListener = itemClickListener;
        mContext = context;
        mIsLand = isLand;
        mIsProgram = isProgram;
        initData();
    }


    /**
     * Leaves mGiftList null, so there are no pages until setGiftList and notifyDataSetChanged
     * supply gifts.
     */
    public GiftPagerAdapter(Context context, AdapterView.OnItemClickListener itemClickListener, int row, int colum, boolean isLand, boolean isProgram) {
        mRow = row;
        mColum = colum;

        mItemClickListener = itemClickListener;
        mContext = context;
        mIsLand = isLand;
        mIsProgram = isProgram;
        initData();
    }

    /**
     * mGiftLayout的top内边距
     *
     * @param padding
     */
    public void setGiftLayoutTopPadding(int padding) {
        mPaddingTop = padding;
    }

    /**
     * 设置包含行,列参数
     *
     * @param row
     * @param colum
     */
    public void setRowAndColum(int row, int colum) {
        mRow = row;
        mColum = colum;
        // Repages immediately because page size depends on both values; the pager picks up the new
        // count after notifyDataSetChanged.
        initData();
    }

    /**
     * 当礼物页面改变时候设置
     *
     * @param isLand
     * @param isProgram
     */
    public void setLandAndProgram(boolean isLand, boolean isProgram) {
        // Affects only grids built after this call, since the landscape flag is copied into each
        // card when its page is created.
        mIsLand = isLand;
        mIsProgram = isProgram;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Drops the page's adapter reference so later refreshes skip the removed grid.
        mWeakReferencesBoxGifts.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent, then added to the container here and returned as the page key
        // that isViewFromObject compares against.
        View layoutItem = LayoutInflater.from(mContext).inflate(R.layout.fragment_gift_page_item, null);
        MGridView gridView = ((MGridView) layoutItem.findViewById(R.id.mgv_gift_gridview));
        // mPagerList gets entries only when mGiftList has visible gifts, and getCount bounds the
        // positions the pager asks for.
        if (mGiftList != null) {
            setGridView(position, gridView, mColum, mPagerList.get(position), mItemClickListener);
        }

        container.addView(layoutItem);
        return layoutItem;
    }

    @Override
    public int getCount() {

        if (mPagerList != null) {
            return mPagerList.size();
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // so regrouped pages always show current data.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setStatusUpdateListener(GiftPagerAdapterStatusUpdateListener listener) {
        mListener = listener;
    }

    /**
     * 分页数据
     */
    public void initData() {
        // The same list object is reused and cleared, so no stale page survives a recompute.
        if (mPagerList == null) {
            mPagerList = new ArrayList<>();
        } else {
            mPagerList.clear();
        }

        if (mGiftList != null && mGiftList.size() > 0) {

            List<GiftDataModel> giftList = new ArrayList<>();
            for (GiftDataModel model : mGiftList) {
                // Gifts whose isShow is "1" are left out of the pages.
                if ("1".equals(model.getIsShow())) {
                    continue;
                }
                giftList.add(model);
            }

            if (giftList.isEmpty()) {
                return;
            }

            int interval = mColum * mRow;
            // Ceiling division: with 2 rows and 4 columns the interval is 8, so for 10 gifts 10 %
            // 8 = 2 and the count is 10 / 8 + 1 = 2 pages, holding 8 and 2 gifts.
            int count = giftList.size() % interval == 0 ? giftList.size() / interval : giftList.size() / interval + 1;

            List<GiftDataModel> list;
            for (int i = 0; i < count; i++) {
                list = new ArrayList<GiftDataModel>();
                for (int j = 0; j < interval; j++) {
                    // Ends the last page early once the gifts run out.
                    if (i * interval + j >= giftList.size()) {
                        break;
                    }
                    list.add(giftList.get(i * interval + j));
                }
                mPagerList.add(list);
            }
        }
    }

    /**
     * 每一页的GridView数据初始化,及GridView的横屏竖屏gift的ItemUI配置
     *
     * @param pager
     * @param gridView
     * @param count    每行几个
     * @param gifts
     * @param listener
     */
    private void setGridView(int pager, MGridView gridView, int count, List<GiftDataModel> gifts,
                             AdapterView.OnItemClickListener listener) {

        // Each gift is wrapped in a card model carrying the current landscape flag and rendered
        // with the gift card style.
        ListDataSource dataSource = new ListDataSource();
        GiftCardModel giftCardModel;
        for (GiftDataModel model : gifts) {
            giftCardModel = new GiftCardModel();
            giftCardModel.setModel(model);
            giftCardModel.setIsLang(mIsLand);
            dataSource.takeObject(giftCardModel, GiftCardTypes.CARD_GIFT_STYLE);
        }

        CardListAdapter adapter = new CardListAdapter(mContext, dataSource);
        if (gifts != null && gifts.size() > 0) {
            mWeakReferencesBoxGifts.put(pager, new WeakReference<>(adapter));
        }
        gridView.setAdapter(adapter);
        // count is the column number; the row count follows from how many gifts the page holds.
        gridView.setNumColumns(count);
        gridView.setOnItemClickListener(listener);
    }

    @Override
    public void notifyDataSetChanged() {
        // Old references are cleared and pages recomputed before the base class tells the pager to
        // refresh, so recreated pages register fresh adapters.
        mWeakReferencesBoxGifts.clear();
        initData();
        super.notifyDataSetChanged();
    }

    /**
     * 设置默认的礼物数据
     *
     * @param giftList
     */
    public void setGiftList(List<GiftDataModel> giftList) {
        mGiftList = giftList;
        // Pages are not rebuilt here; notifyDataSetChanged has to follow for the pager to show the
        // new list.
        BoxGiftDataModel.filteData(mGiftList);
    }

    /**
     * 赠送宝箱礼物
     *
     * @param gid   礼物gid
     * @param group
     * @param gold
     */
    public void sendBoxGift(long gid, String group, int gold) {
        // A null or empty group ends the call with no change.
        if (TextUtils.isEmpty(group)) {
            return;
        }

        BoxGiftDataModel boxGift = null;
        // Entries that are not a BoxGiftDataModel are skipped. A match is searched among all
        // box gifts in the list.
        for (GiftDataModel model : mGiftList) {
            if (!(model instanceof BoxGiftDataModel)) {
                continue;
            }

            BoxGiftDataModel candidate = (BoxGiftDataModel) model;
            // A match needs both the gid and the group, and the first such box gift found is used.
            if (candidate.getGid() == gid && group.equals(candidate.getGroup())) {
                boxGift = candidate;
                break;
            }
        }

        boolean isRemove = false;
        if (boxGift != null) {
            // The count drops by gold and is clamped at zero: 5 minus 3 leaves 2 and only redraws
            // the grids, while 5 minus 7 becomes 0 and takes the rebuild path.
            int num = boxGift.getNum() - gold;
            if (num <= 0) {
                num = 0;
            }

            boxGift.setNum(num);
            if (num <= 0) {
                isRemove = true;
            }
        }
        if (isRemove) {
            // 删除整个组
            BoxGiftDataModel.filteData(mGiftList);
            // Pages are recomputed before the listener is told, so getCount reports the page count
            // after removal.
            initData();

            if (mListener != null) {
                mListener.pagerGiftAmountUpdate(getCount());
            }

            notifyDataSetChanged();

        } else {
            // When the gift stays, only the existing page adapters redraw, leaving the pages in
            // place.
            if (mWeakReferencesBoxGifts.size() > 0) {
                for (WeakReference<CardListAdapter> ref : mWeakReferencesBoxGifts.values()) {
                    CardListAdapter adapter = ref.get();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void countDown() {
        // Once no box gift needs updating the handler chain is stopped, but this tick still
        // redraws the grids one last time.
        if (!BoxGiftDataModel.isNeedUpdate(mGiftList)) {
            stopCountDown();
        }
        if (mWeakReferencesBoxGifts.size() > 0) {
            for (WeakReference<CardListAdapter> ref : mWeakReferencesBoxGifts.values()) {
                CardListAdapter adapter = ref.get();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void startCountDown() {
        // The handler starts only when some box gift needs updates.
        if (BoxGiftDataModel.isNeedUpdate(mGiftList)) {
            mHandler.startCountDown();
        }
    }

    public void stopCountDown() {
        mHandler.stopCountDown();
    }

    private static class GiftInnerHandler extends BaseInnerHandler<GiftPagerAdapter> {

        private static final int MESSAGE_COUNT_DOWN = 1;

        /**
         * Checked before each tick, so a tick that still arrives after stopCountDown does nothing
         * and does not reschedule.
         */
        private volatile boolean mCountDownRunning = false;

        public GiftInnerHandler(GiftPagerAdapter host) {
            super(host);
        }

        public void startCountDown() {
            // Removing pending ticks first keeps a single chain running when start is called
            // twice.
            removeMessages(MESSAGE_COUNT_DOWN);
            mCountDownRunning = true;
            sendEmptyMessage(MESSAGE_COUNT_DOWN);
        }

        public void stopCountDown() {
            mCountDownRunning = false;
            removeMessages(MESSAGE_COUNT_DOWN);
        }

        @Override
        public void handleMessage(Message msg) {
            GiftPagerAdapter host = getTarget();
            // With no host the tick returns without rescheduling, which ends the chain.
            if (host == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_COUNT_DOWN:
                    if (!mCountDownRunning) {
                        return;
                    }
                    host.countDown();
                    // Reschedules itself one second later, giving one refresh per second until
                    // stopped.
                    sendEmptyMessageDelayed(MESSAGE_COUNT_DOWN, 1000);
                    break;
            }
        }
    }

    public interface GiftPagerAdapterStatusUpdateListener {
        /**
         * Receives the page count after a box gift runs out and the pages are rebuilt.
         */
        void pagerGiftAmountUpdate(int amount);
    }
}
