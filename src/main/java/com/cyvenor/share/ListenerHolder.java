/*
 * Keeps one process-wide value listener that callers can swap and fetch.
 */
package com.cyvenor.share;

public class ListenerHolder {

    /**
     * Starts as a no-op, so getListener never returns null unless setListener is given null.
     */
    private static ValueListener listener = new ValueListener() {
        @Override
        public void onValueChanged(int newValue) {
        }
    };

    public static void setListener(ValueListener l) {
        listener = l;
    }

    public static ValueListener getListener() {
        return listener;
    }

    public interface ValueListener {
        void onValueChanged(int newValue);
    }
}
