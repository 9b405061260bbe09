/*
 * Single-method callback, onDestroyView, with no arguments or return value.
 */
package app.solterex;

/**
 * 视图销毁回调接口。
 */
public interface ViewDestroyListener {
    void onDestroyView();
}
