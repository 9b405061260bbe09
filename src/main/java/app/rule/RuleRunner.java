/*
 * Entry point for rule evaluation: picks an operand from the rule's value text via RuleEvaluator
 * and evaluates it at once.
 */
package app.rule;

import androidx.annotation.Nullable;

import com.mg.mgdc.apm.data.ApmEventItemData;
import com.mg.mgdc.parser.rule.MGDCRuleSource;

import java.util.Map;

public class RuleRunner {

    /**
     * 按规则值创建运算对象并求值
     */
    public final Object evaluate(ApmEventItemData apmEventItem, MGDCRuleSource rule, String eventId, @Nullable Map<String, Object> extraData) throws Exception {
        // rule must be non-null here, because rule.value is read before any operand sees the rule.
        return RuleEvaluator.createOperand(rule.value).evaluate(apmEventItem, rule, eventId, extraData);
    }

    /**
     * Performs the same single evaluation as evaluate.
     */
    public Object evaluateAll(ApmEventItemData apmEventItem, MGDCRuleSource rule, String eventId, @Nullable Map<String, Object> extraData) throws Exception {
        return evaluate(apmEventItem, rule, eventId, extraData);
    }

}
