/*
 * Callback pair for normal danmaku. onAddNormalDanmaku receives a chat entity marked NotNull, and
 * onClearNormalDanmaku takes no arguments.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import org.jetbrains.annotations.NotNull;

public interface NormalDanmakuListener {
    void onAddNormalDanmaku(@NotNull ErlangLiveChatDataEntity chatData);

    void onClearNormalDanmaku();
}
