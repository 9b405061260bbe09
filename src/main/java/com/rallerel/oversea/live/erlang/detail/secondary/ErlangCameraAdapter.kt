/*
 * Binds camera entries to list item views and marks each entry as playing when its cameraId
 * appears in the current selected list. A bind with no payloads runs the full path: cover, corner
 * label, skin colours, name, selection state, click listeners, a one-time guide and the cameraId
 * callback. A bind with payloads only refreshes the playing icon's colour filter and the selection
 * state. The adapter's mutable state is the selected list, replaced by update or
 * updateWithPayload, and the guideShown flag. Each public entry point wraps its work in runSafely
 * and hands off to companion helpers that receive the adapter explicitly.
 */
package com.rallerel.oversea.live.erlang.detail.secondary

import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.AppContext
import extensions.loadImageUrlWithDefaults
import app.extensions.runSafely
import viewutil.setDebouncedClickListener
import app.resources.R
import app.util7.ColorUtils2
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.google.android.material.imageview.ShapeableImageView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController
import com.cyvenor.ui.lottie.SkinnableLottieImageView
import com.cyvenor.widget.CommonAdapter
import ui.BackgroundHelper

/**
 * isSelectMode decides whether the add button is shown and clickable, and it is fixed for the
 * adapter's lifetime. A null or empty selectedList means no item is selected. isLightMode only
 * changes the add background tint, and only while the skin is disabled.
 */
