/*
 * Shows episodes as a grid of fixed-height cells: the cell whose number equals the current episode
 * is marked as playing, and each cell draws a corner lock icon from its item's URL. setEpisodes
 * replaces the whole list and the current number. setCurrentEpisode then moves the playing mark by
 * refreshing only the old and new cells. A cell click passes its episode to the owner's onClick.
 */
package com.mirevio.tellato.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.tellato.viewmodel.ClipsViewModel
import com.bumptech.glide.Glide
import com.mirevio.tellato.databinding.ItemTellaToClipEpisodeBinding
import config5.ResourceIds

/**
 * 短剧分集网格适配器.
 */
class ClipEpisodeGridAdapter(
    private val itemHeight: Int,
    private val onClick: (ClipsViewModel.Episode) -> Unit,
) : RecyclerView.Adapter<ClipEpisodeGridAdapter.CellHolder>() {

    private val episodes = mutableListOf<ClipsViewModel.Episode>()
    /**
     * Holds an episode number, compared with Episode.no, not a list index. It is 1 until
     * setEpisodes or setCurrentEpisode sets it.
     */
    private var currentEpisodeId: Int = 1

    enum class EpisodeState {
        PLAYING, FREE, VIP
    }

    inner class CellHolder(val vb: ItemTellaToClipEpisodeBinding) :
        RecyclerView.ViewHolder(vb.root) {
        fun bind(episode: ClipsViewModel.Episode) {
            val state = stateOf(episode)
            vb.root.isSelected = state == EpisodeState.PLAYING
            vb.numEpisode.text = episode.no.toString()
            vb.numEpisode.setTextColor(
                ContextCompat.getColor(
                    vb.root.context,
                    if (state == EpisodeState.PLAYING) ResourceIds.ColorIds.sd_text_white else ResourceIds.ColorIds.sd_white_40
                )
            )
            bindLockIcon(episode)
            vb.episodePlaying.visibility =
                if (state == EpisodeState.PLAYING) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled cell reports the episode it
            // now shows.
            vb.root.setOnClickListener { onClick(episode) }
        }

        /** 右下角锁标：有角标 URL 就显示；[freeEpisodeIds] 中的集强制隐藏。 */
        private fun bindLockIcon(episode: ClipsViewModel.Episode) {
            // takeIf yields null for numbers in freeEpisodeIds, so those cells hide the lock even
            // when a URL exists; a null URL hides it too.
            val iconForView = episode.item.authCornerIconUrl.takeIf {
                episode.no !in freeEpisodeIds
            }
            if (iconForView != null) {
                vb.episodeLock.visibility = View.VISIBLE
                Glide.with(vb.episodeLock).load(iconForView).into(vb.episodeLock)
            } else {
                vb.episodeLock.visibility = View.GONE
                // Clearing cancels any pending load, so a recycled cell doesn't keep the previous
                // episode's icon.
                Glide.with(vb.episodeLock).clear(vb.episodeLock)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEpisodes(list: List<ClipsViewModel.Episode>, currentId: Int) {
        episodes.clear()
        episodes.addAll(list)
        currentEpisodeId = currentId
        notifyDataSetChanged()
    }

    /**
     * A linear scan that returns the first position with that number, or -1.
     */
    fun indexOfEpisode(episodeNumber: Int): Int {
        episodes.forEachIndexed { index, episode ->
            if (episode.no == episodeNumber) {
                return index
            }
        }
        return -1
    }

    fun setCurrentEpisode(episodeNumber: Int) {
        val previous = currentEpisodeId
        // Example: with 3 playing, a call with 5 refreshes cell 3 (now FREE or VIP) and cell 5
        // (now PLAYING). A number missing from the list is skipped.
        if (episodeNumber == previous) return
        currentEpisodeId = episodeNumber
        indexOfEpisode(previous).takeIf { it >= 0 }?.let { notifyItemChanged(it) }
        indexOfEpisode(episodeNumber).takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    private fun stateOf(episode: ClipsViewModel.Episode): EpisodeState {
        return when {
            // PLAYING is tested first, so the current episode shows as playing even when it is
            // VIP.
            episode.no == currentEpisodeId -> EpisodeState.PLAYING
            episode.item.isVip() -> EpisodeState.VIP
            else -> EpisodeState.FREE
        }
    }

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        // Each cell fills the row width and takes the itemHeight given by the owner.
        return CellHolder(
            ItemTellaToClipEpisodeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ).also { binding ->
                binding.root.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight,
                )
            }
        )
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        holder.bind(episodes[position])
    }

    companion object {
        /**
         * 指定 episodeNumber：右下角小锁始终不显示（视为试看/免费展示）。
         */
        private val freeEpisodeIds: Set<Int> = emptySet()
    }
}
