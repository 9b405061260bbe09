/*
 * Common contract for rule evaluators: from an event, a rule, an event ID and optional extra
 * values, produce a result or throw.
 */
package app.rule;

import androidx.annotation.Nullable;

import com.mg.mgdc.apm.data.ApmEventItemData;
import com.mg.mgdc.parser.rule.MGDCRuleSource;

import java.util.Map;

/**
 * title: Rule运算符号，处理单个规则
 */
public interface RuleOperand {

    Object evaluate(ApmEventItemData apmEventItemData, MGDCRuleSource rule, String eventId, @Nullable Map<String, Object> extraData) throws Exception;

}
