package app.feed.aspect;

import android.os.Bundle;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderBundleAdvice extends JoinPointInvoker {
    public BaseHolderBundleAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // Slot 1 must be a Bundle or null. A null Bundle passes the cast and reaches
        // onSaveInstanceStateStatic.
        RalnotixBaseHolder.onSaveInstanceStateStatic((RalnotixBaseHolder) args[0], (Bundle) args[1], (JoinPoint) args[2]);
        return null;
    }

}
