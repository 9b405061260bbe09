/*
 * Builds analytics parameter maps from rules held by the data manager of a shared MGDCInternal.
 * enrichParams finds the event item for an event and page and matches its rule names to rule
 * items. It then runs each item's attributes through applyRuleItem, which picks a constant,
 * cached, reflection-based or expression handler by attribute type, all writing into one result
 * map. collectParams treats every matched attribute as an expression, then adds page and event
 * names. Biz rules can store values in the page manager that cache rules read back, so a biz rule
 * must run before a cache rule can see its value.
 */
package analytics;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.request2.RequestData;
import app.rule.RuleRunner;

import com.mg.mgdc.apm.data.ApmEventItemData;
import com.mg.mgdc.entrance.MGDCInternal;
import com.mg.mgdc.parser.event.MGDCEventItem;
import com.mg.mgdc.parser.rule.MGDCRuleAttribute;
import com.mg.mgdc.parser.rule.MGDCRuleItem;
import com.mg.mgdc.parser.rule.MGDCRuleSource;

import org.joor.Reflect;
import logutil.Logger2;

import albedor.PageParams;
import albedor.PageTrackerImpl;

import zs.EventContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认的事件参数消费的规则解析实现类
 *
 */
public class DefaultDataProducer implements ParamProducer, RuleProvider {

    public static final String TAG = "MGDCDataProducer";

    /**
     * Supplies the data manager for event and rule lookups, the event recorder for biz data
     * sources and the page manager for cached page values.
     */
    public final MGDCInternal internal;


    public DefaultDataProducer(MGDCInternal internal) {
        this.internal = internal;
    }

