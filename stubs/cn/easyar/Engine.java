/*
 * Stand-in for cn.easyar.Engine (the EasyAR augmented-reality SDK, a vendor SDK that no
 * registry serves).
 */
package cn.easyar;

import android.app.Activity;

/** The AR engine. Its native library is not here, so it can't be started. */
public class Engine {

    private Engine() {
    }

    /** Starts the engine with a licence key; returns whether it started, which it can't. */
    public static boolean initialize(Activity activity, String licenseKey) {
        return false;
    }
}
