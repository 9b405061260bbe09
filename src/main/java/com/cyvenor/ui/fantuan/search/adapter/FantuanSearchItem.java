/*
 * Wraps a search-result bean as a list item of the recommend feed type. It reuses every parent
 * constructor, so one adapter can hold feed, follow, comment and search rows, and it marks search
 * rows with their own type code.
 */
package com.cyvenor.ui.fantuan.search.adapter;

import androidx.annotation.NonNull;

import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.search.entity.FantuanSearchReponse;

public class FantuanSearchItem extends FantuanRecommendItem {

    public int index;
    /**
     * Evaluates to 32769 (32768 + 1); the title type below is 32770.
     */
    public static final int TYPE_SEARCH_RESULT = (1<<15) + 1;
    public static final int TYPE_SEARCH_TITLE = (1<<15) + 2;

    //TYPE_SEARCH_RESULT
    public FantuanSearchReponse.DataBean searchBean;

    public FantuanSearchItem(@NonNull FeedListBean feedListBean) {
        super(feedListBean);
    }

    public FantuanSearchItem(FeedListBean feedListBean, @NonNull FeedListBean.ImageTextBean hot) {
        super(feedListBean, hot);
    }

    public FantuanSearchItem(@NonNull FeedListBean feedListBean, int index) {
        super(feedListBean, index);
    }

    public FantuanSearchItem(@NonNull FantuanFollowEntity item) {
        super(item);
    }

    public FantuanSearchItem(@NonNull CommentEntity.Data.Comment comment) {
        super(comment);
    }

    public FantuanSearchItem(String feedComment) {
        super(feedComment);
    }

    public FantuanSearchItem(int type) {
        super(type);
    }

    /**
     * Tags the item as a search result and keeps the bean for binding. The bean may be null,
     * because no check is made.
     */
    public FantuanSearchItem(FantuanSearchReponse.DataBean dataBean) {
        super(TYPE_SEARCH_RESULT);
        this.searchBean = dataBean;
    }
}
