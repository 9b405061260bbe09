package com.rallerel.oversea.ralnotix;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.mgfp.moonbox.StoreRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed page's data stores, kept the way RalnotixBeaconTower keeps its beacons:
 * - the page creates its store when it is created and removes it when it is destroyed;
 * - each feed fragment has a store of its own, keyed "MOONBOX_RALNOTIX_NAME" + its index;
 * - the fragment stores recorded while the page lived are removed with it.
 */
public class RalnotixMoonBox {
    public static Store ralnotixMoonBox;
    public static String pageKey;
    public static String keyPrefix = "MOONBOX_RALNOTIX_NAME";
    public static List<String> fragmentMoonBoxKeys = new ArrayList<>();

    @WithTryCatchRuntime
    public static void onCreate(RalnotixActivity activity) {
        if (activity != null) {
            // 初始化页面 moonBox
            pageKey = activity.toString();
            ralnotixMoonBox = StoreRegistry.getOrCreateStore(pageKey);
        }
    }

    @WithTryCatchRuntime
    public static void onDestroy(RalnotixActivity activity) {
        if (activity != null) {
            // 销毁页面 moonBox
            String key = activity.toString();
            StoreRegistry.removeStore(key);
            if (key.equals(pageKey)) {
                ralnotixMoonBox = null;
                pageKey = null;
            }
        }
        // 销毁 fragment moonBox
        for (String key : fragmentMoonBoxKeys) {
            StoreRegistry.removeStore(key);
        }
        fragmentMoonBoxKeys.clear();
    }

    /**
     * The page's store; with no page created yet, a store of its own under the prefix stands in,
     * so callers never get null.
     */
    @WithTryCatchRuntime
    public static Store getMoonBox() {
        if (ralnotixMoonBox == null) {
            ralnotixMoonBox = StoreRegistry.getOrCreateStore(keyPrefix);
        }
        return ralnotixMoonBox;
    }

    /**
     * 按索引获取 fragment moonBox，不存在时创建并记录，页面销毁时一并移除
     */
    @WithTryCatchRuntime
    public static Store getOrCreateMoonBox(int index) {
        String key = keyPrefix + index;
        if (!fragmentMoonBoxKeys.contains(key)) {
            fragmentMoonBoxKeys.add(key);
        }
        return StoreRegistry.getOrCreateStore(key);
    }
}
