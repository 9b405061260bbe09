/*
 * Binds reservation cards in a list and picks one of two layouts from each item's type: type 1,
 * and any position past the end of the list, gets the clip layout, and every other type gets the
 * live layout. A full bind sets texts, theme colours, spacing and click handlers, then posts width
 * and margin work to run after the view is laid out. A bind that carries the "refresh_result"
 * payload only re-applies which reservation-state views are shown. Each theme colour goes through
 * three tiers: with no theme, or a missing or invalid colour string, fixed resource colours are
 * used; a valid string is used directly or with an alpha factor. Sizes come from the list width
 * that waterfallTemplate supplies, or from the screen width when that is missing or zero.
 */
package playinfo.adapter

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
import app.core.AppContext
import app.extensions.runSafely
import extensions.setDebouncedClick
import extensions.setDelayedClick
import app.playinfo.listener.ModuleVisibilityListener
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import com.google.android.material.imageview.ShapeableImageView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBWaterFallRecTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.widget.createGradientDrawable
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawableByColorString
import com.rallerel.oversea.play.velvivex.module.widget.setImageTintAsync
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.widget.CommonAdapter

/**
 * 播放页预约适配器
 *
 */
class ReservationAdapter(
        list: List<PlayInfoData.Template.Module.ReservationData>,
        private val theme: PlayInfoData.Template.Theme?,
        private val waterfallTemplate: NBWaterFallRecTemplate.ListWidthGetter?,
        private val listener: ModuleVisibilityListener?
) : CommonAdapter<PlayInfoData.Template.Module.ReservationData>(list) {
    /**
     * The type comes from each item's own type field; a position at or past the list size is
     * treated as type 1, so the clip layout is the fallback.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < data.size) {
            data[position].type
        } else 1
    }

    /**
     * Only viewType 1 maps to the clip layout; any other value, including unrecognised types from
     * the data, inflates the live layout.
     */
    override fun obtainLayoutResourceID(viewType: Int): Int {
        return if (viewType == 1) {
            ResourceIds.LayoutIds.nb_reservation_clip_layout
        } else ResourceIds.LayoutIds.nb_reservation_live_layout
    }

    /**
     * Does a full bind when payLoads is empty and a partial refresh otherwise. Inside this method
     * the parameter data shadows the adapter's list, so the list is reached as this.data.
     */
    override fun setUI(helper: ViewHelper?, position: Int, data: PlayInfoData.Template.Module.ReservationData?, payLoads: MutableList<Any>) = runSafely {
        // A null item or helper returns early from the lambda, so none of the row's views are
        // touched.
        if (data == null) {
            return@runSafely
        }
        if (helper == null) {
            return@runSafely
        }
        if (payLoads.isEmpty()) {
            // This dispatch uses the same type mapping as obtainLayoutResourceID, so the view ids
            // looked up by each bind helper exist in the inflated layout.
            if (getItemViewType(position) == 1) {
                bindClipReservation(data, helper)
            } else {
                bindLive(data, helper)
            }
            // The width is only forced when the list holds two or more items; a single card keeps
            // the width from its layout file.
            if (this.data.size > 1) {
                helper.getView().post {
                    applyWidth(helper) //布局完成后按列表宽度设置item宽度
                }
            }
            helper.setTextColorRes(ResourceIds.ViewIds.space, if (position == 0) 0 else 8)
            // The trailing spacer is 15dp wide on the last item and 8dp on the others. For
            // example, with 3 items only position 2 gets 15dp.
            val endLayout = helper.findView<View>(ResourceIds.ViewIds.end_space)
            val param = endLayout.layoutParams
            param.width = ScreenUtil.toPixelsFromDp(AppContext.getContext(), (if (position == this.data.size - 1) 15 else 8).toFloat())
            endLayout.layoutParams = param
        } else {
            // Only the first payload is read, and any payload other than "refresh_result" leaves
            // the row unchanged.
            val payload = payLoads[0].toString()
            if (TextUtils.equals(payload, "refresh_result")) {
                // A partial refresh skips colours, titles and click handlers and keeps the ones
                // set by the earlier full bind of this holder.
                bindPayload(helper, data, position)
            }
        }
    }

    /**
     * Refreshes the live layout's reservation state after a payload update. It repeats the
     * visibility rules of bindNumberReservationView without touching colours, so a change to one
     * set of rules has to be made in both.
     */
    private fun bindNumberState(helper: ViewHelper, data: PlayInfoData.Template.Module.ReservationData) = runSafely {
        val unselectView = helper.findView<LinearLayout>(ResourceIds.ViewIds.no_num_unselect)
        val selectView = helper.findView<LinearLayout>(ResourceIds.ViewIds.no_num_select)
        val subTitleUnselectView = helper.findView<LinearLayout>(ResourceIds.ViewIds.has_num_unselect)
        val subTitleNumUnselectView = helper.findView<TextView>(ResourceIds.ViewIds.has_num_unselect_num_text)
        val subTitleSelectView = helper.findView<LinearLayout>(ResourceIds.ViewIds.has_num_select)
        val subTitleNumSelectView = helper.findView<TextView>(ResourceIds.ViewIds.has_num_select_num_text)
        // Both count labels get the same text from nb_reserve_desc_new, so switching between
        // reserved and unreserved needs no new formatting.
        if (!TextUtils.isEmpty(data.yyNumFormat)) {
            subTitleNumSelectView.visibility = View.VISIBLE
            subTitleNumSelectView.text = String.format(AppContext.getContext().getString(ResourceIds.StringIds.nb_reserve_desc_new), data.yyNumFormat)

            subTitleNumUnselectView.visibility = View.VISIBLE
            subTitleNumUnselectView.text = String.format(AppContext.getContext().getString(ResourceIds.StringIds.nb_reserve_desc_new), data.yyNumFormat)
        } else {
            subTitleNumUnselectView.visibility = View.GONE
            subTitleNumSelectView.visibility = View.VISIBLE
        }
        // For yyStatus 0 or 1, exactly one of the four state containers is shown, chosen by status
        // and by whether a count exists. For example, yyStatus 1 with count "1.2K" shows only
        // has_num_select. Any other yyStatus value hides all four.
        selectView.visibility = if (data.yyStatus == 1 && TextUtils.isEmpty(data.yyNumFormat))  View.VISIBLE else View.GONE

        unselectView.visibility = if (data.yyStatus == 0 && TextUtils.isEmpty(data.yyNumFormat))  View.VISIBLE else View.GONE

        subTitleSelectView.visibility = if (data.yyStatus == 1 && !TextUtils.isEmpty(data.yyNumFormat))  View.VISIBLE else View.GONE

        subTitleUnselectView.visibility = if (data.yyStatus == 0 && !TextUtils.isEmpty(data.yyNumFormat))  View.VISIBLE else View.GONE

    }

    /**
     * Payload refresh for the clip layout: it toggles reserved and unreserved and the count
     * subtitle, mirroring the matching steps in bindClipReservation.
     */
    private fun bindSelectedState(helper: ViewHelper, data: PlayInfoData.Template.Module.ReservationData) = runSafely {
        val unselectView: LinearLayout = helper.findView(ResourceIds.ViewIds.unselected)
        val selectView: LinearLayout = helper.findView(ResourceIds.ViewIds.selected)
        val subTitleView: TextView = helper.findView(ResourceIds.ViewIds.sub_title)
        if (data.yyStatus == 1) { //标识已预约
            unselectView.visibility = View.GONE
            selectView.visibility = View.VISIBLE
        } else {
            // Any status other than 1, not only 0, counts as unreserved here and in
            // bindClipReservation.
            unselectView.visibility = View.VISIBLE
            selectView.visibility = View.GONE
        }
        // Uses nb_reserve_desc, the same string as the full clip bind, not the _new variant that
        // the live layout uses.
        if (!TextUtils.isEmpty(data.yyNumFormat)) {
            subTitleView.visibility = View.VISIBLE
            subTitleView.text = String.format(AppContext.getContext().getString(ResourceIds.StringIds.nb_reserve_desc), data.yyNumFormat)
        } else {
            subTitleView.visibility = View.GONE
        }
    }

    /**
     * Sets the root item's width to the list width minus 38dp. For example, a 1080px list at 3x
     * density gives 1080 - 114 = 966px. A missing template or a listWidth of 0 falls back to the
     * screen width.
     */
    private fun applyWidth(helper: ViewHelper) = runSafely {
        val listWidth: Int = waterfallTemplate?.listWidth ?: 0
        val widthRaw = if (listWidth == 0) ScreenUtil.getScreenWidth(AppContext.getContext()) else listWidth
        // The cast expects the root to already carry MarginLayoutParams from its parent; the
        // caller posts this call so it runs after the view is attached.
        val marginLayoutParams = helper.getView().layoutParams as ViewGroup.MarginLayoutParams
        val lp = marginLayoutParams
        lp.width = widthRaw - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 38F)
        helper.getView().layoutParams = lp
    }

    /**
     * Live items are bound entirely by bindNumberReservationView, which is not wrapped in
     * runSafely itself; this wrapper supplies that.
     */
    private fun bindLive(data: PlayInfoData.Template.Module.ReservationData, helper: ViewHelper) = runSafely {
        bindNumberReservationView(helper, data)
    }

    /**
     * Full bind of the clip layout. It applies theme colours to the unselected pill, container,
     * titles and selected pill, then sets the texts, state visibility and click handling, and
     * posts a margin update for the button.
     */
    private fun bindClipReservation(data: PlayInfoData.Template.Module.ReservationData, helper: ViewHelper) = runSafely {
        val container: RelativeLayout = helper.findView(ResourceIds.ViewIds.container)
        val button: FrameLayout = helper.findView(ResourceIds.ViewIds.button)
        val mainTitle: TextView = helper.findView(ResourceIds.ViewIds.main_title)
        val subTitle: TextView = helper.findView(ResourceIds.ViewIds.sub_title)
        val unselectView: LinearLayout = helper.findView(ResourceIds.ViewIds.unselected)
        val unselectIconView: ImageView = helper.findView(ResourceIds.ViewIds.icon)
        val unselectTextView: TextView = helper.findView(ResourceIds.ViewIds.unselect_text)
        val selectView: LinearLayout = helper.findView(ResourceIds.ViewIds.selected)
        val selectedTextView: TextView = helper.findView(ResourceIds.ViewIds.select_text)
        // Each theme colour block has three outcomes: theme is null; the colour is missing or not
        // a colour string; or the colour is valid. The first two apply identical default colours,
        // so a change to the defaults must be made in both branches.
        if (theme != null) {
            theme?.hlFontColor?.takeIf {
                ColorUtils2.isColorString(it)
            }?.let {
                // parseColorOrDefault still receives the orange default even though the string has
                // passed isColorString. 6dp is the corner radius for every rounded background in
                // this adapter.
                setRoundedBackground(unselectView, ColorUtils2.parseColorOrDefault(it, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500)), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
                // The container drawable is tinted with the highlight colour; without a valid
                // colour the untinted resource is used.
                container.background = getTintedDrawableByColorString(it, ResourceIds.DrawableIds.nb_clip_reservation_bg)
            } ?: run {
                setRoundedBackground(unselectView, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
                container.background = ContextCompat.getDrawable(AppContext.getContext(), ResourceIds.DrawableIds.nb_clip_reservation_bg)
            }
        } else {
            setRoundedBackground(unselectView, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
            container.background = ContextCompat.getDrawable(AppContext.getContext(), ResourceIds.DrawableIds.nb_clip_reservation_bg)
        }
// def_font_color
        if (theme != null) {
            theme?.defFontColor?.takeIf {
                ColorUtils2.isColorString(it)
            }?.let {
                // The text tiers derive from defFontColor at different alphas: 0.8 for the title,
                // 0.5 for the subtitle, 0.2 for the selected label and 0.06 for the selected
                // pill's fill. Each has a matching fallback resource colour.
                mainTitle.setTextColor(getColorWithAlpha(it, 0.8f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_80)))
                subTitle.setTextColor(getColorWithAlpha(it, 0.5f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_50)))
                selectedTextView.setTextColor(getColorWithAlpha(it, 0.2f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20)))
                setRoundedBackground(selectView, getColorWithAlpha(it, 0.06f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_3)), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
            } ?: run {
                mainTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_80))
                subTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_50))
                selectedTextView.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20))
                setRoundedBackground(selectView, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_3), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
            }
        } else {
            mainTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_80))
            subTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_50))
            selectedTextView.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20))
            setRoundedBackground(selectView, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_3), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
        }
        mainTitle.text = data.yyTitle
        // The subtitle appears only when a formatted count exists; an empty or null yyNumFormat
        // hides it.
        if (TextUtils.isEmpty(data.yyNumFormat)) {
            subTitle.visibility = View.GONE
        } else {
            subTitle.visibility = View.VISIBLE
            subTitle.text = String.format(AppContext.getContext().getString(ResourceIds.StringIds.nb_reserve_desc), data.yyNumFormat)
        }
