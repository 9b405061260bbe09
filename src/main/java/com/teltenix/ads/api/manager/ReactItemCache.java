/*
 * Keeps an in-memory map from a paired ad id to the ReactItems that link it to main ads. The map
 * is filled from boot data and pruned by main ad, type or finished flag. VAST and float ad react
 * items are forwarded to listeners through one ReactEventDispatcher. Map changes run under this
 * object's lock, but the stored lists are plain lists that getReactItems and getReactMap hand to
 * callers. Some lookups and removals go through getInstance() rather than this. Because the
 * dispatcher is created with the cache, the singleton's handler is bound to the Looper of the
 * thread that first touches InstanceHolder.
 */
package com.teltenix.ads.api.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util6.CollectionUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.PairInfo;
import com.teltenix.net.bean.PairInfoType;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
本地缓存
 */
public class ReactItemCache {

    public static final String FROM_BANNER = "from_banner";
    public static final String FROM_FLOAT = "from_float";
    public static final String FROM_ALL = "from_all";

    public ReactItemCache() {
    }

    /**
     * Holder idiom: INSTANCE is created on first access to this nested class, which the JVM does
     * once and thread-safely.
     */
    public static class InstanceHolder {
        public final static ReactItemCache INSTANCE = new ReactItemCache();
    }

    /**
     * The key is the paired ad id; ReactItem.equals compares only pairAid, so items stored under
     * one key all compare equal to each other.
     */
    public volatile ConcurrentHashMap<Integer, List<ReactItem>> reactMap = new ConcurrentHashMap<>();

    public ReactEventDispatcher dispatcher = new ReactEventDispatcher();

    public static ReactItemCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //插入带有联动信息的主aid，联动aid
    public final synchronized void addReactItems(List<Integer> reaectAids, PairInfo pairInfo, BootDataItem bootDataItem, PairInfoType pairInfoType) {
        // For each paired id, builds an item from pairInfo and the boot item's aid; since equality
        // is by pairAid and the list is keyed by that id, an existing entry is replaced in place
        // rather than duplicated. pairInfo and bootDataItem must not be null when the id list is
        // non-empty.
        if (!CollectionUtils.isCollectionEmpty(reaectAids)) {
            for (Integer reaectAid : reaectAids) {

                List<ReactItem> reactItems = ReactItemCache.getInstance().getReactItems(reaectAid);
                ReactItem reactItem = new ReactItem();
                reactItem.mid = pairInfo.mid;
                reactItem.relatedId = pairInfo.id;
                reactItem.pairAid = reaectAid;
                reactItem.expire = pairInfo.expire;
                reactItem.mainAid = bootDataItem.aid;
                // With a null pairInfoType, as for the untyped aid list in handleBootItem, type
                // stays null and getReactItemsByType and removeReactByFrom never match the item.
                if (pairInfoType != null) {
                    reactItem.type = pairInfoType.getType();
                }
                if (reactItems != null) {
                    if (reactItems.contains(reactItem)) {
                        int index = reactItems.indexOf(reactItem);
                        if (index >= 0) {
                            reactItems.set(index, reactItem);
                        }
                    } else {
                        reactItems.add(reactItem);
                    }
                }
                // putReactList stores the list only if it is non-empty and the id is above 0.
                putReactList(reactItems, reaectAid);
            }
        }
    }

    /**
     * Once per boot item, drops every cached item whose mainAid equals its aid, recording the aid
     * so a repeat call skips the removal, then re-adds from pair_info: first the untyped aid list,
     * then each typed entry. Example: aid 7 paired with id 3 first loses every item with mainAid
     * 7, then gets one untyped item under key 3.
     */
    public synchronized void handleBootItem(BootDataItem bootDataItem) {
        if (bootDataItem != null) {
            int aid = bootDataItem.aid;
            if (aid > 0 && !bootDataItem.getHasRemoveAid().contains(aid)) {
                bootDataItem.addRemovedMainAid(aid);
                ReactItemCache.getInstance().removeReactByAid(aid);
            }
        }

        if (bootDataItem != null && bootDataItem.pair_info != null) {
            PairInfo ppairInfo = bootDataItem.pair_info;
            addReactItems(ppairInfo.aid, ppairInfo, bootDataItem, null);
            List<PairInfoType> pairInfoTypeLists = ppairInfo.type;
            if (!CollectionUtils.isCollectionEmpty(pairInfoTypeLists)) {
                for (PairInfoType item : pairInfoTypeLists) {
                    addReactItems(item.getAid(), ppairInfo, bootDataItem, item);
                }
            }
        }
    }

