/*
 * Turns one parsed LiveHallModuleEntity into a list of templates, choosing the template class from
 * the module's type string. createTemplates lowercases moduleType and matches it against
 * ModuleTypeNames. Five names yield CommonTemplate items and two yield BannerTemplate items, one
 * for each non-null JsonObject in moduleData. A null module, an empty type, empty data or an
 * unknown type gives null rather than an empty list.
 */
package com.cyvenor.ui.live.hall.entity.template;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.cyvenor.ui.live.hall.entity.LiveHallModuleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板工厂类
 */

public final class TemplateFactory {

    /**
     * 根据直播列表数据实体，创建模板数据
     *
     * @param module 列表数据实体
     * @return 返回针对 Module 的各个模板的介绍数据列表
     */
    @Nullable
    public static List<LiveHallTemplate> createTemplates(@Nullable LiveHallModuleEntity module) {
        if (module == null) {
            return null;
        }
        String type = module.moduleType;
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        List<JsonObject> dataList = module.moduleData;
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        // Lowercased so that "LiveBanner" and "livebanner" both match; every constant in
        // ModuleTypeNames is lowercase.
        String dataType = type.toLowerCase();
        if (TextUtils.equals(ModuleTypeNames.TITLE, dataType)
                || TextUtils.equals(ModuleTypeNames.LIVE_NOTICE, dataType)
                || TextUtils.equals(ModuleTypeNames.SCENARIOS, dataType)
                || TextUtils.equals(ModuleTypeNames.PERSONAL, dataType)
                || TextUtils.equals(ModuleTypeNames.ROW_F_CROSS, dataType)) {
            return createCommonTemplates(dataList);
        } else if (TextUtils.equals(ModuleTypeNames.LIVE_BANNER, dataType)
                || TextUtils.equals(ModuleTypeNames.ITFT_CROSS, dataType)) {
            // Example: moduleType "ITFTCross" with three items, one of them null, gives two
            // BannerTemplate objects.
            return createBannerTemplates(dataList);
        }
        // An unrecognised type returns null, the same result as missing data, so callers cannot
        // tell the two cases apart.
        return null;
    }

    @NonNull
    private static List<LiveHallTemplate> createCommonTemplates(@NonNull List<JsonObject> bannerList) {
        // Can come back empty when every item is null, unlike the null returned for an empty input
        // list.
        List<LiveHallTemplate> list = new ArrayList<>();
        for (JsonObject item : bannerList) {
            if (item == null) {
                continue;
            }
            list.add(new CommonTemplate(item));
        }
        return list;
    }

    @NonNull
    private static List<LiveHallTemplate> createBannerTemplates(@NonNull List<JsonObject> bannerList) {
        List<LiveHallTemplate> list = new ArrayList<>();
        for (JsonObject item : bannerList) {
            if (item == null) {
                continue;
            }
            list.add(new BannerTemplate(item));
        }
        return list;
    }

    /**
     * Json 数据中的模块类型名称
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static final class ModuleTypeNames {

        public static final String TITLE = "title";
        public static final String LIVE_BANNER = "livebanner";
        public static final String LIVE_NOTICE = "livenotice";
        public static final String SCENARIOS = "scenarios";
        public static final String PERSONAL = "personal";
        public static final String ROW_F_CROSS = "rowfcross";
        public static final String ITFT_CROSS = "itftcross";
    }
}
