/*
 * Wraps one mutable reference, reachable through the public field or the getter and setter.
 */
package app.holder;

public class ValueHolder {
    public Object value;

    public ValueHolder() {
        this(null);
    }

    // 默认实现不提供按索引取值
    public Object get(int index) {
        // No index check is made, so every index yields null.
        return null;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
