/*
 * Keeps an in-memory set of followed ids and sends praise or unpraise requests for dynamics and
 * feed posts. The set is filled from FollowUtils.getFollowList when the helper is built. It is
 * created lazily, so it stays null until the first id is added and goes back to null after
 * clearFollowIds. The praise methods work only through the injected TaskStarter and leave the id
 * set untouched.
 */
package com.cyvenor.ui.upgc;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.DynamicUpEntity;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.CollectionUtils;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.me.follow.FollowUtils;
import com.cyvenor.ui.me.follow.feed.FollowFeedRequests;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 关注的点赞帮助器。内部缓存了关注的id集合，并提供了管理集合及动态、帖子点赞的方法
 */
public class FollowPraiseHelper {

    @Nullable
    private Set<String> followIds;
    private TaskStarter httpTaskManager;

    public FollowPraiseHelper(TaskStarter httpTaskManager) {
        this.httpTaskManager = httpTaskManager;
        loadFollowIds();
    }

    /**
     * Adds to whatever the set already holds without clearing it, so calling this again merges the
     * list. Ids dropped from the source list stay until they are removed or cleared. Null entries
     * and empty ids are skipped.
     */
    public void loadFollowIds() {
        List<DynamicUpEntity> items = FollowUtils.getFollowList();
        if (!CollectionUtils.isEmpty(items)) {
            for (DynamicUpEntity item : items) {
                if (item == null) {
                    continue;
                }
                String id = item.getId();
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                addFollowId(id);
            }
        }
    }

    public boolean isFollowed(String id) {
        // A null or empty set answers false for every id, so no set is allocated just to answer a
        // query.
        if (CollectionUtils.isEmpty(followIds)) {
            return false;
        } else {
            return followIds.contains(id);
        }
    }

    /**
     * The long overloads convert with String.valueOf, so 42L is looked up, added or removed as
     * "42".
     */
    public boolean isFollowed(long id) {
        return isFollowed(String.valueOf(id));
    }

    public void addFollowId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Adding an id that is already present leaves the set unchanged.
        obtainFollowIds().add(id);
    }

    public void addFollowId(long id) {
        addFollowId(String.valueOf(id));
    }

    public void removeFollowId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        obtainFollowIds().remove(id);
    }

    public void removeFollowId(long id) {
        removeFollowId(String.valueOf(id));
    }

    /**
     * Drops the set entirely; a later addFollowId builds a fresh one through obtainFollowIds.
     */
    public void clearFollowIds() {
        if (followIds == null) {
            return;
        }
        followIds.clear();
        followIds = null;
    }

    @NonNull
    private Set<String> obtainFollowIds() {
        if (followIds == null) {
            followIds = new HashSet<>();
        }
        return followIds;
    }

    /**
     * 动态点赞或取消赞
     *
     * @param isPraise  执行点赞为true, 执行取消赞为false
     * @param dynamicId 动态id
     * @return 执行网络请求为true, 否则为false
     */
    public boolean praiseDynamic(boolean isPraise,String dynamicId) {
        // Returns false only when no TaskStarter was given. True means the request was handed off,
        // not that it succeeded. The same id goes to the result handler together with the praise
        // flag.
        if(httpTaskManager == null) {
            return false;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("dynamicId",dynamicId);
        String url;
        if (isPraise) {
            url = "https://dynamic-api.example/dynamic/addPraise";
        } else {
            url = "https://dynamic-api.example/dynamic/removePraise";
        }
        httpTaskManager.configure(true).startTask(url, params, new FollowFeedRequests.FollowActionRequest(null, isPraise, dynamicId));
        return true;
    }

    public boolean praiseDynamic(boolean isPraise,long dynamicId) {
        return praiseDynamic(isPraise, String.valueOf(dynamicId));
    }

    /**
     * 帖子点赞或取消赞
     *
     * @param isPraise  执行点赞为true, 执行取消赞为false
     * @param feedId 帖子id
     * @return 执行网络请求为true, 否则为false
     */
    public boolean praiseFeed(boolean isPraise, String feedId) {
        if(httpTaskManager == null) {
            return false;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("feedId",feedId);
        String url;
        if (isPraise) {
            url = "https://feed-api.example/feed/addPraise";
        } else {
            url = "https://feed-api.example/feed/removePraise";
        }
        httpTaskManager.configure(true).startTask(url, params, new FollowFeedRequests.FollowActionRequest(null, isPraise, feedId));
        return true;
    }

    /**
     * 帖子点赞或取消赞
     *
     * @param isPraise  执行点赞为true, 执行取消赞为false
     * @param feedId 帖子id
     * @return 执行网络请求为true, 否则为false
     */
    public boolean praiseFeed(boolean isPraise, long feedId) {
        return praiseFeed(isPraise, String.valueOf(feedId));
    }

}
