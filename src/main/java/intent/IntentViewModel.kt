package intent

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow

/**
 * A view model driven by intents (written from the erlang room's vertical barrage and its view
 * model): the page sends its intents [I] into [intentChannel], which the model works through in
 * the scope it is bound to, and follows the model's [state] of kind [S].
 */
interface IntentViewModel<I : BaseIntent, S : BaseIntent> {
    val state: StateFlow<S>

    fun intentChannel(): Channel<I>

    fun bind(context: Context, lifecycleScope: LifecycleCoroutineScope)
}
