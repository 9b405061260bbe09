/*
 * Template of type TYPE_COMMON parsed into LiveHallEntityCommon; TemplateFactory uses it for items
 * of title, livenotice, scenarios, personal and rowfcross modules.
 */
package com.cyvenor.ui.live.hall.entity.template;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.cyvenor.ui.live.hall.entity.LiveHallEntityCommon;

/**
 * 通用模板
 */
public final class CommonTemplate extends LiveHallTemplate<LiveHallEntityCommon> {

    /**
     * 构造器
     *
     * @param jsonObject Json 对象，由调用者保证，不能为 null！
     */
    public CommonTemplate(@Nullable JsonObject jsonObject) {
        super(TemplateType.TYPE_COMMON, jsonObject);
    }

    @Nullable
    @Override
    protected Class<LiveHallEntityCommon> getEntityClass() {
        // Returns a constant because it runs from the base constructor, before any subclass fields
        // are initialized.
        return LiveHallEntityCommon.class;
    }
}
