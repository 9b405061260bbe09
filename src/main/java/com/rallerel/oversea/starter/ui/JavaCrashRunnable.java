/*
 * When run, evaluating 1 / 0 throws ArithmeticException; JavaCrashClickListener posts it to the
 * main thread, and run carries the WithTryCatchRuntime annotation.
 */
package com.rallerel.oversea.starter.ui;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class JavaCrashRunnable implements Runnable
{
    public final JavaCrashClickListener clickListener;
    
    public JavaCrashRunnable(final JavaCrashClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    @WithTryCatchRuntime
    public void run() {
        // Deliberate division by zero to test Java crash capture
        int result = 1 / 0;
    }
}
