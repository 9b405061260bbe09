/*
 * Holds the same constants and fields as ActionBase. Its private and public methods have empty
 * bodies, apart from runLoops and returnEarly.
 */
package com.rallerel.imgo.helpers;

public class ActionHelper {
    public static final String ACTION_MAIN = "android.intent.action.MAIN";

    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_DONE = 2;

    protected Object payload;

    private Object first;
    private Object second;
    private Object third;
    private Object fourth;

    private void runLoops() {
        int[] numbers = {1, 2, 3, 4, 5};

        for (int i : numbers) {
        }

        // The array length is read once, into length, before the loop starts.
        for (int i = 0, length = numbers.length; i < length; i++) {

        }

        while (true) {

        }
    }

    private void scaleValue(int scale, float value) {
    }

    private void reset() {
    }

    private void returnEarly() {
        int state = STATE_RUNNING;
        // state is always STATE_RUNNING here, so the method returns at this case.
        switch (state) { // just one case
            case STATE_RUNNING:
                return;
        }
    }

    private void release() {
    }

    /**
     * The method is marked deprecated and does nothing.
     */
    @Deprecated
    protected void legacyInit() {

    }

    /**
     * configure ignores all three arguments.
     */
    public void configure(final int roomMode,
                          final float accessFee,
                          final String videoProfile){

    }
}