// bg_color
        if (theme != null) {
            theme?.bgColor?.takeIf {
                ColorUtils2.isColorString(it)
            }?.let {
                 // bgColor is reused as the text colour on the highlight-coloured unselected pill,
                 // with white as the fallback.
                 unselectTextView.setTextColor(ColorUtils2.parseColorOrDefault(it, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.white)))
            } ?: unselectTextView.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.white))
        } else {
            unselectTextView.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.white))
        }
        // theme?.bgColor is passed as-is here, so it may be null or unvalidated. White is given as
        // the default colour, with a factor of 1.
        unselectIconView.setImageTintAsync(
                theme?.bgColor,
                ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.white),
                1f
        )
        if (data.yyStatus == 1) { //标识已预约
            selectView.visibility = View.VISIBLE
            unselectView.visibility = View.GONE
        } else {
            selectView.visibility = View.GONE
            unselectView.visibility = View.VISIBLE
        }
        // Wrapped in a 500ms debounce. A signed-out user is sent to login and the listener is not
        // called; a tap from a signed-in user reports the item through onModuleHide.
        button.setDebouncedClick(500L) {
            if (!SessionManager.isLoggedIn()) {// 登录
                LoginEntry.showLoginDefault()
            } else {
                listener?.onModuleHide(data)
            }
        }
        helper.getView().post {
            applyMarginLater(button) //延迟到布局完成后再设置边距
        }
    }

    /**
     * Derives the button's end margin from the list width. Here data.size is the adapter's list.
     * The maths is integer-only, and the multiplication by 256 comes before the division by 690.
     * Example at 1080px and 3x density: with several items, 60dp (180px) is subtracted, so (900 *
     * 256) / 690 = 333, and (333 - 270) / 2 gives 31px. With a single item, 2 * 15dp (90px) is
     * subtracted, giving 367 and a 48px margin.
     */
    private fun applyMarginLater(button: View) = runSafely {
        val listWidth: Int = waterfallTemplate?.listWidth ?: 0
        val widthRaw = if (listWidth == 0) ScreenUtil.getScreenWidth(AppContext.getContext()) else listWidth
        // 按 256/690 的比例计算宽度，减去 90dp 后取一半作为右边距
        val itemWidth = (widthRaw - (if (data.size == 1) ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15F) * 2 else ScreenUtil.toPixelsFromDp(AppContext.getContext(), 60F))) * 256 / 690
        // Because the caller posts this call, the list width is read when the message runs, not at
        // bind time.
        val margin = ((itemWidth - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 90F)) / 2)
        val marginLayoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
        val lp = marginLayoutParams
        lp.marginEnd = margin
        button.layoutParams = lp
    }

    /**
     * Full bind of the live layout: title and optional subtitle, state visibility, theme colours
     * in three groups (defFontColor, hlFontColor, bgColor), the avatar, and two click targets.
     */
    private fun bindNumberReservationView(helper: ViewHelper, data: PlayInfoData.Template.Module.ReservationData) {
        val container: FrameLayout = helper.findView(ResourceIds.ViewIds.container)
        val content: LinearLayout = helper.findView(ResourceIds.ViewIds.content)
        val statusContainer: FrameLayout = helper.findView(ResourceIds.ViewIds.status_container)
        val avatar: ShapeableImageView = helper.findView(ResourceIds.ViewIds.avatar)
        val mainTitle: TextView = helper.findView(ResourceIds.ViewIds.main_title)
        val subTitle: TextView = helper.findView(ResourceIds.ViewIds.sub_title)
        val noNumUnselect: LinearLayout = helper.findView(ResourceIds.ViewIds.no_num_unselect)
        val noNumUnselectIcon: ImageView = helper.findView(ResourceIds.ViewIds.no_num_unselect_icon)
        val noNumUnselectText: TextView = helper.findView(ResourceIds.ViewIds.no_num_unselect_text)
        val noNumSelect: LinearLayout = helper.findView(ResourceIds.ViewIds.no_num_select)
        val noNumSelectText: TextView = helper.findView(ResourceIds.ViewIds.no_num_select_text)
        val hasNumUnselect: LinearLayout = helper.findView(ResourceIds.ViewIds.has_num_unselect)
        val hasNumUnselectNumText: TextView = helper.findView(ResourceIds.ViewIds.has_num_unselect_num_text)
        val hasNumUnselectLine: View = helper.findView(ResourceIds.ViewIds.has_num_unselect_line)
        val hasNumUnselectText: TextView = helper.findView(ResourceIds.ViewIds.has_num_unselect_text)
        val hasNumSelect: LinearLayout = helper.findView(ResourceIds.ViewIds.has_num_select)
        val hasNumSelectNumText: TextView = helper.findView(ResourceIds.ViewIds.has_num_select_num_text)
        val hasNumSelectLine: View = helper.findView(ResourceIds.ViewIds.has_num_select_line)
        val hasNumSelectText: TextView = helper.findView(ResourceIds.ViewIds.has_num_select_text)
        mainTitle.text = data.yyTitle
        // yySubTitle is shown verbatim here, while the clip layout's subtitle shows the formatted
        // count instead.
        if (TextUtils.isEmpty(data.yySubTitle)) {
            subTitle.visibility = View.GONE
        } else {
            subTitle.visibility = View.VISIBLE
            subTitle.text = data.yySubTitle
        }
        // Same four-way rule as bindNumberState: yyStatus 0 or 1, combined with whether
        // yyNumFormat is empty. The two must stay in step so that payload refreshes match full
        // binds.
        noNumSelect.visibility = if (data.yyStatus == 1 && TextUtils.isEmpty(data.yyNumFormat)) View.VISIBLE else View.GONE

        noNumUnselect.visibility = if (data.yyStatus == 0 && TextUtils.isEmpty(data.yyNumFormat)) View.VISIBLE else View.GONE

        hasNumSelect.visibility = if (data.yyStatus == 1 && !TextUtils.isEmpty(data.yyNumFormat)) View.VISIBLE else View.GONE

        hasNumUnselect.visibility = if (data.yyStatus == 0 && !TextUtils.isEmpty(data.yyNumFormat)) View.VISIBLE else View.GONE

        if (!TextUtils.isEmpty(data.yyNumFormat)) {
            hasNumSelectNumText.visibility = View.VISIBLE
            hasNumSelectNumText.text = String.format(AppContext.getContext().getString(ResourceIds.StringIds.nb_reserve_desc_new), data.yyNumFormat)

            hasNumUnselectNumText.visibility = View.VISIBLE
            hasNumUnselectNumText.text = String.format(AppContext.getContext().getString(ResourceIds.StringIds.nb_reserve_desc_new), data.yyNumFormat)
        } else {
            hasNumUnselectNumText.visibility = View.GONE
            hasNumSelectNumText.visibility = View.VISIBLE
        }
        // def_font_color
        if (theme != null) {
            theme?.defFontColor?.takeIf {
                ColorUtils2.isColorString(it)
            }?.let {
                // The container fill is defFontColor at alpha 0.02. The selected pills and the
                // divider use 0.06, the same factor bindClipReservation uses for its selected
                // pill.
                setRoundedBackground(container, getColorWithAlpha(it, 0.02f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_reservation_background)), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
                mainTitle.setTextColor(getColorWithAlpha(it, 0.8f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_80)))
                subTitle.setTextColor(getColorWithAlpha(it, 0.5f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_50)))
                noNumSelectText.setTextColor(getColorWithAlpha(it, 0.2f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20)))
                hasNumSelectNumText.setTextColor(getColorWithAlpha(it, 0.2f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20)))
                hasNumSelectLine.setBackgroundColor(getColorWithAlpha(it, 0.06f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_05)))
                hasNumSelectText.setTextColor(getColorWithAlpha(it, 0.2f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20)))
                setRoundedBackground(hasNumSelect, getColorWithAlpha(it, 0.06f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_3)), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
                setRoundedBackground(noNumSelect, getColorWithAlpha(it, 0.06f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_3)), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
            } ?: run {
                // The defaults here match the theme == null branch below and must be kept equal to
                // it.
                setRoundedBackground(container, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_reservation_background), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
                mainTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_80))
                subTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_50))
                noNumSelectText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20))
                hasNumSelectNumText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20))
                hasNumSelectLine.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_05))
                hasNumSelectText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20))
                setRoundedBackground(hasNumSelect, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_3), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
                setRoundedBackground(noNumSelect, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_3), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
            }
        } else {
            setRoundedBackground(container, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_reservation_background), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
            mainTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_80))
            subTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_50))
            noNumSelectText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20))
            hasNumSelectNumText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20))
            hasNumSelectLine.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_05))
            hasNumSelectText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20))
            setRoundedBackground(hasNumSelect, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_3), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
            setRoundedBackground(noNumSelect, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_3), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
        }
        // hl_font_color
        if (theme != null) {
            theme?.hlFontColor?.takeIf {
                ColorUtils2.isColorString(it)
            }?.let {
                // The highlight gradient runs left to right from hlFontColor at alpha 0.04 to
                // alpha 0, with orange resource colours as fallbacks.
                content.background = content.createGradientDrawable(
                    startColor = getColorWithAlpha(it, 0.04f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500_4)),
                    endColor = getColorWithAlpha(it, 0f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500_0)),
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
                // The solid colour is parsed once and shared by both unselected pills, so the
                // pills always match each other.
                val color = ColorUtils2.parseColorOrDefault(it, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500))
                setRoundedBackground(noNumUnselect, color, ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
                setRoundedBackground(hasNumUnselect, color, ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
            } ?: run {
                content.background = content.createGradientDrawable(
                    startColor = ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500_4),
                    endColor = ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500_0),
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
                setRoundedBackground(noNumUnselect, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
                setRoundedBackground(hasNumUnselect, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
            }
        } else {
            content.background = content.createGradientDrawable(
                startColor = ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500_4),
                endColor = ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500_0),
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            )
            setRoundedBackground(noNumUnselect, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
            setRoundedBackground(hasNumUnselect, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500), ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6F))
        }
        // bg_color
        if (theme != null) {
            theme?.bgColor?.takeIf {
                ColorUtils2.isColorString(it)
            }?.let {
                // bgColor colours the text and divider inside the unselected pills: at full
                // strength for the labels, 0.8 for the count and 0.19 for the divider line.
                noNumUnselectText.setTextColor(ColorUtils2.parseColorOrDefault(it, ContextCompat.getColor( AppContext.getContext(), ResourceIds.ColorIds.white)))
                hasNumUnselectNumText.setTextColor(getColorWithAlpha(it, 0.8f, ContextCompat.getColor( AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_80 )))
                hasNumUnselectLine.setBackgroundColor(getColorWithAlpha(it, 0.19f, ContextCompat.getColor( AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_20 )))
                hasNumUnselectText.setTextColor(ColorUtils2.parseColorOrDefault(it, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.white)))
            } ?: run {
                noNumUnselectText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.white))
                hasNumUnselectNumText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_80))
                hasNumUnselectLine.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_20))
                hasNumUnselectText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.white))
            }
        } else {
            noNumUnselectText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.white))
            hasNumUnselectNumText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_80))
            hasNumUnselectLine.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_20))
            hasNumUnselectText.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.white))
        }
        // As in the clip layout, the possibly null bgColor is passed unchecked, with white and a
        // factor of 1.
        noNumUnselectIcon.setImageTintAsync(
                theme?.bgColor,
                ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.white),
                1f
        )
        // The avatar is hidden when avatarImg is null or empty; otherwise the image is loaded with
        // 0 as the last argument and the view is shown.
        if (TextUtils.isEmpty(data.avatarImg)) {
            avatar.visibility = View.GONE
        } else {
            ImageLoader.load(avatar, data.avatarImg, 0)
            avatar.visibility = View.VISIBLE
        }
        // A tap anywhere on the card reports onModuleShow. The status container below has its own
        // handler, which reports onModuleHide after the login check.
        helper.getView().setDelayedClick {
            listener?.onModuleShow(data)
        }
        // Same 500ms debounce and login check as the clip layout's button.
        statusContainer.setDebouncedClick(500L) {
            if (!SessionManager.isLoggedIn()) {// 登录
                LoginEntry.showLoginDefault()
            } else {
                listener?.onModuleHide(data)
            }
        }
    }

    /**
     * Picks the refresh helper with getItemViewType(position), matching the layout chosen at
     * creation; a position past the end of the list resolves to the clip path.
     */
    private fun bindPayload(helper: ViewHelper, data: PlayInfoData.Template.Module.ReservationData, position: Int) = runSafely {
        if (getItemViewType(position) == 1) {
            // 选中状态变化
            bindSelectedState(helper, data)
        } else {
            bindNumberState(helper, data)
        }
    }
}
