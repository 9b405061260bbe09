/*
 * Base for topic page fragments. On UI setup it copies the page type, star info, topic id and feed
 * id from the fragment arguments into protected fields, and it raises the destroyed flag when the
 * view is torn down. Subclasses supply page change, first load and load more. Hosts attach a
 * PageStateListener and a fold callback through setters, and adjustCount offers shared counter
 * text arithmetic.
 */
package com.cyvenor.ui.fantuan.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.BaseFragment2;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.entity.TopicFeedEntity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;

/**
 * 详情相关的基本信息
 */
public abstract class BaseTopicFragment extends BaseFragment2 {

    /**
     * These are the values stored under KEY_PAGE_TYPE and returned by getPageType.
     */
    public static final int PAGE_TYPE_LIST = 16;
    public static final int PAGE_TYPE_DETAIL = 17; //详情
    public static final int PAGE_TYPE_STAR = 18;

    public static final String KEY_STARINFO = "starinfo_key";
    public static final String KEY_STARINFO_DATAS = "starinfo_datas";
    public static final String KEY_PAGE_TYPE = "page_type";
    public static final String KEY_FEED_ID = "feed_id";
    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String KEY_NICK_NAME = "nick_name";
    protected String topicId;
    protected String feedId;
    protected String starInfo;
    protected int pageType;

    public boolean destroyed = false;

    public PageStateListener listener;

    public FoldFantuanMainFragment.FeedActionCallback foldListener;

    public void setFoldListener(FoldFantuanMainFragment.FeedActionCallback foldListener) {
        this.foldListener = foldListener;
    }

    public void setListener(PageStateListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onInitializeUI(View v, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(v, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default: the ids and star info stay null and
        // pageType stays 0, which matches none of the PAGE_TYPE constants.
        if (bundle != null) {
            pageType = bundle.getInt(KEY_PAGE_TYPE);
            starInfo = bundle.getString(KEY_STARINFO);
            topicId = bundle.getString(KEY_TOPIC_ID);
            feedId = bundle.getString(KEY_FEED_ID);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is raised once the view is torn down and is never cleared here, so a recreated
        // view still sees true.
        destroyed = true;
    }

    public abstract void onPageChanged(int pos);

    public abstract void loadData();

    public abstract void loadMore();

    /**
     * 返回页面类型
     */
    public int getPageType() {
        return this.pageType;
    }

    public void onStarFeedsList(boolean isLoad, TopicFeedEntity feedEntity, boolean isLoadMore) {

    }

    /**
     * Steps a numeric count string by one and blanks any result of zero or less. For example, "5"
     * up gives "6" and "1" down gives "". An empty or null string gives "1" up and "" down, and
     * text that is not an integer comes back unchanged.
     */
    protected String adjustCount(String s, boolean increment) {
        if (TextUtils.isEmpty(s)) {
            return increment ? "1" : "";
        }
        try {
            int count = Integer.parseInt(s);
            count =  increment ? (count +1) : (count - 1);
            return count <= 0 ? "" : String.valueOf(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return s;
        }
    }
    public void attachActivity(BaseActivity baseActivity) {

    }

    public interface PageStateListener {
        void onRefreshState(boolean state);

        void onLoadMoreState(boolean state);

        void onPageChanged(int pos);
    }

}
