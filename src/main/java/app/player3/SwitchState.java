/*
 * Holds one process-wide on/off flag in a static field, read and written statically.
 */
package app.player3;

/**
 * 全局管理状态
 */

public class SwitchState {


    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }


}
