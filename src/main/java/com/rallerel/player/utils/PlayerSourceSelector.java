/*
 * Chooses one video source for playback. It sorts the player's sources by definition, highest
 * first. It then works out the wanted definition from the server's forced and default values, the
 * stored user choice and the current network. Finally it maps that value onto the sorted list. The
 * WiFi and non-WiFi paths weigh these inputs differently, and the non-WiFi path tends toward the
 * lower value.
 */
package com.rallerel.player.utils;

import app.util7.PrefsKeys;
import app.util7.NetworkUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayerSourceSelector {

    /**
     * 按清晰度从高到低排序视频源，选择与期望清晰度相同的视频源；
     * 期望清晰度介于两个视频源之间时选择较低的一个，
     * 高于或低于所有视频源时分别选择最高或最低的一个
     *
     * @param player 视频源信息
     * @return 选中的视频源，没有视频源时返回 null
     */
    public static PlayerSourceRouterEntity selectVideoSource(com.rallerel.player.bean.PlayerSourceEntity player) {
        // player must not be null. The list is sorted in place, so the caller's order of
        // videoSources changes.
        List<com.rallerel.player.bean.PlayerSourceRouterEntity> list = player.videoSources;
        if (list == null || list.size() == 0) {
            return null;
        }
        Collections.sort(list, new Comparator<com.rallerel.player.bean.PlayerSourceRouterEntity>() {
            @Override
            public int compare(PlayerSourceRouterEntity a, PlayerSourceRouterEntity b) {

                int aDef = a.definition;
                int bDef = b.definition;
                // b before a puts the highest definition at index 0. Collections.sort is stable,
                // so sources with equal definitions keep their relative order.
                return Integer.compare(bDef, aDef);

            }
        });
        // For a non-empty list one of the checks below always matches, so the result is null only
        // for an empty list. Later checks override earlier ones.
        int qua = resolveDefinition(player);
        com.rallerel.player.bean.PlayerSourceRouterEntity selectVideoKitEntity = null;
        //期望清晰度高于所有视频源时，选择最高的
        if (qua > list.get(0).definition) {
            selectVideoKitEntity = list.get(0);
        }
        //期望清晰度低于所有视频源时，选择最低的
        if (qua < list.get(list.size() - 1).definition) {
            selectVideoKitEntity = list.get(list.size() - 1);
        }
        //第一个判断，选择相同清晰度的视频
        for (int i = 0; i < list.size(); i++) {
            // With duplicate definitions, the first match in sorted order is chosen.
            if (qua == list.get(i).definition) {
                selectVideoKitEntity = list.get(i);
                break;
            }
        }
        //期望清晰度介于两个视频源之间时，选择较低的一个
        for (int i = 0; i < list.size() - 1; i++) {
            if (qua < list.get(i).definition && qua > list.get(i + 1).definition) {
                selectVideoKitEntity = list.get(i + 1);
                break;
            }
        }
        return selectVideoKitEntity;
    }


    private static int resolveDefinition(com.rallerel.player.bean.PlayerSourceEntity player) {
        // WiFi uses the priority order of resolveDefinitionV2. Any other state uses the legacy
        // rule, which takes the lower of competing values.
        return NetworkUtils.isWifiAvailable() ? resolveDefinitionV2(player) : resolveDefinitionLegacy(player);
    }

    /**
     * 依次使用服务器强制清晰度、本地保存的清晰度、服务器默认清晰度，都没有时使用网络默认清晰度
     *
     * @param player 视频源信息
     * @return 期望的清晰度
     */
    private static int resolveDefinitionV2(com.rallerel.player.bean.PlayerSourceEntity player) {
        if (player != null && player.default_quality_force >= 0) {
            return player.default_quality_force;
        }
        // The -1 default means no stored choice. A stored 0 is valid and is returned.
        int quality = PrefsKeys.getInt("video_definition", -1);
        if (quality >= 0) {
            return quality;
        }
        if (player != null && player.default_quality >= 0) {
            return player.default_quality;
        }
        return getDefaultDefinition();
    }

    /**
     * 强制清晰度与本地保存的清晰度取较低者；否则使用本地保存的清晰度，
     * 再否则取服务器默认清晰度与网络默认清晰度中的较低者
     */
    private static int resolveDefinitionLegacy(com.rallerel.player.bean.PlayerSourceEntity player) {
        int force = player != null ? player.default_quality_force : -1;
        int storeSelect = PrefsKeys.getInt("video_definition", -1);
        // A forced value with no stored choice is returned as is.
        if (force >= 0 && storeSelect < 0) {
            return force;
        }

        if (force >= 0) {
            // When both are set the lower one wins; for example, force 3 and stored 2 give 2.
            return force <= storeSelect ? force : storeSelect;
        }
        if (storeSelect >= 0) {
            return storeSelect;
        } else {
            int quality = player != null ? player.default_quality : -1;
            int defaultValue = getDefaultDefinition();
            // Example off mobile, where the default is 1: a server default of 0 gives 0, a server
            // default of 3 gives 1, and an unset server default gives 1.
            return quality >= 0 ? (quality <= defaultValue ? quality : defaultValue) : defaultValue;
        }
    }

    /**
     * 移动网络下为 0，否则为 1
     */
    private static int getDefaultDefinition() {
        return NetworkUtils.isMobileAvailable() ? 0 : 1;
    }
}
