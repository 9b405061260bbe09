/*
 * Keeps two process-wide lists of distinct, non-empty strings, picked by a flag and created lazily
 * on the first add. addUnique reports whether the value was new, so callers can act only the first
 * time they see it.
 */
package app.xweb;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** 去重的字符串列表 **/
public class UniqueStringLists {

    /**
     * Each list stays null until its first accepted value, so readers must check for null.
     */
    public static List<String> primaryList;
    public static List<String> secondaryList;

    /** 添加唯一一个值到列表中 **/
    public static boolean addUnique(String value, boolean isPrimary) {
        if (!TextUtils.isEmpty(value)) {
            if (isPrimary) {
                if (primaryList == null) {
                    primaryList = new ArrayList<>();
                }
                // contains scans the whole list, so each add costs time linear in its size. A
                // duplicate returns false and leaves the list unchanged.
                if (!primaryList.contains(value)) {
                    primaryList.add(value);
                    return true;
                }
            } else {
                if (secondaryList == null) {
                    secondaryList = new ArrayList<>();
                }
                if (!secondaryList.contains(value)) {
                    secondaryList.add(value);
                    return true;
                }
            }
        }
        return false;
    }

}
