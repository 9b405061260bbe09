/*
 * Immutable event holding the uuid, nickname and avatar, each possibly null, plus int follow and
 * like statuses, all fixed at construction.
 */
package com.mirevio.caltebex.dto;

import com.mg.mgdc.interfaces.JsonInterface;

import org.jetbrains.annotations.Nullable;

public final class CurrentVideoChangedEvent implements JsonInterface {

    @Nullable
    private final String uuid;

    @Nullable
    private final String nickname;

    @Nullable
    private final String avatar;

    private final int followStatus;

    private final int likeStatus;

    public CurrentVideoChangedEvent(@Nullable String uuid, @Nullable String nickname, @Nullable String avatar, int followStatus, int likeStatus) {
        this.uuid = uuid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.followStatus = followStatus;
        this.likeStatus = likeStatus;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    public final int getFollowStatus() {
        return this.followStatus;
    }

    public final int getLikeStatus() {
        return this.likeStatus;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }
}
