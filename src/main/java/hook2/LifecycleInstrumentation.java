package hook2;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

import app.report.ActivityLifecycleDispatcher;

/**
 * Forwards create, start, resume, pause and destroy to ActivityLifecycleDispatcher. Each is
 * forwarded only after the delegate has run the framework step, so the dispatcher sees an activity
 * that has already completed it.
 */
public class LifecycleInstrumentation extends Instrumentation {

    public Instrumentation delegate;
	
	public LifecycleInstrumentation(Instrumentation delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public void callActivityOnCreate(Activity activity, Bundle icicle) {
		delegate.callActivityOnCreate(activity, icicle);
        ActivityLifecycleDispatcher.getInstance().onActivityCreated(activity, icicle);
	}
	
	@Override
	public void callActivityOnDestroy(Activity activity) {
		delegate.callActivityOnDestroy(activity);
        ActivityLifecycleDispatcher.getInstance().onActivityDestroyed(activity);
	}
	
	@Override
	public void callActivityOnPause(Activity activity) {
		delegate.callActivityOnPause(activity);
        ActivityLifecycleDispatcher.getInstance().onActivityPaused(activity);
	}
	
	@Override
	public void callActivityOnResume(Activity activity) {
		delegate.callActivityOnResume(activity);
        ActivityLifecycleDispatcher.getInstance().onActivityResumed(activity);
	}
	
	@Override
	public void callActivityOnStart(Activity activity) {
		delegate.callActivityOnStart(activity);
        ActivityLifecycleDispatcher.getInstance().onActivityStarted(activity);
	}

}
