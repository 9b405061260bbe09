/*
 * Feeds queued chat messages from the manager into the danmaku view whenever a track asks for its
 * next item. On such a request it takes the local user's own messages first, then ordinary
 * messages, each from the head of its list. Direct adds go straight to the view.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * <h2>弹道视图接口实现</h2>
 */
class ErlangLiveThemeAddManager$1 implements ErlangLiveThemeDanmuTrack.TrackHost {
    /**
     * Outer manager whose lists and view are read through its static accessors on every call, so
     * changes the manager makes to them are seen at once.
     */
    public final ErlangLiveThemeAddManager manager;

    public ErlangLiveThemeAddManager$1(ErlangLiveThemeAddManager manager) {
        this.manager = manager;
    }

    @Override
    @WithTryCatchRuntime
    public boolean addNext(int startY, ErlangLiveThemeDanmuTrack.TrackDelayCallback callback) {
        return runAddNext(this, startY, callback);
    }

    @Override
    @WithTryCatchRuntime
    public void addView(ErlangLiveChatDataEntity chatDataEntity, int startY, ErlangLiveThemeDanmuTrack.TrackDelayCallback callback) {
        runAddView(this, chatDataEntity, startY, callback);
    }

    /**
     * Returns true when both lists are null or empty; otherwise returns the negation of what
     * addDanmaku reported for the removed message.
     */
    private static boolean runAddNext(ErlangLiveThemeAddManager$1 track, int startY, ErlangLiveThemeDanmuTrack.TrackDelayCallback callback) {
        boolean isAdd = true;

        if (ErlangLiveThemeAddManager.getSelfChatDataList(track.manager) != null && ErlangLiveThemeAddManager.getSelfChatDataList(track.manager).size() > 0) {
            // 自己优先插入
            ErlangLiveChatDataEntity selfChatDataEntity = ErlangLiveThemeAddManager.getSelfChatDataList(track.manager).remove(0);
            isAdd = !ErlangLiveThemeAddManager.getDanmakuView(track.manager).addDanmaku(selfChatDataEntity, startY, callback);
        } else if (ErlangLiveThemeAddManager.getChatDataList(track.manager) != null && ErlangLiveThemeAddManager.getChatDataList(track.manager).size() > 0) {
            // Ordinary messages are inserted at index 0 by the manager, so this takes the newest
            // one waiting, not the oldest.
            ErlangLiveChatDataEntity chatDataEntity = ErlangLiveThemeAddManager.getChatDataList(track.manager).remove(0);
            isAdd = !ErlangLiveThemeAddManager.getDanmakuView(track.manager).addDanmaku(chatDataEntity, startY, callback);
        }
        return isAdd;
    }

    private static void runAddView(ErlangLiveThemeAddManager$1 track, ErlangLiveChatDataEntity chatDataEntity, int startY, ErlangLiveThemeDanmuTrack.TrackDelayCallback callback) {
        // With no view set, the given message is dropped and the callback is not passed on.
        if (ErlangLiveThemeAddManager.getDanmakuView(track.manager) != null) {
            ErlangLiveThemeAddManager.getDanmakuView(track.manager).addDanmaku(chatDataEntity, startY, callback);
        }
    }
}
