/*
 * Fantuan module event holding fields for feed, comment, search, topic, follow, paging and sort
 * data. Some fields are public and also have a getter and setter, so both paths reach the same
 * value; others are private behind their accessors. getEventName maps a set of non-consecutive
 * codes to names and returns "UNKNOWN" for any other code, where most events here return null.
 */
package com.cyvenor.event;

import androidx.annotation.Nullable;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.TopicSortBean;

import java.util.List;

/**
 * <p><b>饭团模块事件</b></p>
 */

public class FantuanEvent extends BaseEvent {

    /**
     * Public and also exposed through getFeedId and setFeedId, which read and write this same
     * field.
     */
    public long feedId;
    public CommentEntity.Data.Comment selectedComment;
    /**
     * Private, reached only through getCurrentFeed and setCurrentFeed.
     */
    private FeedListBean currentFeed;
    public String keyword;
    public String sourceName;
    public String channelName;
    public List<TopicSortBean> topics;
    /**
     * Private, reached only through getTopicName and setTopicName; null until set.
     */
    private String topicName;
    public boolean enabled;
    /**
     * Private with accessors; false until setFollowed is called.
     */
    private boolean followed;
    public int pageNumber;
    public int totalCount;
    public int pageSize;
    public boolean hasMore;
    /**
     * Public with an accessor pair; a separate field from keyword, which has no accessors.
     */
    public String searchKeyword;
    /**
     * Private with accessors; stays 0 until setSortType is called.
     */
    private int sortType;
    public TopicSortBean selectedTopic;
    public FantuanEvent(int eventType) {
        super(1507328, eventType);
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public CommentEntity.Data.Comment getSelectedComment() {
        return selectedComment;
    }

    public void setSelectedComment(CommentEntity.Data.Comment selectedComment) {
        this.selectedComment = selectedComment;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public FeedListBean getCurrentFeed() {
        return currentFeed;
    }

    public void setCurrentFeed(FeedListBean currentFeed) {
        this.currentFeed = currentFeed;
    }

    @Override
    @Nullable
    protected String getEventName() {
        // The case order is not numeric; codes 7, 10 to 15, 26 to 31 and anything above 36 have no
        // case and fall to the default.
        switch (getEventCode()) {

            case 2:
                return "FEED_LIVE_ORDER";

            case 5:
                return "FEED_REMOVE";
            case 6:
                return "FEED_PUBLISH";

            case 1:
                return "FEED_DIGG";
            case 3:
                return "FEED_LIVE_FOLLOW_PEOPLE";
            case 4:
                return "FEED_LIVE_FOLLOW_FANTUAN";

            case 8:
                return "RESTORE_PLAYER";

            case 9:
                return "FANTUAN_SEARCH_KEYWORD";
            case 16:
                return "FANTUAN_SEARCH_MYFANTUAN_KEYWORD";
            case 17:
                return "FANTUAN_SEARCH_SELECT_KEYWORD";

            case 18:
                return "FANTUAN_STAR_FEED_CARD";
            case 19:
                return "FANTUAN_CMD_SORT_DATA";
            case 20:
                return "FANTUAN_CMD_DO_SORT";

            case 21:
                return "FANTUAN_LIVEHISTOYR_SHOW_COMMENTDETAIL";
            case 22:
                return "FANTUAN_LIVEHISTORY_SHOW_COMMENT_INPUT";
            case 23:
                return "FANTUAN_LIVEHISTORY_SEND_COMMENT";

            case 24:
                return "FANTUAN_FIRST_AUTOPLAY";
            case 25:
                return "FANTUAN_CLOSE_DABANG_DIALOG";

            case 32:
                return "FANTUAN_HIDE_DYNAMIC_COMMENT";
            case 33:
                return "FANTUAN_SQUARE_SCROLL_TOP";
            case 34:
                return "FANTUAN_SQUARE_REDDOT_UPDATE";
            case 35:
                return "FANTUAN_SQUARE_REDDOT_HIDE";
            case 36:
                return "FANTUAN_PERSONAL_PRODUCTS_NOTIFY_RESULT";
            default:
                // So this method never returns null here, although it is annotated Nullable.
                return "UNKNOWN";
        }
    }

    @Override
    @Nullable
    protected String getModuleName() {
        return "MAIN_FANTUAN";
    }
}
