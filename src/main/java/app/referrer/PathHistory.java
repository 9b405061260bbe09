/*
 * Holds static referrer paths and joins the previous and current ones as "previous,current",
 * shifting current into previous on each read.
 */
package app.referrer;

import android.text.TextUtils;

public class PathHistory {
    public static String previousRef;
    public static String currentRef;

    public static String pendingRef;

    /**
     * Example: previous "A" and current "B" give "A,B", then previous becomes "B" and current "".
     */
    public static String consumeRefs() {
        String refs = (TextUtils.isEmpty(previousRef) && TextUtils.isEmpty(currentRef)) ? "" 
            : (previousRef == null ? "" : previousRef) + "," + (currentRef == null ? "" : currentRef);
        // 1级变换，消费后自动更新 previousRef
        previousRef = currentRef;
        currentRef = "";
        return refs;
    }
}
