/*
 * Presenter for the more-services activity, which serves as both context and view. When the user
 * is logged in, it pushes MeModuleManager's item ids to TabSettingModel, and it builds a
 * comma-separated id string from the module list; it handles no messages.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import android.text.TextUtils;

import com.rallerel.imgo.global.SessionManager;
import com.cyvenor.personalcenter.main.me.MeMoreServiceActivity;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.handler.MeMessage;
import com.cyvenor.personalcenter.main.me.helper.MeModuleManager;
import com.cyvenor.personalcenter.main.me.model.TabSettingModel;

import java.util.List;

/**
 * 查看更多功能Presenter
 */

public class MoreServicePresenter extends BasePresenter<MeMoreServiceActivity> {
    private final TabSettingModel model;

    public MoreServicePresenter(MeMoreServiceActivity view) {
        // activity本身也是个ui
        super(view, view);
        model = new TabSettingModel();
    }

    public void syncCardModules() {
        if (SessionManager.isLoggedInNow()) {
            model.updateTabSetting(MeModuleManager.getInstance().getItemIds());
        }
    }

    /**
     * Example: modules with itemIds 3, then a "more" module, then 7 give "3,7"; the trailing comma
     * is removed, and an empty list or one with only "more" modules gives "".
     */
    public String buildItemIds() {
        // 用逗号拼接各模块的itemId
        List<CardData.CardModuleData> list = MeModuleManager.getInstance().getModuleList();
        if (list == null || list.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (CardData.CardModuleData itemData : list) {
            // 跳过"更多"模块
            if (itemData.isMore()) continue;
            builder.append(itemData.itemId + ",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return TextUtils.isEmpty(builder) ? "" : builder.toString();
    }

    @Override
    public void handlerMessage(int what, MeMessage message) {
        // 空实现
    }
}