    /**
     * Handles the top-level item, then only the ad_list entries whose ad_type is huge or imax,
     * ignoring case; null entries and other types are skipped.
     */
    public synchronized void handleCalleLia(CalleLiaBean calleLiaBean) {
        if (calleLiaBean != null) {
            BootDataItem data = calleLiaBean.data;
            if (data != null) {
                handleBootItem(data);
                List<BootDataItem> adList = data.ad_list;
                if (adList != null) {
                    int size = adList.size();
                    for (int i = 0; i < size; i++) {
                        BootDataItem item = adList.get(i);
                        if (item != null
                                && ("huge".equalsIgnoreCase(item.ad_type) || "imax".equalsIgnoreCase(item.ad_type))) {
                            handleBootItem(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gathers the react items of every main ad into one bean, adds the schedule's tracking URLs as
     * related ids, and posts it so listeners get onReactPause. With no main ads, reactItems stays
     * null but the bean is still posted.
     */
    public synchronized void handleVastAd(AdSchedule adSchedule) {
        if (adSchedule != null) {
            ReactEventDispatcher.ReactMessageBean bean = new ReactEventDispatcher.ReactMessageBean();
            List<VASTAd> mainAds = adSchedule.getMainAds();
            if (!CollectionUtils.isCollectionEmpty(mainAds)) {
                LinkedList<ReactItem> reactItems = new LinkedList<>();
                for (VASTAd bean1 : mainAds) {
                    LinkedList<ReactItem> reactItems1 = bean1.getReactItems();
                    if (!CollectionUtils.isCollectionEmpty(reactItems1)) {
                        reactItems.addAll(reactItems1);
                    }
                }
                bean.setReactItems(reactItems);
            }
            bean.addRelatedIds(adSchedule.getTrackingUrls());
            postVastReact(bean);
        }
    }

    /**
     * Unlike handleVastAd, nothing is posted when the float ad has no react items; otherwise
     * listeners get onReactRemove.
     */
    public synchronized void handleFloatAd(VASTFloatAd vastFloatAd) {
        if (vastFloatAd != null) {
            ReactEventDispatcher.ReactMessageBean bean = new ReactEventDispatcher.ReactMessageBean();
            LinkedList<ReactItem> results = new LinkedList<>();
            LinkedList<ReactItem> reactItems = vastFloatAd.getReactItems();
            if (!CollectionUtils.isCollectionEmpty(reactItems)) {
                results.addAll(reactItems);
            }
            if (CollectionUtils.isCollectionEmpty(results)) {
                return;
            }
            bean.setReactItems(results);
            postFloatReact(bean);
        }
    }

    /**
     * Each of these posts maps onto one dispatcher post, e.g. postReactChanged uses postChange,
     * which listeners receive as onReactUpdate.
     */
    public void postReactChanged(ReactEventDispatcher.ReactMessageBean bean) {
        dispatcher.postChange(bean);
    }

    public void postUpdateReact(ReactEventDispatcher.ReactMessageBean bean) {
        dispatcher.postUpdate(bean);
    }

    public void postStartReact(ReactEventDispatcher.ReactMessageBean bean) {
        dispatcher.postStart(bean);
    }

    public void postReactDone(ReactEventDispatcher.ReactMessageBean bean) {
        dispatcher.postDone(bean);
    }

    public void postClearReact(ReactEventDispatcher.ReactMessageBean bean) {
        dispatcher.postClear(bean);
    }

    public void postFloatReact(ReactEventDispatcher.ReactMessageBean bean) {
        dispatcher.postDelete(bean);
    }

    public void postVastReact(ReactEventDispatcher.ReactMessageBean bean) {
        dispatcher.postRemove(bean);
    }

    public void addReactListener(ReactEventDispatcher.ReactListener listener) {
        dispatcher.addListener(listener);
    }

    public void removeListener(ReactEventDispatcher.ReactListener listener) {
        dispatcher.removeListener(listener);
    }

    public void clearListeners() {
        dispatcher.clearListeners();
    }


    public void addStateListener(ReactEventDispatcher.ReactStateListener listener) {
        dispatcher.addStateListener(listener);
    }

    public synchronized void removeStateListener(ReactEventDispatcher.ReactStateListener listener) {
        dispatcher.removeStateListener(listener);
    }

    /**
     * Returns the live map, not a copy; the lock covers only this call, not the caller's later
     * use.
     */
    public synchronized Map<Integer, List<ReactItem>> getReactMap() {
        return reactMap;
    }

    /**
     * Empty lists are never stored here, but the remove methods can empty a stored list and leave
     * its key in place.
     */
    public synchronized void putReactList(List<ReactItem> reactLists, int pairAid) {
        if (reactMap != null) {
            if (!CollectionUtils.isCollectionEmpty(reactLists) && pairAid > 0) {
                reactMap.put(pairAid, reactLists);
            }
        }
        logReactState(6);
    }

    /**
     * Returns the stored list itself, so adding to it changes the cache; a missing id yields a new
     * empty list that is not put into the map.
     */
    public synchronized List<ReactItem> getReactItems(int pairAid) {
        if (reactMap != null) {
            List<ReactItem> reactItems = reactMap.get(pairAid);
            if (reactItems == null) {
                return new ArrayList<>();
            } else {
                return reactItems;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on type across all lists; returns a new list, which is empty for
     * a null or empty type.
     */
    public synchronized List<ReactItem> getReactItemsByType(String type) {
        List<ReactItem> results = new ArrayList<>();
        if (!CollectionUtils.isMapEmpty(reactMap) && !TextUtils.isEmpty(type)) {
            for (Map.Entry<Integer, List<ReactItem>> entrySet : reactMap.entrySet()) {
                List<ReactItem> reactItems = entrySet.getValue();
                if (!CollectionUtils.isCollectionEmpty(reactItems)) {
                    for (ReactItem item : reactItems) {
                        if (type.equals(item.type)) {
                            results.add(item);
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Drops the whole list for one paired id; ids of 0 or below are ignored.
     */
    public synchronized void removeReactList(int pair_aid) {
        if (pair_aid > 0 && reactMap != null) {
            reactMap.remove(pair_aid);
        }
        logReactState(4);
    }

    public synchronized void removeReactByAid(int aid) {
        if (aid > 0 && !CollectionUtils.isMapEmpty(reactMap)) {
            Set<Map.Entry<Integer, List<ReactItem>>> set = reactMap.entrySet();
            for (Map.Entry<Integer, List<ReactItem>> entrySet : set) {
                List<ReactItem> reactItems = entrySet.getValue();
                if (!CollectionUtils.isCollectionEmpty(reactItems)) {
                    Iterator<ReactItem> itemIterator = reactItems.iterator();
                    while (itemIterator.hasNext()) {
                        ReactItem next = itemIterator.next();
                        // Removal goes through each list's own iterator, so items under other main
                        // ads stay and the key remains even when its list empties.
                        if (aid == next.mainAid) {
                            itemIterator.remove();
                        }
                    }
                }
            }
        }
        logReactState(5);
    }

    public synchronized void removeReactByFrom(String type) {
        if (!CollectionUtils.isMapEmpty(reactMap) && !TextUtils.isEmpty(type)) {
            Set<Map.Entry<Integer, List<ReactItem>>> entrySet = reactMap.entrySet();
            for (Map.Entry<Integer, List<ReactItem>> entrySet1 : entrySet) {
                List<ReactItem> reactItems = entrySet1.getValue();
                if (!CollectionUtils.isCollectionEmpty(reactItems)) {
                    Iterator<ReactItem> iterator = reactItems.iterator();
                    while (iterator.hasNext()) {
                        ReactItem next = iterator.next();
                        if (!TextUtils.isEmpty(next.type) && next.type.equals(type)) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        logReactState(7);
    }

    //移除完成的本地关联广告
    public synchronized void removeFinishedReacts() {
        if (!CollectionUtils.isMapEmpty(reactMap)) {
            Set<Map.Entry<Integer, List<ReactItem>>> set = reactMap.entrySet();
            for (Map.Entry<Integer, List<ReactItem>> entrySet : set) {
                List<ReactItem> preReactItems = entrySet.getValue();
                if (!CollectionUtils.isCollectionEmpty(preReactItems)) {
                    Iterator<ReactItem> iterator = preReactItems.iterator();
                    while (iterator.hasNext()) {
                        ReactItem next = iterator.next();
                        // An item counts as finished when vicFlag is 1; all other values keep it.
                        if (next.vicFlag == 1) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        logReactState(3);
    }

    /**
     * Logs the whole map only when it is non-empty; the number only tags which operation wrote the
     * entry.
     */
    public synchronized void logReactState(int what) {
        if (!CollectionUtils.isMapEmpty(reactMap)) {
            SourceKitLogger.d("联动广告zzzz", "reactListMap:type" + what + "----------------" + reactMap.toString());
        }
    }

    public static class ReactItem {
        public int mid;
        public int mainAid;
        public int relatedId;
        public int pairAid;
        public String type;
        public long expire;
        public int vicFlag;

        /**
         * Equality uses pairAid alone, so contains, indexOf and remove treat two items with the
         * same paired id as one item, whatever their main ad or type.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReactItem)) {
                return false;
            }
            ReactItem reactItem = (ReactItem) obj;
            if (this.pairAid != reactItem.pairAid) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "ReactItem{" +
                    "mid=" + mid +
                    ", mainAid=" + mainAid +
                    ", relatedId=" + relatedId +
                    ", pair_aid=" + pairAid +
                    ", type='" + type + '\'' +
                    ", expire=" + expire +
                    ", vicFlag=" + vicFlag +
                    '}';
        }
    }
}
