package com.rallerel.oversea.channel.selected;

import androidx.annotation.Nullable;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

/**
 * Implementations must accept a null entity, since the parameter is marked Nullable.
 */
public interface ChannelListUpdatable {

    /**
     * 更新接口
     *
     * @param entity  实体
     * @param cached 是否缓存
     */
    void updateChannelList(@Nullable ChannelListEntity entity, boolean cached);
}
