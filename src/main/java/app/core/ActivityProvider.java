/*
 * Interface that supplies an Activity, either the current one or the top one.
 */
package app.core;

import android.app.Activity;

public interface ActivityProvider {

    public Activity getCurrentActivity();

    public Activity getTopActivity();
}
