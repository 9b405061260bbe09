/*
 * Shows a floating, two-column grid of cameras in portrait that can be closed with a button or
 * dismissed by dragging. onInitializeData lets the base class set up first, because setupViews
 * then reads its state: cameras, standCameras, guideEnabled, viewModel and scrollListener. Adapter
 * events reach the base class's addCamera, selectCameraFromList and showGuideOverlay through small
 * nested listener classes. Updates to the stand cameras rebind the existing rows with a payload,
 * and both ways of closing report the list before calling callback.onClose.
 */
package com.rallerel.oversea.live.erlang.detail.secondary

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.core.AppContext
import app.extensions.runSafely
import extensions.setThrottledClick
import app.layout.GridSpacingDecoration
import app.util7.ScreenUtil
import com.rallerel.oversea.live.databinding.ErlangCameraFloatLayoutBinding
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController
import com.rallerel.oversea.live.erlang.widget.ErlangDraggableView
import com.cyvenor.erlang.widget.orientation.ScreenState
import resources.AppResources

class ErlangCameraFloatFragment : ErlangCameraBaseFragment<ErlangCameraFloatLayoutBinding>() {

    private var cameraAdapter: ErlangCameraAdapter? = null
    private var draggableView: ErlangDraggableView? = null

    override fun onInitializeData(savedInstanceState: Bundle?) {
        super.onInitializeData(savedInstanceState)
        setupViews()
    }

    override fun onStandCamerasUpdated() {
        refreshList()
    }

    private fun setupViews() = runSafely {
        // The height shared through the viewModel under this key becomes 0 when absent, which
        // leads to the fixed fallback below.
        val curMaxHeight = viewModel?.getValue2<Int>("ERLANG_DETAIL_FRAGMENT_HEIGHT") ?: 0

        if (ErlangLiveSkinController.getInstance().isSkinEnabled) {
            binding.container.setBackgroundResource(AppResources.drawable.bg_erlang_camera_float)
        }

        // Subtracts a 10dp margin; at density 2 a shared height of 600px gives 580px, while a
        // shared height of 20px or less ends at zero or below and so also falls back to 538dp.
        val fragmentHeight = if (curMaxHeight > 0) {
            curMaxHeight - ScreenUtil.dpToPx(context, 10F)
        } else {
            curMaxHeight
        }
        // Fall back to a fixed height when no usable fragment height is known
        val mMaxHeight = if (fragmentHeight <= 0) {
            ScreenUtil.dpToPx(context, 538F)
        } else {
            fragmentHeight
        }

        binding.content.mMaxHeight = mMaxHeight

        val closeArea = binding.closeArea
        closeArea.setThrottledClick { onCloseClicked(it) }

        // The grid and adapter are built only for a non-empty camera list; otherwise cameraAdapter
        // stays null and refreshList changes nothing.
        cameras?.takeIf { it.isNotEmpty() }?.let { cams ->
            binding.cameraRecycler.layoutManager = GridLayoutManager(context, 2)
            // Removing before adding keeps a repeated setup from registering the same scroll
            // listener twice.
            binding.cameraRecycler.removeOnScrollListener(scrollListener)
            binding.cameraRecycler.addOnScrollListener(scrollListener)
            // Passes true in the fourth argument, where the landscape fragment passes false.
            cameraAdapter = ErlangCameraAdapter(
                cams,
                guideEnabled,
                standCameras,
                true,
                ItemClickListener(this@ErlangCameraFloatFragment),
                GuideAnchorListener(this@ErlangCameraFloatFragment),
                idListener
            )
            binding.cameraRecycler.addItemDecoration(
                GridSpacingDecoration(
                    startSpacing = ScreenUtil.dpToPx(AppContext.getContext(), 12F),
                    endSpacing = ScreenUtil.dpToPx(AppContext.getContext(), 12F),
                    topSpacing = ScreenUtil.dpToPx(AppContext.getContext(), 16F),
                    bottomSpacing = ScreenUtil.dpToPx(AppContext.getContext(), 16F),
                    innerSpacing = ScreenUtil.dpToPx(AppContext.getContext(), 12F)
                )
            )
            binding.cameraRecycler.adapter = cameraAdapter
        }

        // The cloud director logo and the plain title are mutually exclusive, chosen by
        // guideEnabled.
        binding.cloudDirectorFloatLogo.visibility = if (guideEnabled) View.VISIBLE else View.GONE
        binding.normalCameraFloatTitle.visibility = if (guideEnabled) View.GONE else View.VISIBLE

        this@ErlangCameraFloatFragment.draggableView = binding.draggableView
        // The draggable view is anchored to the container, and a drag dismissal goes through
        // DragCloseCallback to the same report-and-close path as the close area.
        draggableView?.setAnchorView(binding.container)

        draggableView?.setCallback(DragCloseCallback(this@ErlangCameraFloatFragment))
    }

    private fun onCloseClicked(v: View) {
        reportCameraListUp()
        callback?.onClose()
    }

    /**
     * Returns early when standCameras is null or empty, so the rows keep their previous state;
     * otherwise every index of cameras is rebound with the "refreshPart" payload instead of a full
     * rebind.
     */
    private fun refreshList() = runSafely {
        val list = standCameras
        if (list.isNullOrEmpty()) return@runSafely
        cameras?.forEachIndexed { i, _ ->
            cameraAdapter?.updateWithPayload(standCameras, i, "refreshPart")
        }
    }

    /**
     * Lets the guide overlay appear only while the screen is in the half state.
     */
    private fun isHalfScreen(): Boolean {
        return screenState == ScreenState.HALF_STATE
    }

    private class ItemClickListener(
        private val fragment: ErlangCameraFloatFragment
    ) : ErlangCameraAdapter.ItemActionListener {

        override fun onAddClick(item: ErlangCameraInfoEntity) {
            fragment.addCamera(item)
        }

        override fun onItemClick(item: ErlangCameraInfoEntity) {
            fragment.selectCameraFromList(item)
        }
    }

    private class GuideAnchorListener(
        private val fragment: ErlangCameraFloatFragment
    ) : ErlangCameraAdapter.GuideListener {

        override fun onGuideTarget(
            standAnchor: View,
            closeAnchor: View
        ) {
            // Posting delays the overlay until the queued work on the anchor's view has run, and
            // the screen state is checked then, not when the adapter asked.
            standAnchor.post {
                if (!fragment.isHalfScreen()) return@post
                val container = fragment.binding.guideContainer
                fragment.showGuideOverlay(container, standAnchor, closeAnchor)
            }
        }
    }

    private class DragCloseCallback(
        private val fragment: ErlangCameraFloatFragment
    ) : ErlangDraggableView.DismissCallback {

        /**
         * Behaves exactly like the close area: it reports the camera list first and then closes.
         */
        override fun onDismiss() {
            fragment.reportCameraListUp()
            fragment.callback?.onClose()
        }
    }
}
