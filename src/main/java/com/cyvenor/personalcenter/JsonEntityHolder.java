/*
 * Narrows EntityHolder to JsonEntity subtypes. Each constructor forwards unchanged to the matching
 * superclass constructor, so the defaults stay code 0 and a null message.
 */
package com.cyvenor.personalcenter;

import com.rallerel.imgo.entity.JsonEntity;

public abstract class JsonEntityHolder<Entity extends JsonEntity> extends EntityHolder<Entity> {

    public JsonEntityHolder(Entity entity) {
        super(entity);
    }

    public JsonEntityHolder(Entity entity, int code) {
        super(entity, code);
    }

    public JsonEntityHolder(Entity entity, String message) {
        super(entity, message);
    }

    public JsonEntityHolder(Entity entity, int code, String message) {
        super(entity, code, message);
    }
}
