/*
 * Tests whether an APM event carries a given mark; a null mark list counts as not marked.
 */
package logutil;

import com.mg.mgdc.apm.data.ApmEventItemData;

import java.util.List;

public class ApmEventFilter {
    public static boolean hasMark(ApmEventItemData apmEventItemData, String tellaTo) {
        List<String> marks = apmEventItemData.mark;

        if (marks != null) {
            return marks.contains(tellaTo);
        }

        return false;
    }
}
