/*
 * Read-only view of a LiveData stream of T for observers.
 */
package app.vip.entry;

import androidx.lifecycle.LiveData;

public interface LiveDataSource<T> {
    LiveData<T> getLiveData();
}
