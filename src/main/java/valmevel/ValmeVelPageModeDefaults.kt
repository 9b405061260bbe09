package valmevel

import com.mirevio.tellato.dto.FeedDto
import com.mirevio.tellato.report.SdItemAction
import com.mirevio.tellato.report.SdPanel
import com.mirevio.tellato.report.SdPanelAction
import com.mirevio.tellato.widget.SdUnlockOverlayView

/**
 * Hooks a play page mode offers to the short drama feed fragment; most default to no-ops.
 */
interface SetIconsWrapper {

    fun bindFeedSource() {}

    fun onFeedRefresh() {}

    /** Drops a load error the mode shows, before the fragment retries the load. */
    fun clearError() {}

    fun release() {}

    fun onFeedReady() {}

    fun onDetach() {}

    fun onAttach() {}

    /**
     * canPlayNext, getPendingIndex and onPlayCompleted have no default, so every mode must
     * implement them.
     */
    fun canPlayNext(): Boolean

    fun getPendingIndex(): Int?

    fun getInitialIndex(adapterPosition: Int): Int? = null

    fun getItemTitle(adapterPosition: Int): String? = null

    fun onMessage(msg: String) {}

    fun onPageChanged(index: Int) {}

    /**
     * Defaults to false and opens nothing.
     */
    fun onUnlockClick(adapterPosition: Int): Boolean = false

    fun onPlayCompleted(adapterPosition: Int): Boolean

    fun adjustUnlockOverlay(overlay: SdUnlockOverlayView) {}

    /**
     * Unless a mode overrides them, these defaults give an empty story and null texts.
     */
    fun getClipStory(item: FeedDto.FeedItem): String = ""

    fun getTotalDescText(item: FeedDto.FeedItem): String? = null

    fun getClickToWatchText(item: FeedDto.FeedItem): String? = null

    fun reportItemAction(action: SdItemAction, item: FeedDto.FeedItem) {}

    fun onPanelAction(action: SdPanelAction, videoId: String? = null) {}

    fun onPanelShown(panel: SdPanel) {}
}
