/*
 * Lets any BaseViewModel send a key/value pair as a KeyValueEntry intent.
 */
package galrarix

import app.kv.KeyValueEntry
import viewmodel.BaseViewModel

fun BaseViewModel.sendKeyValue(key: String, value: Any?) {
    sendIntent(KeyValueEntry(key, value))
}
