/*
 * Pairs one MyFollowEntity with a follow state code that starts at STATE_FOLLOWED. Every state
 * change goes through setState, which reports whether the value actually changed so that callers
 * can skip redraws. The fan helpers parse the entity's fans string, adjust it and write it back.
 */
package com.cyvenor.ui.me.follow.mgr;

import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ParseUtils;
import com.cyvenor.mvp.MvpTag;

/**
 * 单个关注条目的数据（对{@link MyFollowEntity}的封装）
 */
final class MyFollowItem implements MvpTag {

    @MyFollowContract.Status.Type2
    private int state = MyFollowContract.Status.STATE_FOLLOWED;

    @Nullable
    private MyFollowEntity entity;

    public MyFollowItem(MyFollowEntity entity) {
        this.entity = entity;
    }

    /**
     * 清除实体
     */
    public void clearEntity() {
        entity = null;
    }

    /**
     * 获取实体
     */
    public @Nullable
    MyFollowEntity getEntity() {
        return entity;
    }

    /**
     * 递增粉丝数量
     */
    public void increaseFans() {
        if (null == this.entity) {
            return;
        }

        // A fans value that parses below zero, or that fails and gives the -1 fallback, is left as
        // it is; "9" becomes "10".
        int fans = ParseUtils.parseInt(this.entity.fans, -1);
        if (fans < 0) {
            return;
        }

        this.entity.fans = Integer.toString(fans + 1);
    }

    /**
     * 减少粉丝数量
     */
    public void decreaseFans() {
        if (null == this.entity) {
            return;
        }

        int fans = ParseUtils.parseInt(this.entity.fans, -1);
        // Zero is never decremented, so the count can't go negative: "3" becomes "2" and "0" stays
        // "0".
        if (fans <= 0) {
            return;
        }

        this.entity.fans = Integer.toString(fans - 1);
    }

    /**
     * 是否处于{@link MyFollowContract.Status#STATE_NONE}状态
     */
    public boolean isSelf() {
        return MyFollowContract.Status.STATE_NONE == this.state;
    }

    /**
     * 切换到{@link MyFollowContract.Status#STATE_NONE}状态
     */
    public boolean markSelf() {
        return this.setState(MyFollowContract.Status.STATE_NONE);
    }

    /**
     * 关注状态获取
     */
    public boolean isFollowed() {
        return MyFollowContract.Status.STATE_FOLLOWED == this.state;
    }

    /**
     * 关注状态设置
     */
    public boolean setFollowed(boolean followed) {
        return this.setState(followed ?
                MyFollowContract.Status.STATE_FOLLOWED :
                MyFollowContract.Status.STATE_UNFOLLOWED);
    }

    /**
     * 设置状态
     */
    public boolean setState(@MyFollowContract.Status.Type2 int state) {
        // Returns false without a change when the state is already set; calling markSelf twice
        // returns true, then false.
        if (this.state == state) {
            return false;
        }

        this.state = state;
        return true;
    }
}
