/*
 * Serializable key/value source whose behaviour flags are stored as ints rather than booleans.
 */
package com.mg.mgdc.parser.rule;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

public class MGDCRuleSource implements JsonInterface {
    public String key;
    public String value;
    /**
     * 0:不能为空，1:可以为空
     */
    public int allowEmpty;
    /**
     * 0:不是静态字段，1:是静态字段
     */
    public int isStatic;
    /**
     * 0 : 不统计，1：统计
     */
    public int is_mark;
    /**
     * 0:不需要缓存，1:需要缓存
     */
    public int cache;

    /**
     * 字段是否有效
     */
    public boolean checkValid() {
        // Both key and value must be non-null and non-empty; the int flags are not checked.
        return !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value);
    }

    /**
     * 是否上传
     */
    public boolean isTrack() {
        // Only exactly 1 counts as tracked; 0, 2 or any other value gives false.
        return is_mark == 1;
    }
}
