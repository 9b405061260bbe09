/*
 * Shows up to four cube cards in a horizontal list as a player widget, fades the list in, and
 * closes it after five seconds or on a tap. updateData stores the resources. openUI trims the list
 * to fit the screen, builds an adapter and reports one exposure per shown card. closeUI cancels
 * the timer and detaches the view. Closing always goes through host.closeByName with this widget's
 * name.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.PlayerControlHost
import app.extensions.runSafely
import app.model2.CubeResource
import app.util7.AnimUtils
import app.util7.ScreenUtil
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching
import playinfo.adapter.SpacingItemDecoration

class NBCubeListViewImpl(private var host: PlayerControlHost?)
    : PlayerWidget {

    companion object {
        fun name(): String {
            return "CubeList"
        }
    }

    /**
     * Set only by updateData, and openUI returns at once while it is null, so data must arrive
     * before the widget opens.
     */
    private var cubeList: List<CubeResource>? = null
    var cubeView: NBCubeListView? = null
    var container: ViewGroup? = null
    var context: Context? = null
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one shared instance across opens, so removeCallbacks can cancel the single pending
     * auto-close.
     */
    private var autoCloseRunnable: Runnable = Runnable { host?.closeByName(name()) }

    override fun getName(): String {
        return name()
    }

    @RunCatching
    override fun updateData(data: Any?) {
        // isArrayOf checks the array's element type, so an Array<Any> holding CubeResource items
        // is ignored and cubeList keeps its old value.
        if (data is Array<*> && data.isArrayOf<CubeResource>()) {
            cubeList = (data as Array<CubeResource>).toList()
        }
    }

    override fun openUI(context: Context, container: ViewGroup) {
        cubeList ?: return
        runSafely {
            this.container = container
            this.context = context
            val outList: MutableList<CubeResource> = ArrayList()
            cubeList?.let {
                outList.addAll(it)
            }

            var showList: MutableList<CubeResource> = outList
            if (outList.size > 4) {
                showList = outList.subList(0, 4)
            }

            // Drop the last card when the row is wider than the screen
            val screenWidth: Int = ScreenUtil.pxToDp(context, ScreenUtil.getScreenWidth(context).toFloat())
            // The width test counts every item in outList, not only the four shown, at 173 dp per
            // card minus 10. For two items on a 411 dp screen, 281 < 336, so the list drops to one
            // card. The outList.size > 1 check keeps at least one card.
            if (screenWidth > -1 && (
                            screenWidth - 130f < (outList.size * 173 - 10)
                            ) && outList.size > 1
                    ) {
                showList = showList.subList(0, showList.size - 1)
            }


            // The view and its close listener are created once and reused by later opens.
            if (cubeView == null) {
                cubeView = NBCubeListView(context)
                cubeView?.setNBCubeCloseOnClick {
                    host?.closeByName(name())
                }
            }

            ViewUtils.addFullView(container, cubeView)
            val adapter = NBCubeItemAdapter(showList)
            adapter.setItemClickListener { _, position ->
                host?.closeByName(name())
                // The widget is closed before the click data is read, and the cast and index
                // lookup run inside runSafely.
                runSafely {
                    val data = adapter.data2[position] as CubeResource
                    data.let {
                        host?.onFloatAdData(it)
                        NBCommonReporter.reportClickCubeList(it.businessId.toString())
                        NBCommonReporter.reportDeliveryClick(it.businessId.toString(), it.lob)
                    }

                }
            }


            cubeView?.binding?.rvList?.let {

                val linearLayoutManager = LinearLayoutManagerWrapper(context)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                it.layoutManager = linearLayoutManager
            }
            val spaceDecoration = SpacingItemDecoration(ScreenUtil.toPixelsFromDp(context, 0f), ScreenUtil.toPixelsFromDp(context, 10f), ScreenUtil.toPixelsFromDp(context, 0f))
            cubeView?.binding?.rvList?.addItemDecoration(spaceDecoration)
            cubeView?.binding?.rvList?.adapter = adapter

            cubeView?.startAnimation(AnimUtils.fadeAnimation(0f, 1f, 800, null))

            // Close automatically after five seconds
            handler.removeCallbacks(autoCloseRunnable)
            handler.postDelayed(autoCloseRunnable, 5000)

            reportCv(showList)
        }
    }

    override fun closeUI() {
        runSafely {
            // Cancelling here stops a queued auto-close from firing after the widget is already
            // shut, while cubeView is kept for reuse.
            handler.removeCallbacks(autoCloseRunnable)
            cubeView?.let {
                ViewUtils.removeViewIfPresent(container, it)
            }
        }
    }

    @RunCatching
    private fun reportCv(list: List<CubeResource>) {
        list.let {
            if (list.isEmpty()) {
                return
            }
            list.forEach {
                NBCommonReporter.reportDeliveryExposure(it.lob)
            }
        }
    }
}
