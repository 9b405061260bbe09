/*
 * Wraps a RecommendState in LiveData, starting at Empty, and answers simple queries from the
 * current state.
 */
package app.tellato.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.channel2.RecommendState
import app.viewmodel.ManagerViewModel
import com.mirevio.tellato.dto.RecommendItem

class RecommendViewModel : ManagerViewModel() {

    private val mutableState = MutableLiveData<RecommendState>(RecommendState.Empty)
    val state: LiveData<RecommendState> = mutableState

    fun getRecommendItems(): List<RecommendItem> {
        val state = this.mutableState.value
        // Any state other than Ready yields an empty list.
        return (state as? RecommendState.Ready)?.items ?: emptyList()
    }

    fun hasItems(): Boolean {
        val state = this.mutableState.value ?: RecommendState.Empty
        // Loading counts as having items, so callers treat a load in progress as non-empty. Ready
        // counts only when its list is non-empty.
        return state == RecommendState.Loading || (state as? RecommendState.Ready)?.items?.isNotEmpty() == true
    }

    fun isLoading(): Boolean = this.mutableState.value == RecommendState.Loading

    fun setState(state: RecommendState) {
        this.mutableState.value = state
    }
}
