/*
 * Wraps the window-visibility dispatch to child views in a catch-all guard. Start and end are
 * logged at debug level. A Throwable raised during dispatch becomes a stack-trace string prefixed
 * with the tag and the runtime class name, which is wrapped in a new Throwable, sent to the crash
 * reporter and logged instead of being rethrown. Subclasses inherit this guard, and getSimpleName
 * reports the concrete subclass name.
 */
package com.renvivel.viewgroup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogController;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.cyvenor.crashhandler.CrashReportWrapper;

public class MgmiFrameLayout extends SkinnableFrameLayout {

    public static final String TAG = "MgFrameLayout";

    public MgmiFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MgmiFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MgmiFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @WithTryCatchRuntime
    private String throwable2String(Throwable throwable) {
        String throwableString = "";
        if (throwable != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            throwableString = stringWriter.toString();
        }
        return throwableString;
    }

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        // Taken from the runtime class, so a subclass such as the seek preview window logs under
        // its own name.
        String className = this.getClass().getSimpleName();
        try {
            LogController.logDebug("00", TAG, className + ": call ViewGroup#dispatchWindowVisibilityChanged(int visibility) START");
            super.dispatchWindowVisibilityChanged(visibility);
            LogController.logDebug("00", TAG, className + ": call ViewGroup#dispatchWindowVisibilityChanged(int visibility) END");
        } catch (Throwable throwable) {
            String throwableString = "[" + TAG + "][" + className + "] " + throwable2String(throwable);
            // The original trace survives only as message text; the new Throwable's own stack
            // trace points at this handler.
            Throwable newThrowable = new Throwable(throwableString);
            CrashReportWrapper.getInstance().reportCaughtException(newThrowable);
            LogController.logDebug("00", TAG, throwableString);
        }
    }
}
