/*
 * Declares three state constants, a payload field and four object slots. Its methods have empty
 * bodies, and describe returns null.
 */
package com.rallerel.imgo.helpers;

public class ActionBase {
    /**
     * This is the platform's intent action string for a main entry point.
     */
    public static final String ACTION_MAIN = "android.intent.action.MAIN";

    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_DONE = 2;

    protected Object payload;

    private Object first;
    private Object second;
    private Object third;
    private Object fourth;

    private void adjustValue(int value, float scale) {

    }

    /**
     * Returns null whatever the arguments.
     */
    public String describe(final int amount, float level, final String area) {
        return null;
    }

    protected void prepare() {
    }

    public void update(int count, float level, final String value) {
    }
}
