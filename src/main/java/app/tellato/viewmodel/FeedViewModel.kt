/*
 * Turns feed paging callbacks from the repository into LiveData states. ensureLoader must run
 * first. Until it does, loadNextPage and refresh do nothing and hasMore reports false.
 */
package app.tellato.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ManagerViewModel
import com.mirevio.tellato.dto.FeedDto
import tellato.collect2.FeedRepository

class FeedViewModel : ManagerViewModel() {

    sealed class FeedState {
        data class FirstPage(val items: List<FeedDto.FeedItem>) : FeedState()
        data class NextPage(val items: List<FeedDto.FeedItem>) : FeedState()
        data class Error(val msg: String, val isRefresh: Boolean) : FeedState()
        object Idle : FeedState()
    }

    private val mutableResult = MutableLiveData<FeedState>()
    val result: LiveData<FeedState> = mutableResult

    private var loader: FeedRepository? = null

    /**
     * Each callback assigns LiveData.value, which must happen on the main thread, so the
     * repository has to deliver its callbacks there.
     */
    private val listener = object : FeedRepository.FeedCallback {
        override fun onRefresh(items: List<FeedDto.FeedItem>) {
            mutableResult.value = FeedState.FirstPage(items)
        }

        override fun onLoadMore(items: List<FeedDto.FeedItem>) {
            mutableResult.value = FeedState.NextPage(items)
        }

        override fun onError(message: String, isRefresh: Boolean) {
            mutableResult.value = FeedState.Error(message, isRefresh)
        }

        override fun onNoMore() {
            mutableResult.value = FeedState.Idle
        }
    }

    fun ensureLoader() {
        if (loader == null) {
            loader = FeedRepository()
        }
    }

    fun hasMore(): Boolean = loader?.isHasMore ?: false

    fun loadNextPage() {
        val currentLoader = loader ?: return
        // Skips the request while one is in flight or when the repository reports no more pages,
        // which prevents duplicate page requests.
        if (currentLoader.isLoading || !currentLoader.isHasMore) {
            return
        }
        // Asks for the page after the last one loaded, for example page 3 after page 2.
        currentLoader.requestFeed(currentLoader.lastPageNum + 1, listener)
    }

    fun refresh() {
        // Always restarts from page 1 and does not check isLoading.
        loader?.requestFeed(1, listener)
    }
}
