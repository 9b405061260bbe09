/*
 * Turns the area list from AreaManager into rows for a menu: one MeSettingGroup per non-null area,
 * with type-2 MeMenuBase rows between them. The group whose code matches the current area is
 * marked as expanded.
 */
package app.me.model;

import com.rallerel.oversea.business.manager.area.AreaInfo;
import com.rallerel.oversea.business.manager.area.AreaManager;

import me.setting.data.MeMenuBase;
import me.setting.data.MeSettingGroup;

import java.util.ArrayList;
import java.util.List;

import app.util7.CollectionUtils;
import app.util7.Logger2;

public class AreaListLoader extends BaseViewModel {

    /**
     * Result of buildAreaItems; items stays null when AreaManager returns an empty list.
     */
    public static class AreaResult {
        public List<MeMenuBase> items;
        /**
         * Holds getId() of the last expanded group, not a list position; it stays -1 when no group
         * is expanded.
         */
        public int selectedIndex = -1;
    }

    /**
     * 构建区域Items列表
     */
    public AreaResult buildAreaItems() {
        AreaResult result = new AreaResult();
        MeMenuBase menuBase;
        List<MeMenuBase> datas = new ArrayList<>();
        List<AreaInfo> other = AreaManager.getInstance().getAreaList();

        if (CollectionUtils.isEmpty(other)) {
            return result;
        }

        AreaInfo curAreaInfo = AreaManager.getInstance().getCurrentArea();
        Logger2.debug("area_",
                "curArea: " + (curAreaInfo == null ? "null" : curAreaInfo.areaCode));
        for (final AreaInfo areaCity : other) {
            if (areaCity == null) {
                continue;
            }
            String areaName = areaCity.areaName;
            menuBase = new MeSettingGroup(areaCity.areaCode, areaName);
            if (curAreaInfo != null) {
                Logger2.debug("area_",
                        "code1: " + curAreaInfo.areaCode + ", code2: " + areaCity.areaCode);
                boolean expanded = (curAreaInfo.areaCode == areaCity.areaCode);
                ((MeSettingGroup) menuBase).setExpanded(expanded);
            }

            datas.add(menuBase);
            // A type-2 row follows every group. For example, areas A and B give A, 2, B, 2 before
            // the trailing row is removed below.
            datas.add(new MeMenuBase(2));
            if (((MeSettingGroup) menuBase).isExpanded()) {
                // If several groups are expanded, the last one wins.
                result.selectedIndex = ((MeSettingGroup) menuBase).getId();
            }
        }

        // 去掉最后一个space
        if (!datas.isEmpty()) {
            menuBase = datas.get(datas.size() - 1);
            if (2 == menuBase.getType()) {
                datas.remove(menuBase);
            }
        }

        result.items = datas;
        return result;
    }
}
