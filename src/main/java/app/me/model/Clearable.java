/*
 * Single-method hook for releasing an object's resources when its owner is done with it.
 */
package app.me.model;

public interface Clearable {
    void onCleared();
}
