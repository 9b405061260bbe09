/*
 * Evaluates "A AND B OR C" style rule values as a presence test and returns Integer 1 or 0. The
 * text is split on " OR " into groups and each group on " AND " into names. A name is present when
 * the data source holds a non-null value for it under the event's ScopeKey, or extraData holds a
 * non-null entry. AND binds tighter than OR, and parentheses are not supported.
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

public class LogicalOrExpression implements RuleOperand {

    public ApmEventItemData apmEventItem;
    public ScopeKey trackKey;
    public Map<String, Object> extraData;

    public List<String> orGroup = new ArrayList<>();

    @Override
    public Object evaluate(ApmEventItemData apmEventItem, MGDCRuleSource rule, String eventId, @Nullable Map<String, Object> extraData) throws Exception {
        // These fields are shared with matchCondition, so they must be set before evaluateOr runs.
        this.extraData = extraData;
        this.apmEventItem = apmEventItem;
        trackKey = new ScopeKey(apmEventItem.eventId, eventId);
        return evaluateOr(rule.value);
    }

    public final boolean matchCondition(String condition) throws Exception {
        // A name the event has no mark for throws instead of counting as absent. That aborts the
        // whole evaluation unless an earlier group already matched or an earlier name in its group
        // was absent.
        if (!ApmEventFilter.hasMark(apmEventItem, condition)) {
            throw new InvalidTrackException("can not find track info in current event, track:" + condition + " eventId:" + apmEventItem.eventId);
        }
        if (DataSourceManager.getInstance().getValue(trackKey, condition) != null) {
            return true;
        }
        return extraData != null && extraData.containsKey(condition) && extraData.get(condition) != null;
    }

    public final boolean matchAndClause(String andClause) throws Exception {
        String[] andTimes = andClause.split(" AND ");
        boolean allExist = true;
        // Stops at the first absent name, so later names in the group are never checked for marks.
        for (String andT : andTimes) {
            if (!matchCondition(andT)) {
                allExist = false;
                break;
            }
        }
        return allExist;
    }

    public final Object evaluateOr(String orExpr) throws Exception {
        int result = 0;
        splitOrClauses(orExpr);
        // Example: "a AND b OR c" with a and c present and b absent: the first group fails at b,
        // the second matches, and the result is 1.
        for (String orGroup : orGroup) {
            if (matchAndClause(orGroup)) {
                result = 1;
                break;
            }
        }
        return result;
    }

    /**
     * Appends to orGroup rather than replacing it, which relies on each instance evaluating only
     * once.
     */
    public final void splitOrClauses(String expr) {
        String[] splits = expr.split(" OR ");
        orGroup.addAll(Arrays.asList(splits));
    }

}
