/*
 * Holds either one ranking entry or a list of entries, and type tells which field the chosen
 * constructor filled.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import androidx.annotation.NonNull;

import com.rallerel.oversea.live.scene.bean.LiveRankEntity;

import java.util.List;

/**
 * 排行的数据包裹
 */
public class RankDataWrapper {

    public static final int TYPE_BEAN = 0;
    public static final int TYPE_LIST = 1;

    public int type;

    /**
     * Set only by the single-entry constructor, so it is null when type is TYPE_LIST; beans is
     * null when type is TYPE_BEAN.
     */
    public LiveRankEntity.DataBean bean;

    public List<LiveRankEntity.DataBean> beans;

    public RankDataWrapper(@NonNull LiveRankEntity.DataBean bean) {
        type = TYPE_BEAN;
        this.bean = bean;
    }

    public RankDataWrapper(@NonNull List<LiveRankEntity.DataBean> beans) {
        type = TYPE_LIST;
        this.beans = beans;
    }
}
