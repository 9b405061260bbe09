/*
 * Holds two pairs of configuration lookups in memory. The first pair maps APM event details by
 * eventId and rule items by rule name, and is guarded by `lock`. The second pair maps report event
 * items by scene, subpage and event, and rule items by scene and rule name, and is guarded by this
 * instance through its synchronized methods. The update methods replace a map's contents
 * wholesale, and the getters read from the same maps. Rule lookups by scene fall back to the
 * "global" scene.
 */
package app.apm;

import android.text.TextUtils;

import com.mg.mgdc.apm.data.ApmEventData;
import com.mg.mgdc.apm.data.ApmEventItemData;
import com.mg.mgdc.parser.event.MGDCEvent;
import com.mg.mgdc.parser.event.MGDCEventItem;
import com.mg.mgdc.parser.rule.MGDCRule;
import com.mg.mgdc.parser.rule.MGDCRuleItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventRuleCache {

    //自埋点事件的详细信息，通过eventId唯一索引
    public Map<String, ApmEventItemData> eventItems = new HashMap<>();
    /**
     * Monitor for eventItems and ruleNameMap only; the synchronized methods lock this instance
     * instead, so eventMap and ruleMap are not guarded by this object.
     */
    public final Object lock = new Object();


    //上报事件、规则缓存map
    public Map<EventKey, MGDCEventItem> eventMap = new HashMap<>();
    public Map<RuleKey, MGDCRuleItem> ruleMap = new HashMap<>();
    public Map<String, MGDCRuleItem> ruleNameMap = new HashMap<>();

    public MGDCRuleItem getRuleItemByName(String ruleName) {
        synchronized (lock) {
            return ruleNameMap.get(ruleName);
        }
    }

    public ApmEventItemData getEventItem(String eventId) {
        synchronized (lock) {
            return eventItems.get(eventId);
        }

    }

    /**
     * Gives the same result as getEventItem, because an empty map also yields null; the emptiness
     * check only skips the lookup.
     */
    public final ApmEventItemData getEventItemIfEmpty(String eventId) {
        synchronized (lock) {
            if (!eventItems.isEmpty()) {
                return eventItems.get(eventId);
            }
        }
        return null;
    }

    /**
     * Map结构的, 根据事件名，找到上报点
     *
     * @param eventName    事件名
     * @param sceneName    当前页面
     * @param subpageName  当前的子页面
     * @return MGDCEventItem 返回事件具体对象
     */
    public synchronized MGDCEventItem getMgdcEventItem(String eventName, String sceneName, String subpageName){
        // A fresh key is built for each call, and a match needs all three names to be equal, with
        // null matching only null.
        EventKey key = new EventKey();
        key.eventName = eventName;
        key.sceneName = sceneName;
        key.subpageName = subpageName;
        return eventMap.get(key);
    }

    /**
     * 根据规则名、页面获取具体的规则项
     *
     * @param ruleName  规则名
     * @param pageName  对应页面
     * @return MGDCRuleItem 返回规则具体对象
     *
     * 如果多个页面，使用相同的规则，那么按照如下优先级返回：
     * 1、pageName + ruleName 匹配
     * 2、global+ ruleName 匹配
     */
    public synchronized MGDCRuleItem getMgdcRuleItem(String ruleName, String pageName){
        RuleKey key = new RuleKey();
        key.ruleName = ruleName;
        key.sceneName = pageName;
        MGDCRuleItem item = ruleMap.get(key);
        // Example: for pageName "home" with no home entry, the method retries once with "global".
        // The nested call stops there because its pageName is "global". A null pageName also falls
        // back.
        if(item == null && !TextUtils.equals(pageName, "global")){
           item = getMgdcRuleItem(ruleName, "global");
        }
        return item;
    }

    public void updateEventData(List<ApmEventData> data) {

        // Null or empty input leaves the previous items in place rather than clearing them.
        if (data == null || data.isEmpty()) {
            return;
        }

        synchronized (lock) {
            if (!eventItems.isEmpty()) {
                eventItems.clear();
            }
            for (ApmEventData event : data) {
                for (ApmEventItemData item : event.item) {
                    // When two items share an eventId, the later one overwrites the earlier.
                    eventItems.put(item.eventId, item);
                }
            }
        }
    }

    public void updateRuleData(List<MGDCRule> data) {

        if (data == null || data.isEmpty()) {
            return;
        }

        synchronized (lock) {
            if (!ruleNameMap.isEmpty()) {
                ruleNameMap.clear();
            }
            for (MGDCRule rule : data) {
                for (MGDCRuleItem item : rule.item) {
                    // Keyed by ruleName alone, so same-named items from different rules overwrite
                    // each other and the last one wins.
                    ruleNameMap.put(item.ruleName, item);
                }
            }
        }
    }

    public synchronized void updateMgdcEvents(List<MGDCEvent> events) {
        // The map is cleared before the null check, so null or empty input leaves no events at
        // all, unlike updateEventData.
        if (!eventMap.isEmpty()) {
            eventMap.clear();
        }
        if(events == null || events.isEmpty()){
            return;
        }
        for(MGDCEvent event : events){
            if(event == null || !event.checkValid()){
                continue;
            }
            for(MGDCEventItem item: event.item){
                if(item == null || !item.checkValid()){
                    continue;
                }
                // A blank scene or subpage on an item is filled from the event's scene_name.
                // Example: an item with neither set, under scene "home", is keyed as ("home",
                // "home", eventName).
                if(TextUtils.isEmpty(item.scene_name)){
                    item.scene_name = event.scene_name;
                }
                if(TextUtils.isEmpty(item.subpage_name)){
                    item.subpage_name = event.scene_name;
                }
                EventKey key = new EventKey();
                key.sceneName = item.scene_name;
                key.subpageName = item.subpage_name;
                key.eventName = item.eventName;
                eventMap.put(key, item);
            }
        }
    }

    public synchronized void updateMgdcRules(List<MGDCRule> rules) {
        if (!ruleMap.isEmpty()) {
            ruleMap.clear();
        }
        if(rules == null || rules.isEmpty()){
            return;
        }
        for(MGDCRule rule : rules){
            if(rule == null || !rule.checkValid()){
                continue;
            }
            for(MGDCRuleItem item : rule.item){
                if(item == null || !item.checkValid()){
                    continue;
                }
                // The item's scene is filled in, but the key below always uses rule.scene_name, so
                // the item's own scene value never affects the lookup.
                if(TextUtils.isEmpty(item.scene_name)){
                    item.scene_name = rule.scene_name;
                }
                RuleKey key = new RuleKey();
                key.sceneName = rule.scene_name;
                key.ruleName = item.ruleName;
                ruleMap.put(key, item);
            }
        }
    }
}
