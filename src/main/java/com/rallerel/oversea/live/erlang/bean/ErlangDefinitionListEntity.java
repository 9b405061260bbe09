/*
 * Wraps a nullable list of live source items in a final JSON entity. The plain getter and setter
 * store and return the list reference exactly as given.
 */
package com.rallerel.oversea.live.erlang.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ErlangDefinitionListEntity extends JsonEntity {
    @Nullable
    private List<ErlangLiveItemSourceEntity> sources;

    @Nullable
    public final List<ErlangLiveItemSourceEntity> getSources() {
        return sources;
    }

    public final void setSources(@Nullable List<ErlangLiveItemSourceEntity> sources) {
        this.sources = sources;
    }
}
