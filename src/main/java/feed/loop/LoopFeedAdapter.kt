/*
 * Makes the feed look endless: when selectedPosition is positive, the count becomes Int.MAX_VALUE
 * and each position wraps modulo selectedPosition. For example, with a value of 5, position 12
 * shows item 2.
 */
package feed.loop

import com.mirevio.caltebex.adapter.FeedAdapter
import com.mirevio.caltebex.dto.FeedDto
import app.feed.player.FeedPlayerController

/**
 * 将有限列表通过取模映射到无限大的虚拟列表。
 */
class LoopFeedAdapter(bridge: FeedPlayerController) : FeedAdapter(bridge) {

    override fun getItem(position: Int): FeedDto.FeedItem? {
        val n = selectedPosition
        return if (n > 0) super.getItem(position % n) else super.getItem(position)
    }

    override fun getItemCount(): Int {
        return if (selectedPosition > 0) Int.MAX_VALUE else super.getItemCount()
    }
}
