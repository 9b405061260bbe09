/*
 * Serializable named rule with its attributes and scene. checkValid needs a non-empty ruleName and
 * at least one attribute.
 */
package com.mg.mgdc.parser.rule;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MGDCRuleItem implements JsonInterface {
    public List<MGDCRuleAttribute> attr;
    /**
     * 本规则名
     */
    public String ruleName;

    public String scene_name;

    /**
     * 字段是否有效
     */
    public boolean checkValid() {
        return (!TextUtils.isEmpty(ruleName) && null != attr && !attr.isEmpty());
    }

    /**
     * Copies the fields of item. The attr list is shared, not copied, so both items change
     * together, and a null item throws.
     */
    public void clone(MGDCRuleItem item) {
        this.attr = item.attr;
        this.ruleName = item.ruleName;
        this.scene_name = item.scene_name;
    }
}
