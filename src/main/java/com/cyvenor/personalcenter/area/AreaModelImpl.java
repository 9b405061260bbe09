/*
 * Builds and holds the flat list of area rows that the adapter shows, and tracks which option is
 * selected. loadAreas fills the list from the area manager, marks the current area as selected and
 * remembers its code. selectArea and restoreSelection re-mark options in place. After release the
 * list is gone: getItems returns null and the other methods do nothing.
 */
package com.cyvenor.personalcenter.area;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.abroad.AreaInfo;
import com.rallerel.imgo.abroad.AreaManager;
import com.rallerel.imgo.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class AreaModelImpl implements AreaContract.Model {

    @Nullable
    private List<AreaItem> areas;
    /**
     * Holds the code of the area selected at load time, not a list index; it stays 0 if no option
     * matched.
     */
    private int selectedIndex;

    public AreaModelImpl() {
        areas = new ArrayList<>();
    }

    @Nullable
    @Override
    public List<AreaItem> getItems() {
        return areas;
    }

    @Override
    public void loadAreas() {
        if (null == areas) return;
        // The list is rebuilt from scratch: the thick divider always leads and the finally block
        // always appends the tail, so an empty area list yields just [1, 3].
        areas.clear();
        areas.add(new AreaItem(1));
        try {
            List<AreaInfo> areaList = AreaManager.getInstance().getAreaList();
            if (CollectionUtils.isEmpty(areaList)) {
                return;
            }
            final Context context = AppContextHolder.getContext();
            AreaInfo defaultArea = AreaManager.getInstance().getCurrentArea();
            for (int i = 0; i < areaList.size(); i++) {
                AreaInfo areaInfo = areaList.get(i);
                if (null == areaInfo) {
                    continue;
                }
                int localNameRes = AreaManager.getAreaNameRes(areaInfo.areaCode);
                // A resource id of 0 means there is no localized name, so the manager's own name
                // string is used.
                String localName = localNameRes == 0 ? areaInfo.areaName : context.getString(localNameRes);
                AreaOptionItem option = new AreaOptionItem(areaInfo.areaCode, localName);
                if (null != defaultArea) {
                    option.setSelected(defaultArea.areaCode == areaInfo.areaCode);
                }
                areas.add(option);
                // Each option is followed by a thin divider; for areas A and B this gives [1, A,
                // 2, B, 2], then the last divider is dropped and the tail added, ending as [1, A,
                // 2, B, 3].
                areas.add(new AreaItem(2));
                if (option.isSelected()) {
                    selectedIndex = option.getCode();
                }
            }
            // Drop the divider after the last option
            if (!areas.isEmpty()) {
                final AreaItem lastItem = areas.get(areas.size() - 1);
                if (2 == lastItem.getType()) {
                    areas.remove(lastItem);
                }
            }
        } finally {
            areas.add(new AreaItem(3));
        }
    }

    @Override
    public void selectArea(int code) {
        if (null == areas) return;
        for (AreaItem areaItem : areas) {
            if (4 != areaItem.getType()) {
                continue;
            }
            AreaOptionItem option = (AreaOptionItem) areaItem;
            option.setSelected(code == option.getCode());
        }
    }

    @Override
    public void restoreSelection() {
        selectArea(selectedIndex);
    }

    @Override
    public void release() {
        if (null != areas) {
            areas.clear();
            areas = null;
        }
    }
}
