/*
 * Supplies an empty string to callers through one static getter.
 */
package ad.bidding;

import android.text.TextUtils;

/**
 * 空文本
 */
public class EmptyText {

    public static String getEmpty() {
        TextUtils.isEmpty("");
        return "";
    }
}
