/*
 * Base for result holders that pair an entity with an int code and a message. The shorter
 * constructors default the code to 0 and the message to null. The loaded flag stays false until
 * setLoaded is called, and clear() drops the entity and the message but keeps the code and loaded.
 */
package com.cyvenor.personalcenter;

abstract class EntityHolder<Entity> {

    private Entity entity;
    private int code;
    private String message;
    private boolean loaded;

    public EntityHolder(Entity entity) {
        this(entity, 0, null);
    }

    public EntityHolder(Entity entity, int code) {
        this(entity, code, null);
    }

    public EntityHolder(Entity entity, String message) {
        this(entity, 0, message);
    }

    public EntityHolder(Entity entity, int code, String message) {
        this.entity = entity;
        this.code = code;
        this.message = message;
    }

    public Entity getEntity() {
        return entity;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean getLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void clear() {
        entity = null;
        message = null;
    }
}
