/*
 * Shows a row of thumbnail slots for a live room's extra cameras. getItemCount derives the number
 * of slots from cameraCount, not from list, so onBindViewHolder fills each slot with the matching
 * entity's cameraImage, or with a placeholder when list is shorter. Each holder switches between a
 * loaded image with a tinted, playing Lottie indicator and a static placeholder icon. Both paths
 * post their view changes through MainThreadRunner. Both list and cameraCount are read at bind and
 * count time, so reassigning them affects later calls.
 */
package com.rallerel.oversea.live.erlang.detail.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.device.ColorFallbackParser
import buildconfig.AppResources
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.google.android.material.imageview.ShapeableImageView
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import common.BigDataTracker
import common.MainThreadRunner
import core.AppContext

class ErlangSubCameraAdapter(
    var list: List<ErlangCameraInfoEntity>,
    var cameraCount: Int
) : RecyclerView.Adapter<ErlangSubCameraAdapter.CameraViewHolder>() {

    override fun onBindViewHolder(holder: ErlangSubCameraAdapter.CameraViewHolder, position: Int) {
        // Positions at or past list.size have no entity. For example, cameraCount 4 with a
        // two-item list gives three slots, and position 2 gets the placeholder.
        if (position + 1 > list.size) {
            holder.showPlaceholder()
        } else {
            holder.setImageUrl(list[position].cameraImage)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ErlangSubCameraAdapter.CameraViewHolder {
        return CameraViewHolder(
            LayoutInflater.from(parent.context).inflate(
                AppResources.Layout2.erlang_sub_camera_item_layout,
                parent,
                false
            )
        )
    }

    // One fewer than the camera count, capped at 3
    override fun getItemCount(): Int {
        // For example, cameraCount 0 or 1 gives 0 slots, 3 gives 2 and 7 gives 3. A negative count
        // also falls into the first branch and yields 0.
        return when {
            cameraCount <= 3 -> {
                if (cameraCount > 1)
                    cameraCount - 1
                else
                    0
            }
            else -> {
                3
            }
        }
    }

    inner class CameraViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val image: ShapeableImageView = itemView.findViewById(AppResources.Id.image)
        private val playingIcon: SkinnableLottieImageView = itemView.findViewById(AppResources.Id.playing_icon)
        private val lottieBg: View = itemView.findViewById(AppResources.Id.lottie_bg)

        fun showPlaceholder() {
            MainThreadRunner.runOnMainThread {
                image.setImageResource(AppResources.Drawable.erlang_camera_placeholder_icon)
                lottieBg.visibility = View.GONE
                playingIcon.visibility = View.GONE
                // Hides the indicator and its background and stops the animation, so a recycled
                // holder that was playing stops showing it.
                playingIcon.cancelAnimation()
            }
        }

        fun setImageUrl(url: String?) {
            MainThreadRunner.runOnMainThread {
                // A null or empty URL falls through to the placeholder branch below.
                url?.takeIf { !TextUtils.isEmpty(it) }?.let {
                    BigDataTracker.loadImage(image, it)
                    if (ErlangLiveSkinController.instance.isSkinEnabled()) {
                        // KeyPath "**" matches every layer, so SRC_ATOP recolors the whole
                        // indicator; the skin's second color is parsed with color_1CE69D as the
                        // fallback.
                        playingIcon.addValueCallback(
                            KeyPath("**"), LottieProperty.COLOR_FILTER
                        ) {
                            PorterDuffColorFilter(
                                ColorFallbackParser.parseColor(
                                    ErlangLiveSkinController.instance.getColorSecond(),
                                    ContextCompat.getColor(AppContext.getContext(), AppResources.Color.color_1CE69D)
                                ),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }else {
                        // Without a skin, the indicator always uses the fixed color_1CE69D.
                        playingIcon.addValueCallback(
                            KeyPath("**"), LottieProperty.COLOR_FILTER
                        ) {
                            PorterDuffColorFilter(
                                ContextCompat.getColor(AppContext.getContext(), AppResources.Color.color_1CE69D),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        }
                    }
                    lottieBg.visibility = View.VISIBLE
                    playingIcon.visibility = View.VISIBLE
                    playingIcon.playAnimation()
                } ?: kotlin.run {
                    showPlaceholder()
                }
            }
        }
    }
}
