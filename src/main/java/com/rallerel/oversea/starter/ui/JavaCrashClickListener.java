/*
 * On click, posts a JavaCrashRunnable to the main looper with a 500 ms delay, so the exception is
 * thrown on the main thread after the click handler has returned.
 */
package com.rallerel.oversea.starter.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class JavaCrashClickListener implements View.OnClickListener
{
    public final BackDoorActivity activity;
    
    public JavaCrashClickListener(final BackDoorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        new Handler(Looper.getMainLooper()).postDelayed((Runnable)new JavaCrashRunnable(this), 500L);
    }
}
