/*
 * Lazily creates one HttpClient per view model on the network executor and cancels it when the
 * view model is cleared.
 */
package app.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import app.core.AppContext
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import com.rallerel.imgo.util.ThreadManager

open class ManagerViewModel : ViewModel() {
    @JvmField
    var service: HttpClient? = null
    /**
     * The null check and the assignment are not synchronized, so calls are meant to stay on the
     * main thread.
     */
    @MainThread
    fun getOrCreateService(): HttpClient {
        val instance: HttpClient
        if (service == null) {
            instance = HttpClient(
                AppContext.getContext(),
                CollectCallExecutor(
                    ThreadManager.getNetWorkExecutorService(),
                    false
                ), null
            )
            service = instance
        } else {
            instance = service!!
        }
        return instance
    }

    public override fun onCleared() {
        // Does nothing if no client was ever created.
        service?.cancel(null)
    }
}
