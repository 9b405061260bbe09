package com.cyvenor.live.tools.toolkit.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * The live module's handler base: handles its messages on the main thread.
 */
public class BaseHandler extends Handler {
    public BaseHandler() {
        super(Looper.getMainLooper());
    }
}
