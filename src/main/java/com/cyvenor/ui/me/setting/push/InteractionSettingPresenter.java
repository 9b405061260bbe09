/*
 * Builds the interaction-message settings list and writes a toggled switch back into the push
 * settings data. loadItems rebuilds the shared items list as comment, like and follow switches
 * separated by dividers. Each switch is checked when the matching flag in PushSettingManager's
 * settings data equals 1, and the list goes to the view only if one is attached. saveItem stores a
 * switch's state as 1 or 0 in that settings data, then asks PushSettingManager to report the full
 * settings and then the single switch.
 */
package com.cyvenor.ui.me.setting.push;

import android.content.Context;

import com.rallerel.player.R;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.net.entity.PushSettingGetEntry;
import com.rallerel.imgo.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动消息设置presenter
 */
public class InteractionSettingPresenter extends BasePresenter<InteractionSettingView> {
    /**
     * Refilled in place by each loadItems call, so the view receives the same list object every
     * time.
     */
    public List<PushSettingItem> items = new ArrayList<>();

    public InteractionSettingPresenter(InteractionSettingView view) {
        super(view);
    }

    /**
     * 加载并显示item
     */
    public void loadItems() {
        // Cleared first so that a repeated load does not append a second copy of the five entries.
        items.clear();
        Context context = AppContext.getContext();
        PushSettingGetEntry.DataBean bean = PushSettingManager.getInstance().getSettingData();

        PushSettingItem commentItem = new PushSettingItem(PushSettingItem.ViewType.TYPE_SWITCH, PushSettingItem.ItemKey.COMMENT);
        commentItem.setTitle(context.getString(R.string.comments));
        // Without loaded settings data, each switch keeps the item's default unchecked state.
        if (bean != null) {
            commentItem.setChecked(bean.comment == 1);
        }
        items.add(commentItem);

        PushSettingItem dividerItem1 = new PushSettingItem(PushSettingItem.ViewType.TYPE_DIVIDER);
        items.add(dividerItem1);

        PushSettingItem likeItem = new PushSettingItem(PushSettingItem.ViewType.TYPE_SWITCH, PushSettingItem.ItemKey.LIKE);
        likeItem.setTitle(context.getString(com.cyvenor.personalcenter.R.string.message_center_tab_like));
        if (bean != null) {
            likeItem.setChecked(bean.like == 1);
        }
        items.add(likeItem);

        PushSettingItem dividerItem2 = new PushSettingItem(PushSettingItem.ViewType.TYPE_DIVIDER);
        items.add(dividerItem2);

        PushSettingItem followItem = new PushSettingItem(PushSettingItem.ViewType.TYPE_SWITCH, PushSettingItem.ItemKey.FOLLOW);
        followItem.setTitle(context.getString(com.rallerel.imgo.activity.R.string.fantuan_guanzhu));
        if (bean != null) {
            followItem.setChecked(bean.follow == 1);
        }
        items.add(followItem);

        InteractionSettingView view = getView();
        if (view != null) {
            view.showItems(items);
        }
    }

    /**
     * 保存消息设置
     */
    public void saveItem(PushSettingItem item) {
        if (item == null) {
            return;
        }
        PushSettingGetEntry.DataBean bean = PushSettingManager.getInstance().getSettingData();
        // Nothing is stored or reported when the settings data has not been loaded.
        if (bean == null) {
            return;
        }
        // A key outside these three cases changes no flag, but both reports below still run.
        switch (item.getKey()) {
            case PushSettingItem.ItemKey.COMMENT:
                bean.comment = item.isChecked() ? 1 : 0;
                break;
            case PushSettingItem.ItemKey.LIKE:
                bean.like = item.isChecked() ? 1 : 0;
                break;
            case PushSettingItem.ItemKey.FOLLOW:
                bean.follow = item.isChecked() ? 1 : 0;
                break;
        }

        PushSettingManager.getInstance().reportSettings();
        PushSettingManager.getInstance().reportSwitch(item);
    }
}
