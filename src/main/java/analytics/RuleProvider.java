package analytics;

import com.mg.mgdc.apm.data.ApmEventItemData;
import com.mg.mgdc.parser.event.MGDCEventItem;
import com.mg.mgdc.parser.rule.MGDCRuleItem;

import java.util.List;

/**
 * 规则提供者接口
 * 提供事件数据规则和事件规则的查询能力
 */
public interface RuleProvider {

    /**
     * 根据事件数据获取匹配的规则列表
     * @param eventName 事件数据
     * @return 规则列表
     */
    List<MGDCRuleItem> matchRules(ApmEventItemData eventName);

    /**
     * 根据事件信息获取匹配的规则列表
     * @param eventName 事件信息
     * @return 规则列表
     */
    List<MGDCRuleItem> matchEventRules(MGDCEventItem eventName);

}
