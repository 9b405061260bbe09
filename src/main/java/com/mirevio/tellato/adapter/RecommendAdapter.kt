/*
 * A RecyclerView adapter for recommended titles that keeps its own copy of the item list and
 * reports changes through DiffUtil. submitList compares the old and new lists by clipId and by
 * equality before replacing the backing list, so the diff must be calculated before the list is
 * cleared. Each view holder shows the title, a background tint chosen by position, an AI tag and a
 * Glide-loaded cover. The logo stays visible unless the cover loads successfully. A click maps the
 * holder's current adapter position back to the stored item and passes it to onItemClick.
 */
package com.mirevio.tellato.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.mirevio.tellato.databinding.ItemTellaToRecommendBinding
import com.mirevio.tellato.dto.RecommendItem
import app.util7.Logger2
import config5.ResourceIds

/**
 * 更多好剧推荐 RecyclerView 适配器
 */
class RecommendAdapter(
    private val onItemClick: (RecommendItem) -> Unit
) : RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder>() {

    companion object {
        private const val TAG = "TellaToRecommend"

        /**
         * The eight tints are chosen in turn by position modulo 8. For example, position 10 gives
         * 10 % 8 = 2, which is sd_cover_3.
         */
        private val COVER_RES_IDS = intArrayOf(
            ResourceIds.ColorIds.sd_cover_1,
            ResourceIds.ColorIds.sd_cover_2,
            ResourceIds.ColorIds.sd_cover_3,
            ResourceIds.ColorIds.sd_cover_4,
            ResourceIds.ColorIds.sd_cover_5,
            ResourceIds.ColorIds.sd_cover_6,
            ResourceIds.ColorIds.sd_cover_7,
            ResourceIds.ColorIds.sd_cover_8
        )
    }

    /**
     * Changed only through submitList. addAll copies the element references, so later changes to
     * the caller's list do not affect this one.
     */
    private val items = ArrayList<RecommendItem>()

    fun submitList(list: List<RecommendItem>) {
        // ArrayList equality compares elements in order with any List, so an identical new list
        // returns early without dispatching updates.
        if (items == list) return
        // calculateDiff runs on the calling thread. Its callback reads items as the old list, so
        // it must finish before items is cleared.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size
            override fun getNewListSize(): Int = list.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows count as the same item when their clipId values match, so content changes
                // on a matching clipId become change events rather than a remove and an insert.
                return items[oldItemPosition].clipId == list[newItemPosition].clipId
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == list[newItemPosition]
            }
        })
        items.clear()
        items.addAll(list)
        // Updates are dispatched after the list is replaced, so getItemCount already reports the
        // new size when the RecyclerView reacts.
        diff.dispatchUpdatesTo(this)
    }

    inner class RecommendViewHolder(
        private val binding: ItemTellaToRecommendBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Clips the cover image to the outline of its background so the image follows the
            // background's shape.
            binding.flCover.clipToOutline = true
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is being removed or a layout is
                // pending. getOrNull also guards against an index that is no longer valid.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                items.getOrNull(position)?.let(onItemClick)
            }
        }

        fun bind(item: RecommendItem, position: Int) {
            binding.tvTitle.text = item.title
            binding.flCover.backgroundTintList = android.content.res.ColorStateList.valueOf(
                ContextCompat.getColor(binding.root.context, COVER_RES_IDS[position % COVER_RES_IDS.size])
            )

            // Only aiType 1 shows the tag. The else branch is needed because recycled holders keep
            // the previous item's visibility.
            if (item.aiType == 1) {
                binding.tvShortsAi.visibility = View.VISIBLE
            } else {
                binding.tvShortsAi.visibility = View.GONE
            }

            // 空封面只保留底色，有封面再加载
            val coverUrl = item.coverUrl
            if (coverUrl.isNullOrEmpty()) {
                // Clearing cancels any request from this holder's previous bind, so an old cover
                // cannot arrive later over the blank tint.
                Glide.with(binding.flCover).clear(binding.flCover)
                binding.flCover.setImageDrawable(null)
                binding.ivLogo.visibility = View.VISIBLE
            } else {
                // The logo stays visible while loading and is hidden only when the resource is
                // ready.
                binding.ivLogo.visibility = View.VISIBLE
                Glide.with(binding.flCover)
                    .load(coverUrl)
                    .placeholder(ResourceIds.DrawableIds.sd_cover_placeholder)
                    .error(ResourceIds.DrawableIds.sd_cover_placeholder)
                    .apply(RequestOptions().centerCrop())
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            Logger2.error(TAG, "更多好剧推荐 封面加载失败 cover=$coverUrl e=${e ?: "无异常对象"}")
                            binding.ivLogo.visibility = View.VISIBLE
                            // Returning false leaves target handling to Glide, which then shows
                            // the error drawable.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: com.bumptech.glide.load.DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            Logger2.debug(TAG, "更多好剧推荐 封面加载成功 cover=$coverUrl")
                            binding.ivLogo.visibility = View.GONE
                            return false
                        }
                    })
                    .into(binding.flCover)
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        return RecommendViewHolder(
            ItemTellaToRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        // The position is passed along for the tint rotation.
        holder.bind(items[position], position)
    }
}