class ErlangCameraAdapter(
    list: List<ErlangCameraInfoEntity>,
    private val isSelectMode: Boolean,
    private var selectedList: List<ErlangCameraInfoEntity>?,
    private var isLightMode: Boolean,
    private val listener: ItemActionListener,
    private val guideListener: GuideListener? = null,
    private val cameraIdListener: ErlangCameraBaseFragment.CameraIdListener? = null,
) : CommonAdapter<ErlangCameraInfoEntity>(list) {

    /**
     * Set to true the first time the guide is dispatched and never cleared in this class. The
     * guide therefore fires at most once per adapter instance, even across update calls.
     */
    private var guideShown = false

    /**
     * onAddClick is wired only in select mode, from the add button. onItemClick comes from a click
     * anywhere on the item view.
     */
    interface ItemActionListener {
        fun onAddClick(entity: ErlangCameraInfoEntity)
        fun onItemClick(entity: ErlangCameraInfoEntity)
    }

    /**
     * The anchor is the add icon and the target is the cover image of the same item.
     */
    interface GuideListener {
        fun onGuideTarget(anchor: View, target: View)
    }

    override fun obtainLayoutResourceID(position: Int): Int =
        R.layout.erlang_camera_item_float_layout

    /**
     * An empty payload list means a fresh bind, so everything is applied. A non-empty list takes
     * the light path and leaves the cover, name and corner label as they were.
     */
    override fun setUI(holder: ViewHelper, position: Int, data: ErlangCameraInfoEntity, payLoads: List<Any>) {
        runSafely { bindOrUpdate(payLoads, this, holder, data, position) }
    }

    /**
     * Replaces only the selected list, not the item data, then redraws every item.
     */
    fun update(list: List<ErlangCameraInfoEntity>?) {
        runSafely { updateList(this, list) }
    }

    /**
     * Replaces the selected list and refreshes a single position with a payload, so setUI takes
     * the light path. Other items whose selection changed keep their old state until they are
     * rebound.
     */
    fun updateWithPayload(list: List<ErlangCameraInfoEntity>?, position: Int, payLoads: Any) {
        runSafely { notifyListPayload(this, list, position, payLoads) }
    }

    fun updateCameraItem(mHelper: ViewHelper, entity: ErlangCameraInfoEntity) =
        runSafely { applyPayloadState(mHelper, this, entity) }

    fun bindCameraItem(mHelper: ViewHelper, entity: ErlangCameraInfoEntity, position: Int) =
        runSafely { applyItemState(mHelper, entity, this, position) }

    fun adjustCoverSize(itemView: View, cover: View) =
        runSafely { applyCoverSize(itemView, cover) }

    /**
     * Linear scan using TextUtils.equals, which also treats two nulls as equal. For example, with
     * selected [A, B] and cameraId B, the loop returns true on the second entry.
     */
    private fun isCameraSelected(cameraId: String): Boolean {
        // Copied to a local so the mutable property can be smart-cast after the null check.
        val selected = selectedList
        if (selected.isNullOrEmpty()) return false
        for (info in selected) {
            if (TextUtils.equals(info.cameraId, cameraId)) return true
        }
        return false
    }

    private companion object {
        private fun bindOrUpdate(payLoads: List<Any>, adapter: ErlangCameraAdapter, mHelper: ViewHelper, entity: ErlangCameraInfoEntity, position: Int) {
            if (payLoads.isEmpty()) {
                adapter.bindCameraItem(mHelper, entity, position)
            } else {
                adapter.updateCameraItem(mHelper, entity)
            }
        }

        private fun updateList(adapter: ErlangCameraAdapter, list: List<ErlangCameraInfoEntity>?) {
            adapter.selectedList = list
            adapter.notifyDataSetChanged()
        }

        private fun notifyListPayload(adapter: ErlangCameraAdapter, list: List<ErlangCameraInfoEntity>?, position: Int, payLoads: Any) {
            adapter.selectedList = list
            adapter.notifyItemChanged(position, payLoads)
        }

        /**
         * Order matters here: applyItemSelectionState must run before the guide check, because
         * that check reads the add button visibility the call has just set.
         */
        private fun applyItemState(mHelper: ViewHelper, entity: ErlangCameraInfoEntity, adapter: ErlangCameraAdapter, position: Int) {
            val coverImage = mHelper.findView<ShapeableImageView>(R.id.camera_cover)
            coverImage.loadImageUrlWithDefaults(entity.cameraImage)

            applyCornerTextStyle(mHelper.findView(R.id.corner_text), entity)
            applyCameraItemSkin(
                mHelper.findView(R.id.camera_add_bg),
                mHelper.findView(R.id.camera_add_icon),
                mHelper.findView(R.id.playing_icon),
                adapter.isLightMode
            )

            val descText = mHelper.findView<TextView>(R.id.camera_desc)
            descText.text = entity.cameraName
            descText.isSelected = true
            // Text starts white. In non-select mode outsideApplyState may then override it for a
            // selected item.
            descText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF))

            val cameraAdd = mHelper.findView<RelativeLayout>(R.id.camera_add)
            applyItemSelectionState(
                cameraAdd,
                mHelper.findView(R.id.playing_icon),
                descText,
                adapter.isSelectMode,
                adapter.isCameraSelected(entity.cameraId)
            )
            // Outside select mode the add button is GONE, so no add listener is attached.
            if (adapter.isSelectMode) {
                cameraAdd.setDebouncedClickListener { handleAddClick(adapter, entity, it) }
            }
            mHelper.view.setDebouncedClickListener { handleItemClick(adapter, entity, it) }

            // The guide is shown once, on the second item, while its add button is visible
            if (position == 1 && cameraAdd.visibility == View.VISIBLE && !adapter.guideShown) {
                // The flag is set before the listener is called, so a rebind triggered inside the
                // callback cannot dispatch the guide a second time.
                adapter.guideShown = true
                adapter.guideListener?.onGuideTarget(mHelper.findView(R.id.camera_add_icon), coverImage)
            }

            // Called on every full bind, so the same cameraId can be reported again whenever its
            // view is rebound.
            entity.cameraId.also { adapter.cameraIdListener?.onCameraIdAdded(it) }
            // Posted so it runs after layout, when the item width is measured. If the width is
            // still zero, nothing changes.
            mHelper.view.post { postCoverAdjust(adapter, mHelper, coverImage) }
        }

        /**
         * Passing nulls for the container and add icon selects the branch of applyCameraItemSkin
         * that only sets the playing icon's filter. isLightMode falls back to its default there
         * but is not read in that branch.
         */
        private fun applyPayloadState(mHelper: ViewHelper, adapter: ErlangCameraAdapter, entity: ErlangCameraInfoEntity) {
            applyCameraItemSkin(
                null,
                null,
                mHelper.findView(R.id.playing_icon)
            )

            val descText = mHelper.findView<TextView>(R.id.camera_desc)
            applyItemSelectionState(
                mHelper.findView(R.id.camera_add),
                mHelper.findView(R.id.playing_icon),
                descText,
                adapter.isSelectMode,
                adapter.isCameraSelected(entity.cameraId)
            )
        }

        /**
         * The label is hidden when there is no style or its font text is empty. A colour that is
         * null, empty or not a colour string falls back to the fixed corner drawable. A valid
         * colour gets a rounded background, and parsing falls back to F6C371.
         */
        private fun applyCornerTextStyle(cornerText: TextView, entity: ErlangCameraInfoEntity) {
            val style = entity.cornerLabelStyle
            if (style == null || TextUtils.isEmpty(style.font)) {
                cornerText.visibility = View.GONE
                return
            }
            cornerText.visibility = View.VISIBLE
            cornerText.text = entity.cornerLabelStyle.font
            style.color?.takeIf { it.isNotEmpty() && ColorUtils2.isColorString(it) }?.let {
                val color = ColorUtils2.parseColorOrDefault(it, ContextCompat.getColor(AppContext.getContext(), R.color.color_F6C371))
                BackgroundHelper.setRtlRoundedBackground(color, cornerText)
            } ?: BackgroundHelper.setResourceBackground(R.drawable.erlang_camera_corner_shape, cornerText)
        }

        /**
         * With all three views given, the container tint, the add icon and the playing filter are
         * set together. With only the playing icon, only its filter is set. An enabled skin
         * overrides isLightMode: the container is tinted black and the add icon uses the theme
         * drawable, tinted with colorSecond or 1E353D as a fallback.
         */
        private fun applyCameraItemSkin(
            container: ImageView?,
            cameraAddIcon: ImageView?,
            addIcon: SkinnableLottieImageView?,
            isLightMode: Boolean = false
        ) {
            if (container != null && cameraAddIcon != null && addIcon != null) {
                if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
                    container.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(AppContext.getContext(), R.color.color_000000)))
                    cameraAddIcon.setImageResource(R.drawable.erlang_camera_add_theme_icon)
                    cameraAddIcon.imageTintList = ColorStateList.valueOf(
                        ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().colorSecond, ContextCompat.getColor(AppContext.getContext(), R.color.color_1E353D))
                    )
                    // KeyPath("**") matches every layer, so the whole animation is recoloured.
                    // Lottie calls the callback when it evaluates the property, so the skin colour
                    // is read at that moment.
                    addIcon.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) { skinPlayingFilter(it) }
                } else {
                    if (isLightMode) {
                        container.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(AppContext.getContext(), R.color.color_1E353D))
                    } else {
                        container.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(AppContext.getContext(), R.color.color_000000))
                    }
                    cameraAddIcon.setImageResource(R.drawable.erlang_camera_add_icon)
                    addIcon.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) { playingFilter(it) }
                }
            } else if (addIcon != null) {
                if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
                    addIcon.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) { skinPlayingFilter(it) }
                } else {
                    addIcon.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) { playingFilter(it) }
                }
            }
        }

        /**
         * Outside select mode the add button is always hidden, and outsideApplyState sets the icon
         * and text colour. In select mode a selected item hides the add button and animates the
         * icon, while an unselected item shows the add button and stops and hides the icon. Text
         * colour is not touched in select mode.
         */
        private fun applyItemSelectionState(
            cameraAdd: RelativeLayout,
            playingIcon: SkinnableLottieImageView,
            descText: TextView,
            isSelectMode: Boolean,
            isSelected: Boolean
        ) {
            if (!isSelectMode) {
                cameraAdd.visibility = View.GONE
                outsideApplyState(playingIcon, descText, isSelected)
                return
            }

            if (isSelected) {
                cameraAdd.visibility = View.GONE
                playingIcon.visibility = View.VISIBLE
                playingIcon.startAnimation()
                descText.isSelected = true
            } else {
                cameraAdd.visibility = View.VISIBLE
                playingIcon.visibility = View.GONE
                playingIcon.stopAnimation()
                descText.isSelected = false
            }
        }

        /**
         * A selected item gets the animated playing icon and a highlighted name colour, taken from
         * the skin's colorSecond with FF4500 as the fallback. An unselected item is reset to white
         * text with the icon stopped and hidden.
         */
        private fun outsideApplyState(playingIcon: SkinnableLottieImageView, descText: TextView, isSelected: Boolean) {
            if (isSelected) {
                playingIcon.visibility = View.VISIBLE
                playingIcon.startAnimation()
                if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
                    descText.setTextColor(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().colorSecond, ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500)))
                } else {
                    descText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500))
                }
                descText.isSelected = true
            } else {
                playingIcon.visibility = View.GONE
                playingIcon.stopAnimation()
                descText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF))
                descText.isSelected = false
            }
        }

        /**
         * The posted Runnable runs outside setUI's runSafely, so it needs its own wrapper.
         */
        private fun postCoverAdjust(adapter: ErlangCameraAdapter, mHelper: ViewHelper, coverImage: ShapeableImageView) =
            runSafely { adjustCover(adapter, mHelper, coverImage) }

        private fun adjustCover(adapter: ErlangCameraAdapter, mHelper: ViewHelper, coverImage: ShapeableImageView) {
            val itemView = mHelper.view
            adapter.adjustCoverSize(itemView, coverImage)
        }

        // Cover fills the item width with a 185:104 aspect ratio
        private fun applyCoverSize(itemView: View, cover: View) {
            val containerWidth = itemView.width
            // A zero width means the view has not been laid out yet. The params are left
            // unchanged, with no retry.
            if (containerWidth == 0) return
            val params = cover.layoutParams
            params.width = containerWidth
            // Integer arithmetic: a width of 370 gives 370 × 104 / 185 = 208. Other widths are
            // truncated toward zero.
            params.height = containerWidth * 104 / 185
            cover.layoutParams = params
        }

        /**
         * Forwards the bound entity, captured at bind time, to the listener.
         */
        private fun handleItemClick(adapter: ErlangCameraAdapter, entity: ErlangCameraInfoEntity, view: View) = adapter.listener.onItemClick(entity)

        private fun handleAddClick(adapter: ErlangCameraAdapter, entity: ErlangCameraInfoEntity, view: View) = adapter.listener.onAddClick(entity)

        /**
         * Ignores the frame and returns a fixed FF4500 SRC_ATOP filter, which recolours every
         * non-transparent pixel.
         */
        private fun playingFilter(frame: LottieFrameInfo<ColorFilter>): ColorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500),
                PorterDuff.Mode.SRC_ATOP
            )

        /**
         * Same as playingFilter, but uses the skin's colorSecond, falling back to FF4500 when it
         * cannot be parsed.
         */
        private fun skinPlayingFilter(frame: LottieFrameInfo<ColorFilter>): ColorFilter =
            PorterDuffColorFilter(
                ColorUtils2.parseColorOrDefault(
                    ErlangLiveSkinController.getInstance().colorSecond,
                    ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500)
                ),
                PorterDuff.Mode.SRC_ATOP
            )
    }
}
