package galrarix

import ads3.KeyValueIntent
import viewmodel.BaseViewModel

/**
 * Wraps the pair in a KeyValueIntent, handled synchronously through handleIntent.
 */
fun BaseViewModel.sendKeyValue(key: String, value: Any?) {
    sendIntent(KeyValueIntent(key, value))
}
