/*
 * Decides which feed items in a vertically scrolling list get the comment preview, which video
 * auto-plays, and which items are counted as shown. The show-comment, auto-play and report methods
 * read the layout manager's first and last visible positions and the view holders' on-screen
 * bounds, then act on the matching entries of the shared item list. State lives on the items
 * themselves: showComment, starReported and the feed bean's hasReportShow flags. Video playback
 * goes through the FeedVideoManager singleton, whose completion callback picks the next item.
 * Network changes reach the adapter through a listener kept in FeedHelperRegistry.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.network.FeedHelperHandle;
import com.rallerel.imgo.network.FeedHelperRegistry;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.StarShowCardEntity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Feed自动播放帮助类
 */
public class FeedHelper {

    private static final boolean enabled = true;

    /**
     * 隐藏所有评论, 重置评论状态
     */
    public static void resetComments(RecyclerView recyclerView, List<FantuanRecommendItem> dataList, RecyclerView.Adapter adapter) {
        // Comment state is left untouched when comments are turned off for the user, so nothing is
        // hidden in that case either.
        if (!UserManager.isCommentEnabled()) {
            return;
        }
        if (recyclerView == null || dataList == null || dataList.size() <= 0 || adapter == null) {
            return;
        }
        hideAllComments(dataList, adapter);
    }

