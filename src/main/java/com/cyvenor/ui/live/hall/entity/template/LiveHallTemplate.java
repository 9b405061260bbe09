/*
 * Base for live hall templates: each one pairs a fixed type constant with one entity parsed from a
 * module item's JSON. The constructor stores the type and parses immediately, asking the subclass
 * for the target class through getEntityClass and mapping the JSON with JsonUtils.fromJsonElement.
 * Null JSON or a null class leaves the entity null, so callers must null-check getEntity. reset()
 * only drops the entity; the type stays readable.
 */
package com.cyvenor.ui.live.hall.entity.template;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mg.mgdc.interfaces.JsonInterface;
import json.JsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class LiveHallTemplate<Entity extends JsonInterface> {
    /**
     * 模板类型 TemplateType
     */
    @TemplateType.TemplateTypeDef
    private final int type;
    @Nullable
    private Entity entity;

    /**
     * 构造器
     *
     * @param type       类型 TemplateType
     * @param jsonObject Json 对象，由调用者保证，不能为 null！
     */
    public LiveHallTemplate(@TemplateType.TemplateTypeDef int type, @Nullable JsonObject jsonObject) {
        this.type = type;
        parseEntity(jsonObject);
    }

    /**
     * 获取模板类型 TemplateType
     *
     * @return 模板类型
     */
    @TemplateType.TemplateTypeDef
    public final int getType() {
        return type;
    }

    /**
     * 获取实体类对象
     *
     * @return 实体类对象
     */
    @Nullable
    public final Entity getEntity() {
        return entity;
    }

    /**
     * 重置数据，减少内存占用
     */
    public void reset() {
        entity = null;
    }

    /**
     * 解析实体
     *
     * @param jsonObject Json 对象，为 null 时不解析
     */
    private void parseEntity(@Nullable JsonElement jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Called during construction, so implementations must not depend on their own instance
        // fields, which are not yet set.
        final Class<Entity> entityType = getEntityClass();
        if (entityType == null) {
            return;
        }
        entity = JsonUtils.fromJsonElement(jsonObject, entityType);
    }

    /**
     * 获取对应的数据实体类型；子类必须复写本方法，在此方法中指定真实的 Entity 类型
     *
     * @return 实体类型；为 null 时不解析
     */
    @Nullable
    protected abstract Class<Entity> getEntityClass();

    /**
     * 模板类型
     */
    public static final class TemplateType {

        /**
         * 未定义类型
         */
        public static final int TYPE_UNKNOWN = 0;

        /**
         * 通用类型
         */
        public static final int TYPE_COMMON = 1;

        /**
         * Banner 类型
         */
        public static final int TYPE_BANNER = 2;

        /**
         * Source-only IntDef: lint checks that values marked TemplateTypeDef are one of these
         * three constants; nothing enforces this at runtime.
         */
        @IntDef({
                TYPE_UNKNOWN,
                TYPE_COMMON,
                TYPE_BANNER
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface TemplateTypeDef {
        }
    }
}
