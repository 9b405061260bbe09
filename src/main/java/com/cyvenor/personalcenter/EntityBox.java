/*
 * A mutable holder for a single value, which clear() sets to null.
 */
package com.cyvenor.personalcenter;

public class EntityBox<Entity> {

    private Entity value;

    public EntityBox(Entity value) {
        this.value = value;
    }

    public Entity getValue() {
        return value;
    }

    public void clear() {
        value = null;
    }
}
