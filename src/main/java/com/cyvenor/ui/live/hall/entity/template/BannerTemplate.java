/*
 * Template of type TYPE_BANNER whose item JSON is parsed into LiveHallEntityBanner;
 * TemplateFactory creates one for each item of livebanner and itftcross modules.
 */
package com.cyvenor.ui.live.hall.entity.template;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.cyvenor.ui.live.hall.entity.LiveHallEntityBanner;

/**
 * Banner 模板
 */
public final class BannerTemplate extends LiveHallTemplate<LiveHallEntityBanner> {

    /**
     * 构造器
     *
     * @param jsonObject Json 对象，由调用者保证，不能为 null！
     */
    public BannerTemplate(@Nullable JsonObject jsonObject) {
        // The base constructor parses the JSON at once, calling getEntityClass before this
        // subclass is fully constructed.
        super(TemplateType.TYPE_BANNER, jsonObject);
    }

    @Nullable
    @Override
    protected Class<LiveHallEntityBanner> getEntityClass() {
        return LiveHallEntityBanner.class;
    }
}
