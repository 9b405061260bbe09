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
 * - the fragment stores recorded while pages lived are removed with the last open page.
 */
public class RalnotixMoonBox {
    public static Store ralnotixMoonBox;
    public static String pageKey;
    public static String keyPrefix = "MOONBOX_RALNOTIX_NAME";
    public static List<String> fragmentMoonBoxKeys = new ArrayList<>();
    private static final List<String> pageKeys = new ArrayList<>();

    @WithTryCatchRuntime
    public static void onCreate(RalnotixActivity activity) {
        if (activity != null) {
            // 初始化页面 moonBox
            pageKey = activity.toString();
            pageKeys.add(pageKey);
            ralnotixMoonBox = StoreRegistry.getOrCreateStore(pageKey);
        }
    }

    @WithTryCatchRuntime
    public static void onDestroy(RalnotixActivity activity) {
        if (activity != null) {
            // 销毁页面 moonBox
            String key = activity.toString();
            StoreRegistry.removeStore(key);
            pageKeys.remove(key);
            if (key.equals(pageKey)) {
                pageKey = pageKeys.isEmpty() ? null : pageKeys.get(pageKeys.size() - 1);
                ralnotixMoonBox = pageKey == null ? null : StoreRegistry.getOrCreateStore(pageKey);
            }
        }
        if (!pageKeys.isEmpty()) {
            return;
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
