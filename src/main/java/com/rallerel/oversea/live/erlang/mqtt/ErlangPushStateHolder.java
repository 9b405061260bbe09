/*
 * Holds the current vote and the current mission in process-wide static fields, with setters,
 * getters and clear methods. isSameVote compares a vote against the stored one.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;
import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

public class ErlangPushStateHolder {
    public static LiveVoteEntity currentVote;
    public static ErlangPushMission currentMission;

    public static boolean isSameVote(LiveVoteEntity vote) {
        // Returns false when either vote is null. Otherwise it is true only if id, url and
        // autoJump all match, and TextUtils.equals counts two nulls as equal.
        return vote != null && currentVote != null &&
                TextUtils.equals(vote.id, currentVote.id) &&
                TextUtils.equals(vote.url, currentVote.url) &&
                TextUtils.equals(vote.autoJump, currentVote.autoJump);
    }

    public static void clearCurrentMission() {
        currentMission = null;
    }

    public static void clearCurrentVote() {
        currentVote = null;
    }

    public static void setCurrentMission(ErlangPushMission mission) {
        ErlangPushStateHolder.currentMission = mission;
    }

    public static void setCurrentVote(LiveVoteEntity vote) {
        ErlangPushStateHolder.currentVote = vote;
    }

    public static LiveVoteEntity getCurrentVote() {
        return currentVote;
    }

    @Nullable
    public static ErlangPushMission getCurrentMission() {
        return currentMission;
    }
}
