/*
 * Builds a floating camera-list panel and keeps its selection marks current. initViews runs inside
 * runSafely. It tints the logo and close icons from the skin controller, wires both close targets
 * to report and then close, and fills a one-column grid with an ErlangCameraAdapter when the
 * camera list has items. The adapter's add, row and guide events come back through the two nested
 * listeners to addCamera, selectCameraFromList and showGuideOverlay. guideEnabled sets the
 * adapter's select mode and chooses the logo or the scrolling title, and onStandCamerasUpdated
 * pushes the current stand cameras into the adapter built during init.
 */
package com.rallerel.oversea.live.erlang.detail.secondary

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import app.core.AppContext
import app.extensions.runSafely
import extensions.setThrottledClick
import app.layout.GridSpacingDecoration
import app.util7.ColorUtils2
import app.util7.ScreenUtil

import com.rallerel.oversea.live.databinding.ErlangCameraFoldFloatLandLayoutBinding
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController

import res.AppResources

class ErlangCameraFoldFloatFragment
    : ErlangCameraBaseFragment<ErlangCameraFoldFloatLandLayoutBinding>() {

    // Stays null until initViews finds a non-empty camera list, so stand-camera updates before
    // that, or with no cameras, change nothing.
    private var adapter: ErlangCameraAdapter? = null

    // Sends adapter add taps to addCamera and row taps to selectCameraFromList on the owning
    // fragment.
    private class FoldItemActionListener(
        private val fragment: ErlangCameraFoldFloatFragment
    ) : ErlangCameraAdapter.ItemActionListener {

        override fun onAddClick(camera: ErlangCameraInfoEntity) {
            fragment.addCamera(camera)
        }

        override fun onItemClick(camera: ErlangCameraInfoEntity) {
            fragment.selectCameraFromList(camera)
        }
    }

    private class FoldGuideListener(
        private val fragment: ErlangCameraFoldFloatFragment
    ) : ErlangCameraAdapter.GuideListener {

        override fun onGuideTarget(cameraItemView: View, guideView: View) {
            // Posting shows the guide in a later UI-thread message rather than inside the
            // adapter's own call.
            cameraItemView.post {
                showGuide(fragment, cameraItemView, guideView)
            }
        }

        companion object {
            fun showGuide(
                fragment: ErlangCameraFoldFloatFragment,
                cameraItemView: View,
                guideView: View
            ) {
                val binding = fragment.binding
                // The overlay goes into guideContainer, with the camera item view and the guide
                // view the adapter supplied.
                fragment.showGuideOverlay(binding.guideContainer, cameraItemView, guideView)
            }
        }
    }

    override fun onInitializeData(savedInstanceState: Bundle?) {
        super.onInitializeData(savedInstanceState)

        runSafely {
            initViews()
        }
    }

    private fun initViews() {
        // 设置换肤
        if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
            binding.logo.setImageResource(AppResources.Drawable2.erlang_cloud_director_logo_theme_icon)
            // The fixed resource color is only the fallback, and parseColorOrDefault replaces it
            // with the skin's second color when it can.
            var textColor = ContextCompat.getColor(AppContext.getContext(), AppResources.Color2.color_1CE69D)
            val colorSecond = ErlangLiveSkinController.getInstance().getColorSecond()
            textColor = ColorUtils2.parseColorOrDefault(colorSecond, textColor)
            binding.logo.setImageTintList(ColorStateList.valueOf(textColor))
            binding.close.setImageTintList(ColorStateList.valueOf(textColor))
        } else {
            // Without skinning only the close icon is tinted, and the logo keeps its own drawable
            // colors.
            binding.close.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(AppContext.getContext(), AppResources.Color2.color_FF4500)))
        }

        // The icon and the wider close area behave the same: the list report is sent first, and
        // the close callback runs only if one is set.
        binding.close.setThrottledClick {
            reportCameraListUp()
            callback?.onClose()
        }
        binding.areaClose.setThrottledClick {
            reportCameraListUp()
            callback?.onClose()
        }
        // With a null or empty list, no layout manager or adapter is attached and the field
        // adapter stays null.
        cameras?.takeIf { it.isNotEmpty() }?.let { cameras ->
            binding.recycler.layoutManager = GridLayoutManager(context, 1)
            // Removing first stops a repeated init from registering the listener twice when
            // scrollListener returns the same instance.
            binding.recycler.removeOnScrollListener(scrollListener)
            binding.recycler.addOnScrollListener(scrollListener)
            // Select mode follows guideEnabled, and the current stand cameras seed the selected
            // marks.
            adapter = ErlangCameraAdapter(
                list = cameras,
                isSelectMode = guideEnabled,
                selectedList = standCameras,
                isLightMode = false,
                listener = FoldItemActionListener(this),
                guideListener = FoldGuideListener(this),
                cameraIdListener = idListener
            )
            // Spacing is 16dp at start and end and 12dp at top, bottom and between items, each
            // converted to pixels for the current screen.
            binding.recycler.addItemDecoration(
                GridSpacingDecoration(
                    startSpacing = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 16F),
                    endSpacing = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 16F),
                    topSpacing = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 12F),
                    bottomSpacing = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 12F),
                    innerSpacing = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 12F)
                )
            )
            binding.recycler.adapter = adapter
        }

        // Exactly one header shows: the logo in guide mode, the plain title otherwise.
        if (guideEnabled) {
            binding.cloudDirectorFloatLogo.isVisible = true
            binding.normalCameraFloatTitle.isVisible = false
        } else {
            binding.cloudDirectorFloatLogo.isVisible = false
            binding.normalCameraFloatTitle.isVisible = true
        }
        // 设置 Marquee 效果
        binding.normalCameraFloatTitle.let {
            it.ellipsize = TextUtils.TruncateAt.MARQUEE
            it.isSingleLine = true
            it.isFocusableInTouchMode = true
            it.isFocusable = true
            // A marquee TextView scrolls only while single-line and selected or focused, so
            // setting it selected starts the scroll without a touch.
            it.isSelected = true
        }
    }

    override fun onStandCamerasUpdated() {
        // Calls the adapter with the current standCameras list.
        adapter?.update(standCameras)
    }
}
