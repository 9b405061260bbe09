/*
 * Delivers one result holding optional HdrEntity.Data and an optional message, either of which may
 * be null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import androidx.annotation.Nullable;

import com.rallerel.oversea.play.vod.entity.HdrEntity;

public interface HdrOrderCallback {
    void onResult(@Nullable HdrEntity.Data data, @Nullable String msg);
}
