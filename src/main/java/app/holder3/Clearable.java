/*
 * Declares a single clear operation for types whose contents can be emptied.
 */
package app.holder3;

/**
 * 可清空接口
 */
public interface Clearable {

    void clear();
}
