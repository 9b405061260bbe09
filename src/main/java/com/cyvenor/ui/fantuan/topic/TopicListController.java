/*
 * Drives a topic feed list: it owns the row list shown by a FantuanRecommendAdapter and a
 * TopicFeedLoader whose pages it turns into rows. After each successful load it rebuilds all rows
 * from the feeds loaded so far and keeps or adds an end row of type -2000. It also reports the
 * index of a pending feed and, when a TopicListCallback is bound, inserts a type -19 header row
 * holding the card name. Sort options from the loader gain a trailing cancel entry for
 * SelectShowTypeDialog, and a chosen option relabels the header and sets the loader's sort type.
 */
package com.cyvenor.ui.fantuan.topic;

import android.app.Activity;
import android.text.TextUtils;

import com.teltenix.R;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.fantuan.entity.TopicSortBean;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.recommend.DefaultAdapterItemClickListener;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.recommend.RecommendFeedActions;
import com.cyvenor.ui.fantuan.topic.adapter.FreeFlowReporter;
import com.cyvenor.ui.upgc.FollowPraiseHelper;
import com.cyvenor.widget.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicListController {
    private Activity activity;
    FreeFlowReporter adapterCallback;
    private FantuanRecommendAdapter adapter;
    /**
     * The list is cleared and refilled in place on each load rather than replaced, and the same
     * instance is returned by getItems.
     */
    private List<FantuanRecommendItem> items = new ArrayList<>();
    private String topicId = "";
    /**
     * Holds the feed id to locate after the next successful load; applyPendingFeed clears it to
     * null whether or not a row matched.
     */
    private String pendingFeedId = "";
    private TopicListCallback callback;
    private FollowPraiseHelper praiseManager;
    private TopicFeedLoader feedLoader;
    private List<TopicSortBean> sortList = new ArrayList<>();

    public FoldFantuanMainFragment.FeedActionCallback foldListener;
    public void setFoldListener(FoldFantuanMainFragment.FeedActionCallback foldListener) {
        this.foldListener = foldListener;
    }

    /**
     * The fold listener reaches the adapter only here, so setFoldListener has to be called first
     * for it to take effect.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
        if (adapter != null) {
            adapter.setFoldListener(foldListener);
        }
    }

    public void bindPendingFeed(String feedId, TopicListCallback callback) {
        this.pendingFeedId = feedId;
        this.callback = callback;
    }

    public TopicListController(Activity activity, HttpTask task) {
        this.activity = activity;
        this.adapter = new FantuanRecommendAdapter(this.activity, items);
        this.praiseManager = new FollowPraiseHelper(task);

        this.feedLoader = new TopicFeedLoader(task);
        this.feedLoader.setListener(new TopicFeedLoader.FeedListener() {
            @Override
            public void onLoadFinished(boolean success, String cardName) {
                onFeedsLoaded(success, cardName);
            }

            @Override
            public void onSortListLoaded(ArrayList<TopicSortBean> sortListData) {
                //获取排序列表
                if (sortListData != null && !sortListData.isEmpty()) {
                    // The cancel entry is appended to the incoming list itself and then copied, so
                    // it always sits last. An empty or null list leaves the previous options
                    // untouched.
                    sortList.clear();
                    //增加取消tab
                    TopicSortBean topicSortBean = new TopicSortBean();
                    topicSortBean.selected = 0;
                    topicSortBean.sortType = SelectShowTypeDialog.CANCEL_SORT_TYPE;
                    topicSortBean.sortName = TopicListController.this.activity.getResources().getString(R.string.cancel);
                    sortListData.add(topicSortBean);
                    sortList.addAll(sortListData);
                }
            }
        });
    }

    public List<TopicSortBean> getSortList() {
        return sortList;
    }

    /**
     * Only relabels a header row already at index 0 and stores the sort type. The list is fetched
     * with that sort on the next refresh or loadMore.
     */
    public void onSortSelected(TopicSortBean bean0) {
        if (items.size() > 0) {
            FantuanRecommendItem item = items.get(0);
            if (item.type == -19) {
                item.text = bean0.sortName;
                adapter.notifyItemChanged(0);
            }
        }

        if (feedLoader != null) {
            feedLoader.setSortType(bean0.sortType);
        }
    }

    private void onFeedsLoaded(boolean success, String cardName) {
        if (success) {
            int score = 0;
            // score records whether the old list ended with the end row. For example, rows of a
            // header, 15 feeds and an end row give score 1, so the rebuilt list gets the end row
            // back even if hasMore is still true.
            if (items.size() > 1) {
                if (items.get(items.size() - 1).type == -2000) {
                    score = 1;
                }
            }
            items.clear();
            items.addAll(feedLoader.buildItems(praiseManager));
            if (items.size() > 0 && (feedLoader.hasMore() == false || score == 1)) {
                FantuanRecommendItem item = new FantuanRecommendItem(-2000);
                items.add(item);
            }
            adapter.notifyDataSetChanged();
            // Runs on the rebuilt list before the header row is inserted below.
            applyPendingFeed();
        }

        if (adapterCallback != null) {
            adapterCallback.onLoadResult(success);
        }

        if (callback != null) {
            // The header is added only after a successful load, when a callback is bound and the
            // list has rows. This happens after notifyDataSetChanged.
            FantuanRecommendItem nameItem = new FantuanRecommendItem(-19);
            nameItem.text = cardName;
            if (success && items.size() > 0) {
                items.add(0, nameItem);
                adapter.notifyItemInserted(0);
            }

            // Also called on failure, where cardName arrives as null.
            callback.onFeedChanged(cardName);
        }
    }

    private void applyPendingFeed() {
        if (!TextUtils.isEmpty(pendingFeedId) && items != null) {
            try {
                String parseFeedId = pendingFeedId;

                // Every row whose feed id matches reports its index, because the loop does not
                // stop after a match.
                for (int i = 0; i < items.size(); i++) {
                    FantuanRecommendItem item = items.get(i);
                    if (item != null && item.feedBean != null && !TextUtils.isEmpty(item.feedBean.feedId)) {
                        if (TextUtils.equals(item.feedBean.feedId, parseFeedId)) {
                            if (callback != null) {
                                callback.onPositionChanged(i);
                            }
                        }
                    }
                }
            } catch (Exception e){

            }
        }
        pendingFeedId = null;
    }

    public CommonRecyclerAdapter<FantuanRecommendItem> getAdapter() {
        return adapter;
    }

    public void loadMore() {
        if (feedLoader.hasMore()) {
            feedLoader.loadMore(topicId);
        }
    }

    /**
     * Empties the visible list at once; new rows appear only when the loader's callback fires.
     */
    public void refresh() {
        if (items != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        feedLoader.refresh(topicId);
    }

    public void setItemClickListener(RecommendFeedActions actions) {
        DefaultAdapterItemClickListener click = new ItemClickHandler();
        click.setFeedActions(actions);
        adapter.setItemClickListener(click);
    }

    public void setAdapterCallback(FreeFlowReporter cb) {
        adapterCallback = cb;
    }

    public List<FantuanRecommendItem> getItems() {
        return items;
    }

    public interface TopicListCallback {
        void onPositionChanged(int pos);
        void onFeedChanged(String cardName);
        void onExtraClick();
    }

    private class ItemClickHandler extends DefaultAdapterItemClickListener {
        @Override
        public void onItemClick(int listId, int position, FantuanRecommendItem item, int target) {
            // Clicks with list id 40 go to onExtraClick instead of the default handling, and
            // without a callback they are dropped.
            if (listId == 40) {
                if (callback != null) {
                    callback.onExtraClick();
                }
                return;
            }
            super.onItemClick(listId, position, item, target);
        }
    }
}
