/*
 * Binds one module item to an artist card and hides the card when the item has no artist.
 * Otherwise it shows the first artist, using the inherited theme's colors where they parse and
 * color resources where they don't. render has to run first: it stores the module that the follow
 * click later reads for its id, then calls bindArtist and the onPostBind hook. Both click handlers
 * post beacon messages; the follow click also reports an event whose type depends on the followed
 * state captured at bind time. Corner-label bitmaps arrive through the nested callback, which
 * resizes the label view.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.callback.BitmapCallback
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackgroundAsync
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import app.core.AppContext
import app.extensions.ViewClickUtils
import app.extensions.runSafely
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import res.R
import app.util7.CollectionUtils
import app.util7.ColorUtils2
import app.util7.ScreenUtil

class NBDMTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>) : NBBaseTemplate(holder, beacon) {

    /**
     * Replaced on every render; the follow click reads it when tapped, so it sends the module id
     * from the latest render.
     */
    var module: PlayInfoData.Template.Module? = null

    override fun render(inbDataBase: ModuleItem) {
        runSafely {
            super.render(inbDataBase)
            // The unchecked `as` cast throws for any ModuleItem that is not a Module, and
            // super.render has already run by then.
            module = inbDataBase as PlayInfoData.Template.Module
            val artistInfo = module?.artistInfo
            // With no artist the item view is hidden and the method returns, so views left
            // from an earlier bind are neither shown nor tappable.
            if (CollectionUtils.isEmpty(artistInfo)) {
                holder.view.visibility = View.GONE
                return@runSafely
            }
            holder.view.visibility = View.VISIBLE
            // The emptiness check above makes index 0 valid; any further artists in the list are
            // ignored.
            val artist = artistInfo!![0]
            val theme = theme
            val rl = holder.findView<LinearLayout>(R.id.dm_rl)

            // 设置整个背景色
            if (theme != null && theme.defFontColor != null) {
                val color = theme.defFontColor
                // A theme color that fails isColorString falls back to the same 6dp rounded
                // resource background as a missing theme.
                val colorValue = color?.takeIf { ColorUtils2.isColorString(it) }
                if (colorValue != null) {
                    // getColorWithAlpha gets the theme color, 0.08 alpha and the resource color,
                    // and the rounded background is applied through the async variant.
                    rl.setRoundedBackgroundAsync(
                        getColorWithAlpha(colorValue,
                            0.08f,
                            ContextCompat.getColor(
                                AppContext.context,
                                R.color.nb_theme_color_000000_3
                            )
                        ),
                        ScreenUtil.toPixelsFromDp(AppContext.context, 6f).toFloat()
                    )
                } else {
                    rl.setRoundedBackground(
                        ContextCompat.getColor(AppContext.context, R.color.nb_theme_color_000000_3),
                        ScreenUtil.toPixelsFromDp(AppContext.context, 6f)
                    )
                }
            } else {
                rl.setRoundedBackground(
                    ContextCompat.getColor(AppContext.context, R.color.nb_theme_color_000000_3),
                    ScreenUtil.toPixelsFromDp(AppContext.context, 6f)
                )
            }
            ImageLoader.load(
                holder.findView<ImageView>(R.id.dm_avatar),
                artist.photo,
                R.drawable.icon_default_avatar_70
            )
            val label = holder.findView<ImageView>(R.id.dm_label)
            // TextUtils.isEmpty is true for null too, so the `!!` in the else branch cannot fail.
            if (TextUtils.isEmpty(artist.cornerIcon)) {
                label.visibility = View.GONE
            } else {
                label.visibility = View.VISIBLE
                loadLabelImage(artist.cornerIcon!!, label)
            }
            val name = holder.findView<TextView>(R.id.dm_name)
            name.text = artist.nickName

            // The name uses the theme color at full strength, while the background above uses it
            // at 0.08 alpha.
            if (theme != null && theme.defFontColor != null) {
                val color = theme.defFontColor?.takeIf { ColorUtils2.isColorString(it) }
                if (color != null) {
                    name.setTextColor(ColorUtils2.parseColorOrDefault(color, 0))
                } else {
                    name.setTextColor(ContextCompat.getColor(AppContext.context, R.color.mgtv_theme_color_000000))
                }
            } else {
                name.setTextColor(
                    ContextCompat.getColor(
                        AppContext.context, R.color.mgtv_theme_color_000000))
            }
            bindArtist(artist)
            ViewClickUtils.clickWithInterval(holder.view) {
                beacon.post(
                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_DM_CLICK")
                        .withParam(artist)
                        .build()
                )
            }
            onPostBind()
        }
    }

    /**
     * Empty, and the last step of render, after every view and click listener is set.
     */
    fun onPostBind() {}

    /**
     * Followed shows the default font color at 0.2 alpha or the 20% resource color; not followed
     * shows the highlight font color or color_FF4500.
     */
    fun bindArtist(artistInfo: PlayInfoData.Template.Module.ArtistInfo) {
        runSafely {
            val follow = holder.findView<TextView>(R.id.dm_follow)
            // Captured once here, so the click lambda keeps this value until bindArtist runs
            // again.
            val isFollow = artistInfo.isFollowed
            if (isFollow) {
                follow.text = AppContext.context.resources.getText(R.string.nb_dm_follow_yes)
                val mThemeTextColor = theme?.defFontColor
                    ?.takeIf { ColorUtils2.isColorString(it) }
                    ?.let { getColorWithAlpha(it,
                        0.2f,
                        ContextCompat.getColor(AppContext.context, R.color.mgtv_theme_color_000000_20)
                    ) }
                    ?: ContextCompat.getColor(AppContext.context, R.color.mgtv_theme_color_000000_20)
                follow.setTextColor(mThemeTextColor)
            } else {
                follow.text = AppContext.context.resources.getText(R.string.nb_dm_follow_no)
                val mThemeTextColor = theme?.hlFontColor
                    ?.takeIf { ColorUtils2.isColorString(it) }
                    ?.let { ColorUtils2.parseColorOrDefault(it, 0) }
                    ?: ContextCompat.getColor(AppContext.context, R.color.color_FF4500)
                follow.setTextColor(mThemeTextColor)
            }
            // Taps on the follow view are throttled with a 1000 ms interval.
            ViewClickUtils.clickWithInterval(follow, 1000L) {
                beacon.post(
                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_DM_FOLLOW_CLICK")
                        .withParams(
                            artistInfo,
                            module?.moduleId
                        ).build()
                )
                // "90" is reported when the artist was followed at bind time, "89" otherwise.
                val locType = if (isFollow) {
                    "90"
                } else {
                    "89"
                }
                // apply adds the uid parameter to the abrLob object itself and passes that same
                // object to reportEvent.
                NBCommonReporter.reportEvent(locType, NBCommonReporter.abrLob.apply {
                    appendLobParams("uid", artistInfo.uid)
                })
            }
        }
    }

    private fun loadLabelImage(image: String, label: ImageView) {
        // The bitmap loads through a callback, so the label's size changes only when onSuccess
        // runs.
        ImageLoader.loadBitmap(label.context, image, BitmapResizeCallback(label))
    }

    // Scales the label's width so the bitmap keeps its aspect ratio at a 14dp height.
    class BitmapResizeCallback(private val view: ImageView) : BitmapCallback {

        /**
         * On failure the label stays visible with whatever image and width it already had.
         */
        override fun onError() {
        }

        override fun onSuccess(bitmap: Bitmap?) {
            bitmap?.run {
                val width = this.width
                val height = this.height
                val newHeight = ScreenUtil.toPixelsFromDp(AppContext.context, 14f)
                // Multiplying before the integer division keeps precision. Example: 14dp at
                // density 3 is 42px, so a 60x20 bitmap gives 42*60/20 = 126px wide.
                val widthFinal = newHeight * width / height
                with(view.layoutParams) {
                    this.width = widthFinal
                    // The params are set again so the changed width is applied, because
                    // setLayoutParams requests a new layout.
                    view.setLayoutParams(this)
                }
                view.setImageBitmap(bitmap)
            }
        }
    }
}
