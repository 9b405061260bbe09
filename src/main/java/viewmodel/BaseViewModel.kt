/*
 * Gives view models a key/value store that they write with setValue2 and that views observe, with
 * each observer tied to a lifecycle owner. Intents go straight to the subclass's handleIntent.
 * Store observers are removed on the owner's ON_DESTROY, and the store is cleared when the view
 * model is cleared.
 */
package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.annotation.Keep as Keep2
import com.cyvenor.mgfp.moonbox.Observer2
import com.cyvenor.mgfp.moonbox.StoreRegistry
import intent.BaseIntent

abstract class BaseViewModel : ViewModel() {
    /**
     * Created from the concrete subclass's canonical name, not from this base class.
     */
    private val store = StoreRegistry.createDetachedStore(javaClass.canonicalName, false)

    abstract fun handleIntent(intent: BaseIntent)

    fun <T : BaseIntent> sendIntent(intent: T) {
        // Dispatch runs synchronously on the caller's thread, and nothing is queued.
        handleIntent(intent)
    }

    fun <T> setValue2(key: String, value: T) {
        store.put(key, value)
    }

    fun <T> getValue2(key: String): T? {
        return store?.get(key) as? T
    }

    fun <T> getValueOrDefault(key: String, default: T): T {
        // A stored null also yields the default.
        return getValue2<T>(key) ?: default
    }

    fun <T> observeData(
        lifecycleOwner: LifecycleOwner,
        key: String,
        deliverExisting: Boolean = true,
        observer: (T) -> Unit
    ) {
        // An already destroyed owner gets no delivery and no registration, since no ON_DESTROY
        // would follow to remove the observer.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED)
            return

        if (deliverExisting) {
            store.get<Any?>(key)?.let {
                observer.invoke(it as T)
            }
        }

        // Only non-null updates reach the observer
        val store2 = Observer2<Any?> {
            if (it != null) observer(it as T)
        }
        store.observe(key, store2)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { owner, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                store?.removeObserver(key, store2)
            }
        })
    }

    @Keep2
    fun <T> observeNewValue(lifecycleOwner: LifecycleOwner,
                          key: String,
                          observer: (T?) -> Unit) {
        // The current value is not delivered first, since deliverExisting is false.
        observeDataNullable(lifecycleOwner, key, deliverExisting = false, observer = observer)
    }

    @Keep2
    fun <T> observeDataNullable(
        lifecycleOwner: LifecycleOwner,
        key: String,
        deliverExisting: Boolean = true,
        observer: (T?) -> Unit
    ) {
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED)
            return

        if (deliverExisting) {
            // A null current value is skipped here, even though the observer accepts null.
            store.get<Any?>(key)?.let {
                observer.invoke(it as T)
            }
        }

        // Every update, including null, reaches the observer
        val store2 = Observer2<Any?> {
            observer(it as T?)
        }
        store.observe(key, store2)
        // Without this removal, the store would keep calling observer after the owner is gone.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { owner, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                store?.removeObserver(key, store2)
            }
        })
    }

    /**
     * Clears the store when the view model itself is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        store?.clear()
    }
}
