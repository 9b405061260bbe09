/*
 * Keeps static beacon channels for the feed screen that last for the whole process. One page
 * channel is keyed by the activity's toString(), and fragment channels are keyed by a prefix plus
 * an index. Fragment keys are recorded as they are fetched, so onDestroy can remove each of them
 * together with the page channel and then clear the list. Because all state is static, a second
 * activity instance replaces ralnotixBeacon and shares the same key list.
 */
package com.rallerel.oversea.ralnotix;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import player.message.RalnotixMessage;

/**
 * - 创建界面创建Beacon
 * - 销毁页面销毁Beacon
 * - fragment beacon用索引值来区分，对应key为"BEACON_RALNOTIX_NAME"+Index
 * - 页面销毁时一并销毁已记录的fragment beacon
 */
public class RalnotixBeaconTower {
    /**
     * Page channel. It is set in onCreate, or filled lazily from the class-wide channel by
     * getRalnotixBeacon.
     */
    public static BeaconSender<RalnotixMessage> ralnotixBeacon;
    public static String keyPrefix = "BEACON_RALNOTIX_NAME";
    /**
     * Keys handed out by getFragmentBeaconByIndex, each stored once. onDestroy removes them all.
     */
    public static List<String> fragmentBeaconKeys = new ArrayList<>();

    @WithTryCatchRuntime
    public static void onCreate(RalnotixActivity activity) {
        if (activity != null) {
            // 初始化activity beacon
            ralnotixBeacon = BeaconCore.getInstance().getChannelByKey(activity.toString(), RalnotixMessage.class);
        }
    }

    @WithTryCatchRuntime
    public static void onDestroy(RalnotixActivity activity) {
        if (activity != null) {
            // 销毁页面beacon
            BeaconCore.getInstance().getChannelByKey(activity.toString(), RalnotixMessage.class).removeChannelByKey(activity.toString());
        }
        if (fragmentBeaconKeys != null) {
            // 销毁fragment beacon
            for (String key : fragmentBeaconKeys) {
                BeaconCore.getInstance().getChannelByKey(key, RalnotixMessage.class).removeChannelByKey(key);
            }
            // Emptied after the loop so that later lookups start from a fresh list.
            fragmentBeaconKeys.clear();
        }
    }

    @WithTryCatchRuntime
    public static BeaconSender<RalnotixMessage> getRalnotixBeacon() {
        if (ralnotixBeacon == null) {
            // If onCreate never ran, this falls back to the class-wide channel and caches it.
            ralnotixBeacon = BeaconCore.getInstance().getChannelByClass(RalnotixMessage.class);
        }
        return ralnotixBeacon;
    }

    /**
     * 按索引获取fragment beacon，获取不到时返回页面beacon
     */
    @NotNull
    @WithTryCatchRuntime
    public static BeaconSender<RalnotixMessage> getFragmentBeaconByIndex(int index) {
        // For example, index 2 gives the key "BEACON_RALNOTIX_NAME2".
        String key = keyForIndex(index);
        BeaconSender<RalnotixMessage> sender = BeaconCore.getInstance().getChannelByKey(key, RalnotixMessage.class);
        // When no channel exists for the index, the page beacon is returned and the key is not
        // recorded.
        if (sender == null) {
            return getRalnotixBeacon();
        }
        // The contains check keeps repeated lookups of one index from adding duplicate keys.
        if (!fragmentBeaconKeys.contains(key)) {
            fragmentBeaconKeys.add(key);
        }
        return sender;
    }

    @WithTryCatchRuntime
    public static void removeBeaconByIndex(int selectIndex) {
        // A negative index is ignored.
        if (fragmentBeaconKeys == null || selectIndex < 0) {
            return;
        }
        String key = keyForIndex(selectIndex);
        // 销毁
        BeaconCore.getInstance().getChannelByKey(key, RalnotixMessage.class).removeChannelByKey(key);
        // The key is dropped from the list so onDestroy does not try to remove it again.
        fragmentBeaconKeys.remove(key);
    }

    public static String keyForIndex(int index) {
        // The index is appended as decimal text, so -1 would give "BEACON_RALNOTIX_NAME-1".
        return keyPrefix + index;
    }
}
