/*
 * Holds either one ranking entry or a list of entries, and type tells which one is set: the single
 * constructor keeps TYPE_SINGLE and leaves entityList null.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import androidx.annotation.NonNull;

import com.rallerel.oversea.live.scene.bean.LiveRankEntity;

import java.util.List;

public class RankItem {
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_LIST = 1;
    public int type = TYPE_SINGLE;
    public LiveRankEntity.DataBean entity;
    public List<LiveRankEntity.DataBean> entityList;

    public RankItem(@NonNull LiveRankEntity.DataBean entity) {
        this.entity = entity;
    }

    /**
     * The list constructor sets TYPE_LIST and leaves entity null.
     */
    public RankItem(@NonNull List<LiveRankEntity.DataBean> entityList) {
        this.type = TYPE_LIST;
        this.entityList = entityList;
    }
}
