/*
 * Holds one ChildMqttEntity in a static field so later entities can be compared against it;
 * setCurrent replaces it and clear empties it.
 */
package app.scene.aspect;

import android.text.TextUtils;

import com.rallerel.oversea.live.scene.bean.ChildMqttEntity;

public class ChildMqttCache {
    public static ChildMqttEntity current;

    public static void setCurrent(ChildMqttEntity childMqttEntity) {
        current = childMqttEntity;
    }

    public static void clear() {
        current = null;
    }

    public static boolean isSameAsCurrent(ChildMqttEntity childMqttEntity) {
        ChildMqttEntity cached;
        // True only when both entities exist and show_ver, id, h5 and auto_jump all match;
        // TextUtils.equals counts two nulls as equal.
        return (childMqttEntity == null || (cached = current) == null || childMqttEntity.show_ver != cached.show_ver || !TextUtils.equals(childMqttEntity.id, cached.id) || !TextUtils.equals(childMqttEntity.h5, current.h5) || !TextUtils.equals(childMqttEntity.auto_jump, current.auto_jump)) ? false : true;
    }
}