    /**
     * 根据事件数据匹配规则列表
     *
     * @param value      事件数据
     * @return 匹配到的规则列表，事件数据为空时返回空列表
     */
    @Override
    public List<MGDCRuleItem> matchRules(ApmEventItemData value) {
        // Keeps the order of value.rules. Names the data manager cannot resolve are dropped, and a
        // name listed twice yields the item twice. Null input or a null rules list gives an empty
        // list, never null.
        List<MGDCRuleItem> list = new ArrayList<>();
        if (value != null && value.rules != null) {
            for (String s : value.rules) {
                MGDCRuleItem c = internal.getDataManager().getRuleItemByName(s);
                if (c != null) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    @Override
    public Map<String, String> enrichParams(EventContext event, @Nullable Map<String, String> param) throws Exception {
        // Copies the caller's entries first, so rule outputs can overwrite any key they share.
        final Map<String, String> result = new HashMap<>();
        if (param != null) {
            result.putAll(param);
        }
        // Without page parameters no event item can be looked up, so only the copied input is
        // returned.
        if (event.pageParams == null) {
            return result;
        }
        // The lookup is keyed by event name, page name and subpage name. A missing event item
        // yields an empty rule list through matchEventRules.
        List<MGDCRuleItem> ruleItems = matchEventRules(
                internal.getDataManager().getMgdcEventItem(event.eventName, event.pageParams.getPageName(), event.pageParams.getSubPageName()));
        putBaseParams(param, event.pageParams, event.eventName);
        // Rules run in list order into the same map, so a later rule that writes an existing key
        // replaces the earlier value.
        for (MGDCRuleItem item : ruleItems) {
            applyRuleItem(item, result, event.pageParams, event.eventName, event.params);
        }

        return result;
    }

    @Override
    public List<MGDCRuleItem> matchEventRules(MGDCEventItem eventItem) {
        // Works like matchRules, but each name is resolved within the event item's scene_name, so
        // equal rule names in different scenes can map to different items.
        List<MGDCRuleItem> list = new ArrayList<>();
        if (eventItem != null && eventItem.rules != null) {
            for (String s : eventItem.rules) {
                MGDCRuleItem e = internal.getDataManager().getMgdcRuleItem(s, eventItem.scene_name);
                if (e != null) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    @Override
    public Map<String, String> collectParams(RequestData request) throws Exception {
        HashMap<String, String> resultParams = new HashMap<>();
        // request.source is the key for the event item here and is also passed as the event name
        // for expression evaluation.
        ApmEventItemData eventItem = internal.getDataManager().getEventItem(request.source);
        List<MGDCRuleItem> rules = matchRules(eventItem);
        // 遍历所有匹配到的规则，按表达式规则解析
        for (MGDCRuleItem rule : rules) {
            // Every attribute is evaluated as an expression whatever its type, with request.value
            // as the expression input. Const, cache and biz handling is reached only through
            // enrichParams.
            for (MGDCRuleAttribute ruleAttribute : rule.attr) {
                applyExpressionRules(ruleAttribute, request.value, resultParams, request.source, request.params);
            }
        }
        // Runs after the rules, so $page_name and $event_name written here replace any values the
        // rules stored under those keys.
        addPageAndEventNames(request, resultParams, eventItem != null ? eventItem.eventName : null);
        return resultParams;
    }

    /**
     * 添加页面名称和事件名称到结果参数中
     *
     * @param source       请求数据
     * @param resultParams 结果参数Map
     * @param eventName    事件名称
     */
    public final void addPageAndEventNames(RequestData source, Map<String, String> resultParams, String eventName) {
        String value = source.value;
        if (value != null && !TextUtils.isEmpty(value)) {
            resultParams.put("$page_name", value);
        }
        // The eventName argument only gates this step. The stored name comes from a fresh lookup
        // of source.source, and nothing is written if that item or its name is null.
        if (eventName != null && !TextUtils.isEmpty(eventName)) {
            ApmEventItemData eventItem = internal.getDataManager().getEventItem(source.source);
            if (eventItem != null && eventItem.eventName != null) {
                resultParams.put("$event_name", eventItem.eventName);
            }
        }

    }

    public final void putBaseParams(Map<String, String> input, PageParams page, String eventName) {
        // 缺省页面参数
        input.put("$page_name", page.getPageName());
        if (!page.isNoSubPage()) {
            input.put("$subpage_name", page.getSubPageName());
        }
        input.put("$event_name", eventName);
        // 缺省项目参数
        input.put("$lib_version", "oversea-10.3.3");
    }

    /**
     * 应用业务规则
     *
     * @param ruleAttribute 规则属性
     * @param result        结果参数Map
     * @param pageParams    页面参数
     */
    public final void applyBizRules(MGDCRuleAttribute ruleAttribute, Map<String, String> result, PageParams pageParams) {
        // One data source object serves every item of the attribute, looked up by page name and
        // the attribute's source. It is held weakly and may already be gone, in which case
        // reflection sources write nothing.
        WeakReference<Object> eventRelativeObject = internal.getEventRecorder().getDataSource(pageParams.getPageName(), ruleAttribute.source);

        for (MGDCRuleSource source : ruleAttribute.items) {

            // isStatic == 1 reads a static field named by a full class path. Any other value reads
            // a field chain from the data source object.
            if (source.isStatic == 1) {
                applyStaticSource(source, result);
            } else {
                applyReflectionSource(eventRelativeObject, source, result);
            }
            // Caches whatever result holds for the key at this point. That may be null when
            // resolution failed, or an earlier value set by a prior rule. applyCacheRules reads
            // these entries back.
            if (source.cache == 1) {
                PageTrackerImpl pageManager = internal.getPageManager();
                pageManager.putParam(pageParams, source.key, result.get(source.key));
            }
        }
    }

    /**
     * 应用缓存规则
     *
     * @param ruleAttribute 规则属性
     * @param result        结果参数Map，用于存放输出参数
     * @param param         页面参数，用于获取缓存值
     */
    public final void applyCacheRules(MGDCRuleAttribute ruleAttribute, Map<String, String> result, PageParams param) {
        for (MGDCRuleSource source : ruleAttribute.items) {
            // Cached values are looked up by source.value and written under source.key, so a rule
            // can rename a cached value. Null or empty values are skipped and leave any existing
            // entry untouched.
            String pageParam = internal.getPageManager().getParam(param, source.value);
            if (!TextUtils.isEmpty(pageParam)) {
                result.put(source.key, pageParam);
            }
        }
    }

    /**
     * 应用常量规则

     * @param ruleAttribute 规则属性
     * @param result        参数存储的Map对象
     *                      用于将规则处理后的参数进行存储和传递
     */
    public final void applyConstRules(MGDCRuleAttribute ruleAttribute, Map<String, String> result) {
        for (MGDCRuleSource source : ruleAttribute.items) {
            if (source != null && source.checkValid())
                result.put(source.key, source.value);
        }
    }

    public final void applyReflectionSource(WeakReference<Object> object, MGDCRuleSource source, Map<String, String> result) {
        if (object == null || object.get() == null) {
            return;
        }
        try {
            // Walks a dotted field path from the object. For value a.b.c it reads field a, then b
            // on that result, then c, and casts the last value to String. A missing field or a
            // non-String value throws, which the catch turns into a debug log and no entry.
            String[] split = source.value.split("\\.");
            Reflect helper = Reflect.on(object.get());
            for (String s : split) {
                helper = helper.field(s);
            }
            if (helper != null) {
                String res = (String) helper.get();
                result.put(source.key, res);
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Logger2.debug(TAG, "exception error = " + e.getMessage());
            }
        }
    }

    public final void applyStaticSource(MGDCRuleSource source, Map<String, String> result) {
        if (!source.checkValid()) {
            return;
        }
        try {
            String[] split = source.value.split("\\.");
            // Splits the value at its last dot. For pkg.Config.KEY the last segment has length 3,
            // so the class name is pkg.Config and the field name is KEY. A value with no dot makes
            // the substring end -1, which throws and is logged.
            int offset = split[split.length - 1].length();
            String value = source.value;
            Reflect helper = Reflect.onClass(value.substring(0, value.length() - offset - 1));
            String res = (String) helper.field(value.substring(value.length() - offset)).get();
            result.put(source.key, res);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Logger2.debug(TAG, "exception error = " + e.getMessage());
            }
        }
    }

    public final void applyExpressionRules(MGDCRuleAttribute attribute, String expression, Map<String, String> result, String eventName, Map<String, Object> rule) throws Exception {
        // Makes a new RuleRunner per call. Each source is evaluated against the event item looked
        // up by eventName. Non-null results are stored as strings, and null results leave the key
        // untouched.
        RuleRunner execute = new RuleRunner();
        for (MGDCRuleSource source : attribute.items) {
            Object value = execute.evaluateAll(internal.getDataManager().getEventItem(eventName), source, expression, rule);
            if (value != null) {
                result.put(source.key, value.toString());
            }
        }
    }

    public final void applyRuleItem(MGDCRuleItem ruleItem, Map<String, String> result, PageParams param, String eventName, @Nullable Map<String, Object> rule) throws Exception {
        for (MGDCRuleAttribute ruleAttribute : ruleItem.attr) {
            // The type string selects the handler. Unrecognised types are ignored, and a null type
            // makes the string switch throw NullPointerException.
            switch (ruleAttribute.type) {
                case "const":
                    applyConstRules(ruleAttribute, result);
                    break;
                case "cache":
                    applyCacheRules(ruleAttribute, result, param);
                    break;
                case "biz":
                    applyBizRules(ruleAttribute, result, param);
                    break;
                case "expression":
                    // On this path the expression input is the page's subpage name, whereas
                    // collectParams passes request.value.
                    applyExpressionRules(ruleAttribute, param.getSubPageName(), result, eventName, rule);
                    break;
            }
        }
    }
}
