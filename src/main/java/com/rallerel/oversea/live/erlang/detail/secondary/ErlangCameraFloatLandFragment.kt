/*
 * Shows the landscape version of the floating camera grid, sharing the base-class state and the
 * listener wiring used in portrait. Unlike portrait, it sets no maximum height, has no drag
 * dismissal, and accepts a close button or a close area instead. It tints the logo and close icon
 * by skin and sets the grid's layout direction explicitly. Updates to the stand cameras pass the
 * whole list to the adapter, and the guide overlay is shown whatever the screen state.
 */
package com.rallerel.oversea.live.erlang.detail.secondary

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.brightness.FlipUtil
import app.core.AppContext
import app.extensions.runSafely
import extensions.setThrottledClick
import app.layout.GridSpacingDecoration
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.rallerel.oversea.live.databinding.ErlangCameraFloatLandLayoutBinding
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController
import resources.AppResources

class ErlangCameraFloatLandFragment : ErlangCameraBaseFragment<ErlangCameraFloatLandLayoutBinding>() {

    private var cameraAdapter: ErlangCameraAdapter? = null

    override fun onInitializeData(savedInstanceState: Bundle?) {
        super.onInitializeData(savedInstanceState)
        setupViews()
    }

    override fun onStandCamerasUpdated() {
        // Hands the full stand list to the adapter in one call, and does nothing when no adapter
        // was built because the camera list was empty.
        cameraAdapter?.update(standCameras)
    }

    private fun setupViews() = runSafely {
        if (ErlangLiveSkinController.getInstance().isSkinEnabled) {
            binding.logo.setImageResource(AppResources.drawable.erlang_cloud_director_logo_theme_icon)
            // With a skin enabled, the skin's second color is parsed, with the color_1CE69D
            // resource passed as the default.
            val color = ColorUtils2.parseColorOrDefault(
                ErlangLiveSkinController.getInstance().colorSecond,
                ContextCompat.getColor(AppContext.getContext(), AppResources.color.color_1CE69D)
            )
            // The logo and close icon share the one skin color.
            binding.logo.imageTintList = ColorStateList.valueOf(color)
            binding.close.imageTintList = ColorStateList.valueOf(color)
        } else {
            // Without a skin only the close icon is tinted, using the color_FF4500 resource, and
            // the logo keeps its image unchanged.
            binding.close.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(AppContext.getContext(), AppResources.color.color_FF4500))
        }

        binding.close.setThrottledClick { onCloseClicked(it) }
        // Both targets run the same report-then-close sequence.
        binding.areaClose.setThrottledClick { onAreaCloseClicked(it) }

        cameras?.takeIf { it.isNotEmpty() }?.let { cams ->
            binding.recycler.layoutManager = GridLayoutManager(context, 2)
            binding.recycler.removeOnScrollListener(scrollListener)
            binding.recycler.addOnScrollListener(scrollListener)
            // Sets the direction explicitly from FlipUtil.isRtl so the two grid columns are
            // ordered for right-to-left or left-to-right layouts.
            binding.recycler.layoutDirection = if (FlipUtil.isRtl(null)) {
                View.LAYOUT_DIRECTION_RTL
            } else {
                View.LAYOUT_DIRECTION_LTR
            }
            // Passes false in the fourth argument, where the portrait fragment passes true.
            cameraAdapter = ErlangCameraAdapter(
                cams,
                guideEnabled,
                standCameras,
                false,
                ItemClickListener(this@ErlangCameraFloatLandFragment),
                GuideAnchorListener(this@ErlangCameraFloatLandFragment),
                idListener
            )
            binding.recycler.addItemDecoration(
                GridSpacingDecoration(
                    startSpacing = ScreenUtil.dpToPx(AppContext.getContext(), 12F),
                    endSpacing = ScreenUtil.dpToPx(AppContext.getContext(), 12F),
                    topSpacing = ScreenUtil.dpToPx(AppContext.getContext(), 16F),
                    bottomSpacing = ScreenUtil.dpToPx(AppContext.getContext(), 16F),
                    innerSpacing = ScreenUtil.dpToPx(AppContext.getContext(), 12F)
                )
            )
            binding.recycler.adapter = cameraAdapter
        }

        // As in portrait, the guide logo and the plain title are mutually exclusive.
        binding.cloudDirectorFloatLogo.visibility = if (guideEnabled) View.VISIBLE else View.GONE
        binding.normalCameraFloatTitle.visibility = if (guideEnabled) View.GONE else View.VISIBLE
    }

    private fun onCloseClicked(v: View) {
        reportCameraListUp()
        callback?.onClose()
    }

    private fun onAreaCloseClicked(v: View) {
        reportCameraListUp()
        callback?.onClose()
    }

    private class ItemClickListener(
        private val fragment: ErlangCameraFloatLandFragment
    ) : ErlangCameraAdapter.ItemActionListener {

        override fun onAddClick(item: ErlangCameraInfoEntity) {
            fragment.addCamera(item)
        }

        override fun onItemClick(item: ErlangCameraInfoEntity) {
            fragment.selectCameraFromList(item)
        }
    }

    private class GuideAnchorListener(
        private val fragment: ErlangCameraFloatLandFragment
    ) : ErlangCameraAdapter.GuideListener {

        override fun onGuideTarget(
            standAnchor: View,
            closeAnchor: View
        ) {
            // Unlike portrait, the posted block shows the overlay without checking the screen
            // state.
            standAnchor.post {
                val container = fragment.binding.guideContainer
                fragment.showGuideOverlay(container, standAnchor, closeAnchor)
            }
        }
    }
}
