/*
 * Shows up to three camera thumbnails in a RecyclerView. The cell count comes from cameraCount,
 * not from the list size. Positions past the end of the list show a placeholder. Positions with a
 * non-empty image URL load the image and play a Lottie indicator, tinted with the skin's second
 * color or a default color.
 */
package erlang.camera

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContext
import app.erlang.R
import app.extensions.loadImageUrl
import app.extensions.runSafely
import app.util7.ColorUtils2
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.google.android.material.imageview.ShapeableImageView
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController
import com.cyvenor.ui.lottie.SkinnableLottieImageView

/**
 * list and cameraCount are plain vars. Assigning them does not notify the adapter.
 */
class CameraAdapter(
    var list: List<ErlangCameraInfoEntity>,
    var cameraCount: Int
) : RecyclerView.Adapter<CameraAdapter.CameraViewHolder>() {

    inner class CameraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ShapeableImageView = itemView.findViewById(R.id.image)
        val playingIcon: SkinnableLottieImageView = itemView.findViewById(R.id.playing_icon)
        private val lottieBg: View = itemView.findViewById(R.id.lottie_bg)

        /**
         * Recycled holders may still show an image and a running animation, so this restores the
         * placeholder icon, hides the background and the icon, and cancels the animation.
         */
        fun showPlaceholder() {
            runSafely { resetItem() }
        }

        private fun resetItem() {
            image.setImageResource(R.drawable.erlang_camera_placeholder_icon)
            lottieBg.visibility = View.GONE
            playingIcon.visibility = View.GONE
            playingIcon.cancelAnimation()
        }

        fun bindImage(imageUrl: String?) {
            runSafely { bindCameraImage(imageUrl) }
        }

        /**
         * Both a null URL and an empty URL fall back to the placeholder.
         */
        private fun bindCameraImage(imageUrl: String?) {
            if (imageUrl != null) {
                val safeUrl = imageUrl.takeIf { !TextUtils.isEmpty(it) }
                if (safeUrl != null) {
                    image.loadImageUrl(safeUrl)
                    playingIcon.apply {
                        if (ErlangLiveSkinController.getInstance().isSkinEnabled) {
                            // KeyPath("**") matches every element in the animation, so the filter
                            // recolors the whole indicator. A new callback is added on each bind.
                            addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) { skinColorFilter(it) }
                        } else {
                            addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) { defaultColorFilter(it) }
                        }
                        lottieBg.visibility = View.VISIBLE
                        visibility = View.VISIBLE
                        playAnimation()
                    }
                } else {
                    showPlaceholder()
                }
            } else {
                showPlaceholder()
            }
        }

        /**
         * The skin's second color is parsed, with the default color resource passed as the
         * fallback. SRC_ATOP tints the shape's own pixels and keeps its alpha.
         */
        private fun skinColorFilter(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
            return PorterDuffColorFilter(ColorUtils2.parseColorOrDefault(
                ErlangLiveSkinController.getInstance().getColorSecond(),
                ContextCompat.getColor(AppContext.getContext(), R.color.color_1CE69D)
            ), PorterDuff.Mode.SRC_ATOP)
        }

        private fun defaultColorFilter(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
            return PorterDuffColorFilter(ContextCompat.getColor(AppContext.getContext(), R.color.color_1CE69D), PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.erlang_sub_camera_item_layout, parent, false)
        return CameraViewHolder(view)
    }

    override fun onBindViewHolder(holder: CameraViewHolder, position: Int) {
        // This is true whenever position >= list.size. For example, a one-item list with two cells
        // shows a placeholder at position 1.
        if ((position + 1) > list.size) {
            holder.showPlaceholder()
        } else {
            holder.bindImage(list[position].cameraImage)
        }
    }

    override fun getItemCount(): Int {
        // cameraCount 0 or 1 gives 0 cells, 2 gives 1, 3 gives 2, and 4 or more gives 3.
        return when {
            cameraCount <= 3 -> if (cameraCount > 1) cameraCount - 1 else 0
            else -> 3
        }
    }
}
