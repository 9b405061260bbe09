package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBWaterFallRecTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.widget.createDrawable
import com.rallerel.oversea.play.velvivex.module.widget.blendColor
import com.rallerel.oversea.play.velvivex.module.widget.setGradientBackground
import com.rallerel.oversea.play.velvivex.module.widget.setRoundBackground
import com.rallerel.oversea.play.velvivex.module.widget.tintImage
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.widget.BaseRecyclerAdapter
import reservation.ReservationListener
import playres.R
import uiutils.ClickUtils
import uiutils.TaskRunner
import appcontext.AppContextHolder
import graphicsutils.ColorUtils
import graphicsutils.DensityUtils

/**
 * Binds reservation items in two layouts: view type 1 uses the clip layout, everything else the
 * live layout. A null style falls back to resource colours. A null waterFallConfig, or a width of
 * 0, makes sizing use the screen width.
 */
class NBReservationAdapter(
    list: MutableList<PlayInfoData.Template.Module.ModuleItem>,
    private val style: PlayInfoData.Template.TemplateStyle?,
    private val waterFallConfig: NBWaterFallRecTemplate.WaterFallCallback?,
    private val listener: ReservationListener?
) : BaseRecyclerAdapter<PlayInfoData.Template.Module.ModuleItem>(list) {

    private fun rendClipReservation(data: PlayInfoData.Template.Module.ModuleItem, holder: ItemViewHolder) {
        TaskRunner.post {
            val container = holder.getView<RelativeLayout>(R.id.container)
            val button = holder.getView<FrameLayout>(R.id.button)
            val mainTitle = holder.getView<TextView>(R.id.main_title)
            val subTitle = holder.getView<TextView>(R.id.sub_title)
            val unselectedView = holder.getView<LinearLayout>(R.id.unselected)
            val icon = holder.getView<ImageView>(R.id.icon)
            val unselectText = holder.getView<TextView>(R.id.unselect_text)
            val selected = holder.getView<LinearLayout>(R.id.selected)
            val selectedTxt = holder.getView<TextView>(R.id.select_text)

            // Style colours are used only if ColorUtils.isValidColor accepts them. Otherwise the
            // whole branch falls back to resource colours, so a bad server colour never reaches
            // parseColor.
            val bgColor = style?.primaryColor?.takeIf { ColorUtils.isValidColor(it) }

            bgColor?.let { bg ->
                setRoundBackground(
                    unselectedView,
                    ColorUtils.parseColor(bg, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500)),
                    DensityUtils.dp2px(AppContextHolder.getContext(), 6f)
                )
                container.background = createDrawable(bg, R.drawable.nb_clip_reservation_bg)
            } ?: run {
                setRoundBackground(
                    unselectedView,
                    ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500),
                    DensityUtils.dp2px(AppContextHolder.getContext(), 6f)
                )
                container.background = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.nb_clip_reservation_bg)
            }

            // Each themed colour is blended at the fraction paired with its resource fallback, so
            // themed and default text keep the same relative emphasis.
            style?.textColor?.takeIf { ColorUtils.isValidColor(it) }?.let { textColor ->
                mainTitle.setTextColor(blendColor(textColor, 0.8f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_80)))
                subTitle.setTextColor(blendColor(textColor, 0.5f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_50)))
                selectedTxt.setTextColor(blendColor(textColor, 0.2f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_20)))
                setRoundBackground(
                    selected,
                    blendColor(textColor, 0.06f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_3)),
                    DensityUtils.dp2px(AppContextHolder.getContext(), 6f)
                )
            } ?: run {
                mainTitle.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_80))
                subTitle.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_50))
                selectedTxt.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_20))
                setRoundBackground(
                    selected,
                    ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_3),
                    DensityUtils.dp2px(AppContextHolder.getContext(), 6f)
                )
            }

            // The title is always rewritten, because holders are recycled between items.
            mainTitle.text = data.title

            when {
                TextUtils.isEmpty(data.reserveNum) -> {
                    subTitle.visibility = View.GONE
                }

                else -> {
                    subTitle.visibility = View.VISIBLE
                    // The count is inserted into the nb_reserve_desc format string, and the
                    // subtitle is hidden when there is no count.
                    subTitle.text = String.format(AppContextHolder.getContext().getString(R.string.nb_reserve_desc), data.reserveNum)
                }
            }

            style?.secondaryColor?.takeIf { ColorUtils.isValidColor(it) }?.let { secondaryColor ->
                unselectText.setTextColor(ColorUtils.parseColor(secondaryColor, ContextCompat.getColor(AppContextHolder.getContext(), R.color.white)))
            } ?: run {
                unselectText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.white))
            }


            // Same as the text above: the icon gets the raw secondaryColor and falls back to
            // white.
            tintImage(icon, style?.secondaryColor, ContextCompat.getColor(AppContextHolder.getContext(), R.color.white), 1f)

            // reserveState 1 means reserved. Every other value, including unexpected ones, shows
            // the unreserved button. The two lines must stay complementary so exactly one block is
            // visible.
            selected.visibility = if (data.reserveState == 1) View.VISIBLE else View.GONE
            unselectedView.visibility = if (data.reserveState != 1) View.VISIBLE else View.GONE

            // Taps within 500 ms are collapsed. A logged-out user is sent to login and nothing is
            // reserved, so reserve needs a second tap after login. With a null listener the tap
            // does nothing.
            ClickUtils.debounceClick(button, 500L) {
                if (!SessionManager.isLogin()) {
                    LoginEntry.login()
                    return@debounceClick
                }
                listener?.reserve(data)
            }
            // Deferred to the item view's queue so the button already has MarginLayoutParams when
            // the margin is written.
            holder.itemView.post {
                adjustClipMargin(button)
            }
        }


    }

    private fun adjustClipMargin(view: View) = TaskRunner.post {
        // A width of 0 is treated as unknown, the same as a missing waterFallConfig.
        val width = waterFallConfig?.getWidth() ?: 0
        val containerWidth = if (width == 0) {
            val screenWidth = DensityUtils.getScreenWidth(AppContextHolder.getContext())
            screenWidth
        } else {
            width
        }

        // A single item loses 15dp on each side; with more items a flat 60dp is taken off instead.
        val remainingSpace =
            containerWidth - (if (items.size == 1) DensityUtils.dp2px(AppContextHolder.getContext(), 15f) * 2 else DensityUtils.dp2px(AppContextHolder.getContext(), 60f))
        // Integer maths, so multiply by 256 before dividing by 690 or the result truncates to
        // zero. With 3 px per dp, a 1080 px container and one item: remainingSpace is 1080 - 90 =
        // 990, 990 * 256 / 690 = 367, then (367 - 270) / 2 = 48 px of end margin. With several
        // items: 1080 - 180 = 900, giving 333, so the margin is (333 - 270) / 2 = 31 px. The
        // margin goes negative once the scaled space is below 90dp.
        val margin = (remainingSpace * 256 / 690 - DensityUtils.dp2px(AppContextHolder.getContext(), 90f)) / 2
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = margin
            view.layoutParams = this
        }
    }

    private fun rendLiveReservation(data: PlayInfoData.Template.Module.ModuleItem, holder: ItemViewHolder) {
        TaskRunner.post {
            val bgContainer = holder.getView<FrameLayout>(R.id.container)
            val contentContainer = holder.getView<LinearLayout>(R.id.content)
            val buttonContainer = holder.getView<FrameLayout>(R.id.status_container)

            val avatar = holder.getView<ShapeableImageView>(R.id.avatar)
            val mainTitle = holder.getView<TextView>(R.id.main_title)
            val subTitle = holder.getView<TextView>(R.id.sub_title)

            //预约前，没有预约人数
            val noNumUnselect = holder.getView<LinearLayout>(R.id.no_num_unselect)
            // Each of the four state blocks below has its own views. Which block is visible
            // depends on reserveState and whether reserveNum is empty.
            val noNumUnselectIcon = holder.getView<ImageView>(R.id.no_num_unselect_icon)
            val noNumUnselectText = holder.getView<TextView>(R.id.no_num_unselect_text)
            //预约后，没有预约人数
            val noNumSelect = holder.getView<LinearLayout>(R.id.no_num_select)
            val noNumSelectText = holder.getView<TextView>(R.id.no_num_select_text)

            //预约前，有预约人数
            val hasNumUnselect = holder.getView<LinearLayout>(R.id.has_num_unselect)
            val hasNumUnselectNumText = holder.getView<TextView>(R.id.has_num_unselect_num_text)
            val hasNumUnselectLine = holder.getView<View>(R.id.has_num_unselect_line)
            val hasNumUnselectText = holder.getView<TextView>(R.id.has_num_unselect_text)

            //预约后，有预约人数
            val hasNumSelect = holder.getView<LinearLayout>(R.id.has_num_select)
            val hasNumSelectNumText = holder.getView<TextView>(R.id.has_num_select_num_text)
            val hasNumSelectLine = holder.getView<View>(R.id.has_num_select_line)
            val hasNumSelectText = holder.getView<TextView>(R.id.has_num_select_text)


            mainTitle.text = data.title

            when {
                TextUtils.isEmpty(data.subTitle) -> {
                    subTitle.visibility = View.GONE
                }

                else -> {
                    subTitle.visibility = View.VISIBLE
                    subTitle.text = data.subTitle
                }
            }


            // Exactly one of the four state blocks shows, and only when reserveState is 0 or 1.
            // Any other value hides all four, unlike the clip layout, which treats every value but
            // 1 as not reserved.
            noNumSelect.visibility =
                if (data.reserveState == 1 && TextUtils.isEmpty(data.reserveNum)) View.VISIBLE else View.GONE
            noNumUnselect.visibility =
                if (data.reserveState == 0 && TextUtils.isEmpty(data.reserveNum)) View.VISIBLE else View.GONE

            hasNumSelect.visibility =
                if (data.reserveState == 1 && !TextUtils.isEmpty(data.reserveNum)) View.VISIBLE else View.GONE
            hasNumUnselect.visibility =
                if (data.reserveState == 0 && !TextUtils.isEmpty(data.reserveNum)) View.VISIBLE else View.GONE

            // When reserveNum is empty, hasNumSelect is GONE (see above), so making
            // hasNumSelectNumText VISIBLE here has no effect on screen until a count arrives.
            when {
                TextUtils.isEmpty(data.reserveNum) -> {
                    hasNumUnselectNumText.visibility = View.GONE
                    hasNumSelectNumText.visibility = View.VISIBLE
                }

                else -> {
                    hasNumSelectNumText.visibility = View.VISIBLE
                    hasNumSelectNumText.text = String.format(AppContextHolder.getContext().getString(R.string.nb_reserve_desc_new), data.reserveNum)

                    hasNumUnselectNumText.visibility = View.VISIBLE
                    hasNumUnselectNumText.text = String.format(AppContextHolder.getContext().getString(R.string.nb_reserve_desc_new), data.reserveNum)
                }

            }
            when (val textTextColor = style?.textColor?.takeIf { ColorUtils.isValidColor(it) }) {
                null -> {
                    setRoundBackground(
                        bgContainer,
                        ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_reservation_background),
                        DensityUtils.dp2px(AppContextHolder.getContext(), 6f)
                    )
                    mainTitle.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_80))
                    subTitle.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_50))
                    noNumSelectText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_20))
                    hasNumSelectNumText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_20))
                    hasNumSelectLine.setBackgroundColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_05))
                    hasNumSelectText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_20))
                    setRoundBackground(
                        hasNumSelect,
                        ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_3),
                        DensityUtils.dp2px(AppContextHolder.getContext(), 6f)
                    )
                    setRoundBackground(
                        noNumSelect,
                        ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_3),
                        DensityUtils.dp2px(AppContextHolder.getContext(), 6f)
                    )

                }

                else -> {
                    setRoundBackground(bgContainer, blendColor(textTextColor, 0.02f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_reservation_background)), DensityUtils.dp2px(AppContextHolder.getContext(), 6f))
                    mainTitle.setTextColor(blendColor(textTextColor, 0.8f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_80)))
                    subTitle.setTextColor(blendColor(textTextColor, 0.5f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_50)))
                    noNumSelectText.setTextColor(blendColor(textTextColor, 0.2f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_20)))
                    hasNumSelectNumText.setTextColor(blendColor(textTextColor, 0.2f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_20)))
                    hasNumSelectLine.setBackgroundColor(blendColor(textTextColor, 0.06f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_05)))
                    hasNumSelectText.setTextColor(blendColor(textTextColor, 0.2f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_20)))
                    setRoundBackground(hasNumSelect, blendColor(textTextColor, 0.06f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_3)), DensityUtils.dp2px(AppContextHolder.getContext(), 6f))
                    setRoundBackground(
                        noNumSelect,
                        blendColor(textTextColor, 0.06f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_3)),
                        DensityUtils.dp2px(AppContextHolder.getContext(), 6f)
                    )
                }
            }

            // The content background fades left to right from the primary colour at 0.04 to fully
            // transparent. The unreserved buttons use the primary colour solid.
            when (val primaryColor = style?.primaryColor?.takeIf { ColorUtils.isValidColor(it) }) {
                null -> {
                    setGradientBackground(contentContainer, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500_4), ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500_0), GradientDrawable.Orientation.LEFT_RIGHT, 0f)
                    setRoundBackground(noNumUnselect, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500), DensityUtils.dp2px(AppContextHolder.getContext(), 6f))
                    setRoundBackground(hasNumUnselect, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500), DensityUtils.dp2px(AppContextHolder.getContext(), 6f))
                }

                else -> {
                    setGradientBackground(contentContainer, blendColor(primaryColor, 0.04f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500_4)), blendColor(primaryColor, 0f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500_0)), GradientDrawable.Orientation.LEFT_RIGHT, 0f)
                    setRoundBackground(noNumUnselect, ColorUtils.parseColor(primaryColor, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500)), DensityUtils.dp2px(AppContextHolder.getContext(), 6f))
                    setRoundBackground(hasNumUnselect, ColorUtils.parseColor(primaryColor, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF4500)), DensityUtils.dp2px(AppContextHolder.getContext(), 6f))
                }
            }

            // Unreserved text is drawn on the primary-coloured button, so it takes the secondary
            // colour, or white when that is missing or invalid.
            when (val secondaryColor = style?.secondaryColor?.takeIf { ColorUtils.isValidColor(it) }) {
                null -> {
                    noNumUnselectText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.white))
                    hasNumUnselectNumText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FFFFFF_80))
                    hasNumUnselectLine.setBackgroundColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FFFFFF_20))
                    hasNumUnselectText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.white))
                }

                else -> {
                    noNumUnselectText.setTextColor(ColorUtils.parseColor(secondaryColor, ContextCompat.getColor(AppContextHolder.getContext(), R.color.white)))
                    hasNumUnselectNumText.setTextColor(blendColor(secondaryColor, 0.8f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FFFFFF_80)))
                    hasNumUnselectLine.setBackgroundColor(blendColor(secondaryColor, 0.19f, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FFFFFF_20)))
                    hasNumUnselectText.setTextColor(ColorUtils.parseColor(secondaryColor, ContextCompat.getColor(AppContextHolder.getContext(), R.color.white)))

                }
            }
            // tintImage receives the raw secondaryColor, which may be null or unvalidated, with
            // white as its fallback.
            tintImage(noNumUnselectIcon, style?.secondaryColor, ContextCompat.getColor(AppContextHolder.getContext(), R.color.white), 1f)

            when {
                // An empty avatarUrl hides the avatar, so no stale image from a recycled holder
                // stays visible.
                TextUtils.isEmpty(data.avatarUrl) -> {
                    avatar.visibility = View.GONE
                }

                else -> {
                    ImageLoader.load(avatar, data.avatarUrl, 0)
                    avatar.visibility = View.VISIBLE
                }
            }

            // A tap anywhere on the item opens it, while the status button reserves. The button
            // has its own handler, and only the reserve path checks login.
            ClickUtils.throttleClick(holder.itemView) {
                listener?.onItemClick(data)
            }
            ClickUtils.debounceClick(buttonContainer, 500L) {
                if (!SessionManager.isLogin()) {
                    LoginEntry.login()
                    return@debounceClick
                }
                listener?.reserve(data)
            }
        }


    }

    override fun setUI(holder: ItemViewHolder?, itemPosition: Int, data: PlayInfoData.Template.Module.ModuleItem?, payLoads: MutableList<Any>) {
        TaskRunner.post {
            // A null item or holder skips the bind entirely, leaving the recycled view unchanged.
            if (data == null) return@post
            if (holder == null) return@post
            when (payLoads.isEmpty()) {
                true -> {
                    when (getItemViewType(itemPosition)) {
                        1 -> rendClipReservation(data, holder)
                        else -> rendLiveReservation(data, holder)
                    }
                    // A lone item keeps its layout width. With more than one, each item is
                    // narrowed so the next one peeks in. This is posted so it runs after the
                    // current bind has finished.
                    if (items.size > 1) {
                        holder.itemView.post {
                            setWidthParams(holder)
                        }
                    }
                    // The leading spacer shows only before the first item.
                    holder.setVisibility(R.id.space, if (itemPosition == 0) View.VISIBLE else View.GONE)

                    val rightSpace = holder.getView<View>(R.id.end_space)
                    (rightSpace.layoutParams).also {
                        // The last item gets a 15dp trailing gap, and the others 8dp between
                        // neighbours.
                        val space = if (itemPosition == items.size - 1) 15f else 8f
                        it.width = DensityUtils.dp2px(AppContextHolder.getContext(), space)
                        rightSpace.layoutParams = it
                    }
                }

                else -> {
                    // Only the first payload is read. "refresh_result" runs the partial update,
                    // and any other non-empty payload list leaves the holder as it is.
                    when (TextUtils.equals(payLoads[0].toString(), "refresh_result")) {
                        true -> {
                            updatePartView(holder, data, itemPosition)
                        }

                        else -> {
                        }
                    }
                }
            }

        }

    }

    private fun setWidthParams(holder: ItemViewHolder) = TaskRunner.post {

        val width = waterFallConfig?.getWidth() ?: 0
        val containerWidth = if (width == 0) {
            val screenWidth = DensityUtils.getScreenWidth(AppContextHolder.getContext())
            screenWidth
        } else {
            width
        }
        holder.itemView.layoutParams = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).also {
            // The item is 38dp narrower than the container. For example, a 1080 px container at 3
            // px per dp gives 1080 - 114 = 966 px.
            it.width = containerWidth - DensityUtils.dp2px(AppContextHolder.getContext(), 38f)
        }

    }


    /**
     * A position past the end of items falls back to 1, the clip type, instead of throwing.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            items[position].viewType
        } else {
            1
        }
    }

    /**
     * 1 selects the clip layout, the same value that getItemViewType returns and that setUI and
     * updatePartView branch on for clip items. Every other value gets the live layout.
     */
    override fun obtainLayoutResourceID(position: Int): Int {
        return when (position) {
            1 -> R.layout.nb_reservation_clip_layout
            else -> R.layout.nb_reservation_live_layout
        }
    }

    /**
     * Mirrors the state and count logic of rendClipReservation. Keep the two in step or a partial
     * refresh will show a different state than a full bind.
     */
    private fun updatePartClipView(holder: ItemViewHolder, data: PlayInfoData.Template.Module.ModuleItem) = TaskRunner.post {
        val unselectedView = holder.getView<LinearLayout>(R.id.unselected)
        val selected = holder.getView<LinearLayout>(R.id.selected)
        val subTitle = holder.getView<TextView>(R.id.sub_title)

        if (data.reserveState == 1) {
            unselectedView.visibility = View.GONE
            selected.visibility = View.VISIBLE
        } else {
            unselectedView.visibility = View.VISIBLE
            selected.visibility = View.GONE
        }
        when {
            TextUtils.isEmpty(data.reserveNum) -> {
                subTitle.visibility = View.GONE
            }

            else -> {
                subTitle.visibility = View.VISIBLE
                subTitle.text = String.format(AppContextHolder.getContext().getString(R.string.nb_reserve_desc), data.reserveNum)
            }
        }

    }

    /**
     * Mirrors the visibility rules of rendLiveReservation. Any change to one must be made in the
     * other.
     */
    private fun updatePartLiveView(holder: ItemViewHolder, data: PlayInfoData.Template.Module.ModuleItem) = TaskRunner.post {
        //预约前，没有预约人数
        val noNumUnselect = holder.getView<LinearLayout>(R.id.no_num_unselect)

        //预约后，没有预约人数
        val noNumSelect = holder.getView<LinearLayout>(R.id.no_num_select)

        //预约前，有预约人数
        val hasNumUnselect = holder.getView<LinearLayout>(R.id.has_num_unselect)
        val hasNumUnselectNumText = holder.getView<TextView>(R.id.has_num_unselect_num_text)

        //预约后，有预约人数
        val hasNumSelect = holder.getView<LinearLayout>(R.id.has_num_select)
        val hasNumSelectNumText = holder.getView<TextView>(R.id.has_num_select_num_text)

        when {
            TextUtils.isEmpty(data.reserveNum) -> {
                hasNumUnselectNumText.visibility = View.GONE
                hasNumSelectNumText.visibility = View.VISIBLE
            }

            else -> {
                hasNumSelectNumText.visibility = View.VISIBLE
                hasNumSelectNumText.text = String.format(AppContextHolder.getContext().getString(R.string.nb_reserve_desc_new), data.reserveNum)

                hasNumUnselectNumText.visibility = View.VISIBLE
                hasNumUnselectNumText.text = String.format(AppContextHolder.getContext().getString(R.string.nb_reserve_desc_new), data.reserveNum)
            }

        }

        noNumSelect.visibility = if (data.reserveState == 1 && TextUtils.isEmpty(data.reserveNum)) View.VISIBLE else View.GONE
        noNumUnselect.visibility = if (data.reserveState == 0 && TextUtils.isEmpty(data.reserveNum)) View.VISIBLE else View.GONE

        hasNumSelect.visibility = if (data.reserveState == 1 && !TextUtils.isEmpty(data.reserveNum)) View.VISIBLE else View.GONE
        hasNumUnselect.visibility = if (data.reserveState == 0 && !TextUtils.isEmpty(data.reserveNum)) View.VISIBLE else View.GONE

    }

    /**
     * The partial refresh touches only state visibility and the count text. Colours, titles,
     * avatars and click handlers from the last full bind are kept, so anything else that changes
     * needs a full bind without payloads.
     */
    private fun updatePartView(holder: ItemViewHolder, data: PlayInfoData.Template.Module.ModuleItem, position: Int) = TaskRunner.post {
        when (getItemViewType(position)) {
            1 -> updatePartClipView(holder, data)
            else -> updatePartLiveView(holder, data)
        }
    }


}
