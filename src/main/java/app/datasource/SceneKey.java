/*
 * Value key of a scene name and key path for the data source cache; equals and hashCode both use
 * the two fields, null-tolerantly, so two keys built from equal strings find the same entry.
 */
package app.datasource;

import java.util.Objects;

public class SceneKey {
    public String scene;
    public String keyPath;

    public SceneKey() {

    }

    public SceneKey(String scene, String keyPath) {
        this.scene = scene;
        this.keyPath = keyPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SceneKey key = (SceneKey) o;
        return Objects.equals(scene, key.scene) &&
                Objects.equals(keyPath, key.keyPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scene, keyPath);
    }
}
