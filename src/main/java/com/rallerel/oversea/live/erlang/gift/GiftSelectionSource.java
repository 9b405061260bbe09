/*
 * Contract for anything that hands out a map from gift selection entities to their gift list
 * beans.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftSelectEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import java.util.Map;

public interface GiftSelectionSource {

    Map<ErlangLiveGiftSelectEntity, ErlangMgNightLiveGiftEntity.GiftListBean> getGiftSelectionMap();
}
