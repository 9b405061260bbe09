/*
 * Lifecycle callbacks on a P; onAttach does nothing by default, and subclasses must implement
 * onCreate and onDestroy.
 */
package app.tracking.lifecycle;

import android.content.Context;

public abstract class TrackerHandler<P>
{
    public void onAttach(P p, Context context)
    {
    }

    public abstract void onCreate(P p);

    public abstract void onDestroy(P p);
}
