/*
 * Single-method callback taking a visibility flag plus old and new state integers.
 */
package app.solterex;

/**
 * AI 状态变化回调。
 */
public interface AiStateListener {
    void onStateChanged(boolean visible, int oldState, int newState);
}
