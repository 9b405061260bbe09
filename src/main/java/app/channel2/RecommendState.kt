package app.channel2

import com.mirevio.tellato.dto.RecommendItem

/**
 * Load state of the recommendation list.
 */
sealed class RecommendState {
    object Loading : RecommendState()
    /**
     * Keeping Empty separate from Error lets a load with no items be told apart from a failed
     * load.
     */
    object Empty : RecommendState()
    data class Ready(val items: List<RecommendItem>) : RecommendState()
    object Error : RecommendState()
}