    /**
     * 显示可见区域中的评论, 只显示一个评论项
     */
    @WithTryCatchRuntime
    public static void showFeedComment(RecyclerView recyclerView, List<FantuanRecommendItem> dataList, RecyclerView.Adapter adapter) {
        if (!UserManager.isCommentEnabled()) {
            return;
        }
        if (recyclerView == null || dataList == null || dataList.size() <= 0 || adapter == null) {
            return;
        }
        // Only linear layouts report first and last visible positions, so any other layout manager
        // leaves comments unchanged.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int start = linearLayoutManager.findFirstVisibleItemPosition();
        int end = linearLayoutManager.findLastVisibleItemPosition();
        if (start >= 0 && end >= 0 && end >= start) {
            // 找到起始位置后, 向下寻找被显示的第一个Item
            for (int cur = start; cur < end; cur++) {
                // Positions past the end of the data list skip the type filter but still reach the
                // view-holder lookup.
                if (cur < dataList.size()) {
                    FantuanRecommendItem item = dataList.get(cur);
                    if (isSpecialItemType(item.jumperType)) {
                        continue;
                    }
                }
                // A position with no attached holder, for example one not laid out yet, is passed
                // over rather than treated as a failure.
                CommonViewHolder viewHolder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(cur);
                if (viewHolder == null) {
                    continue;
                }
                final int top = viewHolder.getItemView().getTop();
                final int bottom = viewHolder.getItemView().getBottom();
                Log.e("xxxxx", "start:" + start + ", end:" + end + "cur:" + cur + ", top: " + top + ", bottom:" + bottom + "" + viewHolder.getItemView().getHeight());
                // Skips an item when more than half of it has scrolled above the list's top edge.
                // Example: height 400, top -250 is skipped, while top -150 with bottom 250 falls
                // through to the partly-scrolled branch below.
                if (top < 0 && Math.abs(top) > viewHolder.getItemView().getHeight() / 2) {
                    continue;
                }
                if (top >= 0 && (bottom - top) == viewHolder.getItemView().getHeight()) {
                    if (adapter != null) {
                        // Other items are cleared first, so at most one item carries the comment
                        // at a time. The payload lets the adapter run a partial rebind instead of
                        // a full one.
                        markOtherItem(dataList, adapter, cur);
                        adapter.notifyItemChanged(cur, "feed_show_comment");
                    }
                    break;
                } else if (top < 0 && bottom > 0 && bottom < viewHolder.getItemView().getHeight()) {
                    if (adapter != null) {
                        markOtherItem(dataList, adapter, cur);
                        adapter.notifyItemChanged(cur, "feed_show_comment");
                    }
                    break;
                } else if (top > 0 && (bottom - top) >= viewHolder.getItemView().getHeight() / 2) {
                    if (adapter != null) {
                        markOtherItem(dataList, adapter, cur);
                        adapter.notifyItemChanged(cur, "feed_show_comment");
                    }
                    break;
                } else if (top < 0 && (bottom - Math.abs(top)) >= viewHolder.getItemView().getHeight() / 2) {
                    if (adapter != null) {
                        markOtherItem(dataList, adapter, cur);
                        adapter.notifyItemChanged(cur, "feed_show_comment");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Clears showComment on every item except cur and sends a hide payload only for items whose
     * flag actually changed. Nothing happens when cur is past the end of the list.
     */
    @WithTryCatchRuntime
    private static void markOtherItem(List<FantuanRecommendItem> dataList, RecyclerView.Adapter adapter, int cur) {
        if (dataList != null && dataList.size() > 0 && cur < dataList.size()) {
            for (int i = 0; i < dataList.size(); i++) {
                FantuanRecommendItem item = dataList.get(i);
                if (i != cur && item.showComment) {
                    item.showComment = false;
                    if (adapter != null) {
                        adapter.notifyItemChanged(i, "feed_hide_comment");
                    }
                }
            }
        }
    }

    /**
     * Item types listed here never receive the comment preview. showFeedComment moves past them to
     * the next visible position.
     */
    private static boolean isSpecialItemType(int jumperType) {
        boolean ret = false;
        switch (jumperType) {
            case -24:
            case -23:
            case -21:
            case -20:
            case -19:
            case -17:
            case -14:
            case -13:
            case -12:
            case -11:
            case -10:
            case -9:
            case -8:
            case -7:
            case -6:
            case -5:
            case -4:
            case -1:
            case 11:
                ret = true;
                break;
        }

        return ret;
    }

    /**
     * Same clearing loop as markOtherItem but with no exempt position, so after it returns no item
     * has showComment set.
     */
    private static void hideAllComments(List<FantuanRecommendItem> dataList, RecyclerView.Adapter adapter) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                FantuanRecommendItem item = dataList.get(i);
                if (item.showComment) {
                    item.showComment = false;
                    if (adapter != null) {
                        adapter.notifyItemChanged(i, "feed_hide_comment");
                    }
                }
            }
        }
    }

    /**
     * 自动播放可见区域中的视频
     */
    @WithTryCatchRuntime
    public static void autoPlay(RecyclerView recyclerView, List<FantuanRecommendItem> dataList) {
        // The enabled check runs before the argument checks, so a disabled manager never touches
        // the list.
        if (!FeedVideoManager.getInstance(AppContext.getContext()).isEnabled()) {
            return;
        }
        if (recyclerView == null || dataList == null || dataList.size() <= 0) {
            return;
        }
        if (FeedVideoManager.getInstance(AppContext.getContext()).isEnabled()
                && NetworkUtil.isAutoPlayAllowed()) {
            // FeedVideoManager chooses the position. A negative result means there is nothing to
            // play, and any current playback is stopped.
            int position = FeedVideoManager.getInstance(AppContext.getContext()).findPlayPosition(recyclerView, dataList, -1);
            if (position >= 0) {
                FantuanRecommendItem item = dataList.get(position);
                if (item != null) {
                    CommonViewHolder viewHolder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null
                            && viewHolder.getView(R.id.ivPlayerView) != null) {
                        // The player view is made visible before playback starts. The completion
                        // callback keeps chaining playback to later items after this one finishes.
                        viewHolder.getView(R.id.ivPlayerView).setVisibility(View.VISIBLE);
                        FeedVideoManager.getInstance(AppContext.getContext()).autoPlay(viewHolder, recyclerView, item.feedBean, position, new ValmeVelCompleteCallback(recyclerView, dataList));
                    }
                }
            } else {
                FeedVideoManager.getInstance(AppContext.getContext()).stop();
            }
        }
    }

    /**
     * 列表位于顶部时自动播放指定Item
     */
    @WithTryCatchRuntime
    public static void setPositionItemAutoPlay(RecyclerView recyclerView, List<FantuanRecommendItem> dataList, int position) {
        if (!FeedVideoManager.getInstance(AppContext.getContext()).isEnabled()) {
            return;
        }
        if (recyclerView == null || dataList == null || dataList.size() <= 0 || position < 0) {
            return;
        }
        // The layout manager is cast to the wrapper type without a type check, so this method
        // assumes the list was built with LinearLayoutManagerWrapper.
        LinearLayoutManagerWrapper layoutManagerWrapper = (LinearLayoutManagerWrapper) recyclerView.getLayoutManager();
        if (layoutManagerWrapper == null) {
            return;
        }
        // Only acts when the list is scrolled to its very top and the manager's chosen play
        // position is also the first item.
        if (layoutManagerWrapper.findFirstVisibleItemPosition() != 0) {
            return;
        }
        int playPosition = FeedVideoManager.getInstance(AppContext.getContext()).findPlayPosition(recyclerView, dataList, -1);
        if (playPosition == 0) {
            CommonViewHolder viewHolder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
            if (viewHolder == null) {
                return;
            }
            // The feed taken from dataList at the given position is played in the holder at
            // adapter position 0. Items without a feed bean or video are ignored.
            FantuanRecommendItem item = dataList.get(position);
            if (item == null || item.feedBean == null || item.feedBean.video == null) {
                return;
            }
            FeedVideoManager.getInstance(AppContext.getContext()).autoPlay(viewHolder, recyclerView, item.feedBean, playPosition, new ValmeVelCompleteCallback(recyclerView, dataList));
        }
    }

    /**
     * 上报当前可见区域的Item, 根据可见区域上报Item
     */
    public static void reportShowItems(Activity activity, RecyclerView recyclerView, FantuanRecommendAdapter adapter, String refId, String channelId, int statType) {
        // Nothing is reported for a missing or finishing activity, a missing adapter, or a
        // non-linear layout manager.
        if (activity != null && !activity.isFinishing()) {
            if (adapter == null) {
                return;
            }
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int start = linearLayoutManager.findFirstVisibleItemPosition();
                    int end = linearLayoutManager.findLastVisibleItemPosition();
                    List<FantuanRecommendItem> dataList = adapter.getDataList();
                    // If the last visible position is beyond the adapter's current list, for
                    // example while the data is being swapped, the whole report is dropped.
                    if (start == RecyclerView.NO_POSITION || end >= dataList.size()) {
                        return;
                    }
                    StringBuilder params = new StringBuilder();
                    // Builds one comma-joined string with an entry per newly shown item. Example:
                    // a type-2 item at 3 and a plain item at 4 with statType 1 give
                    // "pos=3&stype=1&smod=2&<params>,pos=4&stype=1&smod=1&<params>".
                    for (int i = start; i <= end; i++) {
                        FantuanRecommendItem item = dataList.get(i);
                        if (item == null || item.feedBean == null) {
                            // 明星卡片展示上报
                            if (item != null && item.jumperType == -21 && !item.starReported) {
                                String mod = "&smod=20";
                                StarShowCardEntity starCard = item.starCard;
                                // 按预约状态区分上报参数
                                if (starCard != null && starCard.data != null && starCard.data.liveState == 0) {
                                    if (starCard.data.bookState == 0) {
                                        mod = "&smod=20&itermid=1";
                                    } else if (starCard.data.bookState == 1) {
                                        mod = "&smod=20&itermid=2";
                                    }
                                }
                                item.starReported = true;
                                if (params.length() != 0) {
                                    params.append(",");
                                }
                                params.append("pos=").append(i).append("&stype=").append(statType).append(mod);
                            }
                            continue;
                        }
                        FeedListBean feedBean = item.feedBean;
                        // hasReportShow is stored on the bean, so each feed is reported once even
                        // if it scrolls out of view and back in.
                        if (feedBean.hasReportShow) {
                            continue;
                        }
                        CommonViewHolder viewHolder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                        // When no holder is attached the height check is skipped and the item is
                        // still reported.
                        if (viewHolder != null) {
                            // 判断Item是否可见
                            View itemView = viewHolder.getItemView();
                            Rect rect = new Rect();
                            // getLocalVisibleRect gives the part of the item that is on screen.
                            // For example, an item with only 100 px showing is left unreported and
                            // stays eligible for a later call.
                            itemView.getLocalVisibleRect(rect);
                            int height = rect.bottom - rect.top;
                            //Item可视高度规则为>=130px， 如果小于130， 无需上报
                            if (height < 130) {
                                continue;
                            }
                        }
                        // The flag is set before the entry is appended, which marks the item as
                        // reported even though the network report happens later in this method.
                        feedBean.hasReportShow = true;
                        if (params.length() != 0) {
                            params.append(",");
                        }
                        if (feedBean.type == 2) {
                            params.append("pos=").append(i).append("&stype=").append(statType).append("&smod=2").append("&").append(feedBean.params);
                        } else {
                            String smod = "&smod=1";
                            if (item.jumperType == -14) {
                                smod = "&smod=8";
                            }
                            params.append("pos=").append(i).append("&stype=").append(statType).append(smod).append("&").append(feedBean.params);
                        }
                    }
                    if (params.length() != 0) {
                        // One call sends all entries together, and only when at least one item
                        // qualified.
                        BigDataReporter3.getInstance(activity).report(refId, channelId, "", "105", params.toString());
                    }
                }
            }
        }
    }

    /**
     * Registers the listener in the shared registry and returns it as a handle to the caller. The
     * adapter is held weakly, so the registered listener does not keep the adapter alive.
     */
    public static FeedHelperHandle createNetworkListener(FantuanRecommendAdapter feedsAdapter) {
        NetworkChangeListener listener = new NetworkChangeListener(feedsAdapter);
        FeedHelperRegistry.getInstance().register(listener);
        return listener;
    }

    private static class NetworkChangeListener implements FeedHelperHandle {
        private WeakReference<FantuanRecommendAdapter> adapterRef;

        private NetworkChangeListener(FantuanRecommendAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        /**
         * 网络切换刷新
         */
        @Override
        public void onNetworkChanged(int currentNetworkType) {
            // Returns early once the adapter has been garbage-collected.
            if (adapterRef.get() == null) {
                return;
            }
            String netWorkStatus = "";
            // Only network types 0 and 1 map to a payload. Any other value leaves netWorkStatus
            // empty and the method returns without notifying.
            switch (currentNetworkType) {
                case 0:
                    netWorkStatus = "feed_network_changed_mobile";
                    break;
                case 1:
                    netWorkStatus = "feed_network_changed_wifi";
                    break;
            }
            if (TextUtils.isEmpty(netWorkStatus)) {
                return;
            }
            List<FantuanRecommendItem> itemList = adapterRef.get().getDataList();
            if (itemList == null || itemList.size() <= 0) {
                return;
            }
            for (int i = 0; i < itemList.size(); i++) {
                FantuanRecommendItem item = itemList.get(i);
                // Only items with jumperType 2 are rebound with the network payload. Null entries
                // are skipped.
                if (item == null
                        || item.jumperType != 2) {
                    continue;
                }
                adapterRef.get().notifyItemChanged(i, netWorkStatus);
            }
        }
    }

    /**
     * Both the list view and the data list are held weakly, so a callback kept by the video
     * manager does not keep a closed screen's list alive.
     */
    static class ValmeVelCompleteCallback implements FeedVideoManager.CompletionCallback {
        private WeakReference<RecyclerView> viewRef;
        private WeakReference<List<FantuanRecommendItem>> listRef;

        public ValmeVelCompleteCallback(RecyclerView recyclerView, List<FantuanRecommendItem> dataList) {
            viewRef = new WeakReference<>(recyclerView);
            listRef = new WeakReference<>(dataList);
        }

        @Override
        @WithTryCatchRuntime
        public void onCompletion(int position) {
            if (viewRef.get() == null || listRef.get() == null) {
                return;
            }
            RecyclerView recyclerView = viewRef.get();
            List<FantuanRecommendItem> dataList = listRef.get();
            // The search starts at position + 1, so playback moves forward from the finished item.
            // Passing this as the callback continues the chain until no later position is found.
            int pos = FeedVideoManager.getInstance(AppContext.getContext()).findPlayPosition(recyclerView, dataList, position + 1);
            if (pos >= 0) {
                FantuanRecommendItem item = dataList.get(pos);
                if (item != null) {
                    CommonViewHolder viewHolder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                    if (viewHolder != null && viewHolder.getView(R.id.ivPlayerView) != null) {
                        viewHolder.getView(R.id.ivPlayerView).setVisibility(View.VISIBLE);
                        FeedVideoManager.getInstance(AppContext.getContext()).autoPlay(viewHolder, recyclerView, item.feedBean, pos, this);
                    }
                }
            }
        }
    }
}
