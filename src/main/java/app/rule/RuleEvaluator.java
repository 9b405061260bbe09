/*
 * Picks the evaluator for a rule value by inspecting its text, and builds a new operand object on
 * every call. " AND " or " OR " selects LogicalOrExpression; otherwise any "+" or "-" selects
 * ArithmeticExpression. Anything else gets an anonymous operand that returns one value.
 */
package app.rule;

import androidx.annotation.Nullable;

import com.mg.mgdc.apm.InvalidTrackException;
import com.mg.mgdc.apm.data.ApmEventItemData;
import com.mg.mgdc.parser.rule.MGDCRuleSource;

import java.util.Map;

import app.datasource.DataSourceManager;
import app.datasource.ScopeKey;
import logutil.ApmEventFilter;

/**
 * title: 多规则
 */
public class RuleEvaluator {

    /**
     * 根据表达式类型创建对应的运算对象：
     * 1、算术表达式（+、-）
     * 2、AND / OR 表达式
     * 其余按单个值处理
     */
    public static RuleOperand createOperand(String operators) {
        // The logical check comes first, so "a-b OR c" is logical and "a-b" stays one name for
        // matchCondition rather than being subtracted.
        switch (operatorType(operators)) {
            case 1:
                return new ArithmeticExpression();
            case 2:
                return new LogicalOrExpression();
            default:
                return new RuleOperand() {
                    @Override
                    public Object evaluate(ApmEventItemData apmEventItem, MGDCRuleSource rule, String eventId, @Nullable Map<String, Object> extraData) throws Exception {
                        // A track rule returns the data-source value, or 0 when that value is
                        // null. A non-track rule returns the extraData entry, or 0 when the key is
                        // absent; a key mapped to null returns null.
                        if (rule == null) {
                            return null;
                        }
                        if (rule.isTrack()) {
                            if (ApmEventFilter.hasMark(apmEventItem, rule.value)) {
                                Object o = DataSourceManager.getInstance().getValue(new ScopeKey(apmEventItem.eventId, eventId), rule.value);
                                if (o != null) {
                                    return o;
                                }
                            } else {
                                // Throws, rather than returning 0, when the event carries no mark
                                // for a tracked value.
                                throw new InvalidTrackException("can not find track info in current event, track:" + rule.value + " eventId:" + apmEventItem.eventId);
                            }
                        } else {
                            if (extraData != null && extraData.containsKey(rule.value)) {
                                return extraData.get(rule.value);
                            }
                        }
                        return 0;
                    }
                };
        }
    }

    /**
     * 计算运算符号类型
     * 1:算术表达式
     * 2:AND /OR 表达式
     */
    public static int operatorType(String operatorStr) {
        // Operators must be upper case and surrounded by single spaces; "a and b" or "aANDb" falls
        // through to type 0 and is treated as one name.
        if (operatorStr.contains(" AND ") || operatorStr.contains(" OR ")) {
            return 2;
        }
        if (operatorStr.contains("+") || operatorStr.contains("-")) {
            return 1;
        }
        return 0;
    }

}
