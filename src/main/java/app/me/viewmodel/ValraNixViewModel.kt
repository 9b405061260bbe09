/*
 * A view model whose only own behavior is one debug log under its tag.
 */
package app.me.viewmodel

import android.util.Log

class ValraNixViewModel : LoadStateViewModel() {

    fun logTest() {
        Log.d(TAG, "test")
    }

    companion object {
        const val TAG = "ValraNixViewModel"
    }
}
