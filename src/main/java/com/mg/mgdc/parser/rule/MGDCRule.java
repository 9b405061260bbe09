/*
 * Serializable rule scene tied to a page name; checkValid needs a non-empty scene name and at
 * least one rule item.
 */
package com.mg.mgdc.parser.rule;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MGDCRule implements JsonInterface {
    public String scene_name;
    /**
     * 页面名，关联activity名的全量路径名
     */
    public String pageCname;
    public List<MGDCRuleItem> item;

    /**
     * pageCname is not checked, so a scene without a page still passes.
     */
    public boolean checkValid() {
        return (!TextUtils.isEmpty(scene_name) && null != item && !item.isEmpty());
    }
}
