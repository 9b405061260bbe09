/*
 * Holds one module from the live hall list response: its type string, identifiers and raw JSON
 * items in moduleData, plus a template list derived from those items. The items stay as JsonObject
 * so that TemplateFactory can read moduleType and decide which entity class each item becomes. The
 * templates are attached later through setTemplateList, not filled by JSON parsing. destroy()
 * nulls the type, name and title and empties and drops both lists, so getTemplateList and
 * moduleData read null afterwards; moduleId and combineId are left as they are.
 */
package com.cyvenor.ui.live.hall.entity;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.rallerel.imgo.common.Destroyable;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.live.hall.entity.template.LiveHallTemplate;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * 列表单模块实体类；仅供 Json 解析
 */

@SuppressFBWarnings(value = "UWF_NULL_FIELD", justification = "JsonInterface 公有字段 已赋值")
public final class LiveHallModuleEntity implements Destroyable, JsonInterface {
    private static final long serialVersionUID = 2973178840707983497L;

    public String moduleType;
    public String moduleName;
    public int moduleId;
    public String moduleTitle;
    public String combineId;
    /**
     * Kept as raw JSON until TemplateFactory picks a template type for this module.
     */
    public List<JsonObject> moduleData;
    @Nullable
    private List<LiveHallTemplate> mTemplateList;

    @Nullable
    public List<LiveHallTemplate> getTemplateList() {
        return mTemplateList;
    }

    public void setTemplateList(@Nullable List<LiveHallTemplate> templateList) {
        mTemplateList = templateList;
    }

    @Override
    public void destroy() {
        moduleType = null;
        moduleName = null;
        moduleTitle = null;
        if (moduleData != null) {
            // Cleared before being dropped, so any other holder of this same list instance also
            // sees it empty.
            moduleData.clear();
            moduleData = null;
        }
        if (mTemplateList != null) {
            mTemplateList.clear();
            mTemplateList = null;
        }
    }
}
