/*
 * Evaluates a rule value as a sum of differences over tracked Long values. The text is split on
 * "+", and each term is split on "-". Each name is looked up in DataSourceManager under a ScopeKey
 * built from both event IDs. evaluate must run first because it sets the event, extra data and key
 * that the helpers read. RuleEvaluator builds a fresh instance per call, which matters because
 * exprTimes only grows.
 */
package app.rule;

import androidx.annotation.Nullable;

import com.mg.mgdc.apm.InvalidTrackException;
import com.mg.mgdc.apm.data.ApmEventItemData;
import com.mg.mgdc.parser.rule.MGDCRuleSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.datasource.DataSourceManager;
import app.datasource.ScopeKey;
import logutil.ApmEventFilter;

public class ArithmeticExpression implements RuleOperand {

    public ApmEventItemData apmEventItem;
    public Map<String, Object> extraData;
    public List<String> exprTimes = new ArrayList<>();
    public ScopeKey trackKey;

    /**
     * Throws InvalidTrackException when the event has no mark for key. Otherwise it prefers a Long
     * from the data source, then a Long from extraData, and finally returns 0L, so a value of any
     * other type reads as 0.
     */
    public final Long readValue(String key) throws Exception {
        if (!ApmEventFilter.hasMark(apmEventItem, key)) {
            throw new InvalidTrackException("can not find track info in current event, track:" + key + " eventId:" + apmEventItem.eventId);
        }
        Object o = DataSourceManager.getInstance().getValue(trackKey, key);
        if (o instanceof Long) {
            return (Long) o;
        }
        if (extraData != null && extraData.containsKey(key)) {
            Object extra = extraData.get(key);
            if (extra instanceof Long) {
                return (Long) extra;
            }
        }
        return 0L;
    }

    /**
     * 按 "-" 拆分，首项依次减去其余各项
     */
    public final Long evaluateDifference(String expr) throws Exception {
        // Example: "a-b-c" with a=10, b=3, c=2 gives 10-3-2=5; the first name sets the start value
        // and each later one is subtracted. Long arithmetic wraps silently on overflow.
        if (expr.contains("-")) {
            Long result = 0L;
            boolean first = true;
            String[] splits = expr.split("-");
            for (String split : splits) {
                Long value = readValue(split);
                if (first) {
                    result = value;
                    first = false;
                } else {
                    result -= value;
                }
            }
            return result;
        } else {
            // Without "-", the single name is read from the data source only; extraData is not
            // consulted here, unlike in readValue.
            Long key;
            if (ApmEventFilter.hasMark(apmEventItem, expr)) {
                Object o = DataSourceManager.getInstance().getValue(trackKey, expr);
                if (o instanceof Long) {
                    key = (Long) o;
                } else {
                    key = 0L;
                }
            } else {
                throw new InvalidTrackException("can not find track info in current event, track:" + expr + " eventId:" + apmEventItem.eventId);
            }
            return key;
        }
    }

    private void splitTerms(String expr) {
        if (expr.contains("+")) {
            // "+" is escaped because split takes a regex, while the "-" used in evaluateDifference
            // is literal outside a character class.
            String[] splits = expr.split("\\+");
            exprTimes.addAll(Arrays.asList(splits));
        } else {
            exprTimes.add(expr);
        }
    }

    /**
     * Example: "a-b+c" with a=100, b=40, c=5 splits into "a-b" and "c", giving (100-40)+5=65.
     */
    private Object evaluateSum(String expr) throws Exception {
        Long result = 0L;
        splitTerms(expr);
        for (String expr1 : exprTimes) {
            Long value = evaluateDifference(expr1);
            result += value;
        }
        return result;
    }

    @Override
    public Object evaluate(ApmEventItemData apmEventItem, MGDCRuleSource rule, String eventId, @Nullable Map<String, Object> extraData) throws Exception {
        this.extraData = extraData;
        this.apmEventItem = apmEventItem;
        trackKey = new ScopeKey(apmEventItem.eventId, eventId);
        return evaluateSum(rule.value);
    }

}
