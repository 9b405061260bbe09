/*
 * Shows a module's reservation entries in a horizontal list and passes taps back through beacon.
 * render copies reserveInfo into a mutable list, puts that list back on the module and builds a
 * new layout manager and ReservationAdapter over it on each render. refreshReserve later replaces
 * an entry in that same list, matched by type, and redraws only that row. ReserveClickListener
 * posts the jump and reserve messages with the entry and its module.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.info.ModuleItem
import app.playinfo.listener.ModuleVisibilityListener
import app.res.ResourceIds
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import app.extensions.runSafely
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import playinfo.adapter.ReservationAdapter

class NBReservationTemplate(
    holder: ViewHelper,
    beacon: BeaconSender<PlayerMessages>, private val callback: NBWaterFallRecTemplate.ListWidthGetter?
) :
    NBBaseTemplate(holder, beacon) {
    var adapter: ReservationAdapter? = null

    /**
     * The same list object is held by the module and the adapter, so a replacement made in
     * refreshReserve is seen by both.
     */
    var reserveInfos: MutableList<PlayInfoData.Template.Module.ReservationData>? = null
    /**
     * Matches by type. Because the loop does not stop, the last match wins. With no match the
     * list is unchanged, but the event is still posted.
     */
    fun refreshReserve(data: PlayInfoData.Template.Module.ReservationData) {
        runSafely {
            var pos = -1
            reserveInfos?.forEachIndexed { index, reservationData ->
                if (data.type == reservationData.type) {
                    pos = index
                }
            }
            if (pos != -1) {
                reserveInfos?.set(pos, data)
                // The "refresh_result" payload marks a partial change, so only that row is rebound
                // and the payload is passed to the adapter's bind.
                adapter?.notifyItemChanged(pos, "refresh_result")
            }

            beacon.post(
                BeaconBuilder.create(
                    PlayerMessages::class.java,
                    "MSG_HANDLE_CALENDAR_EVENT"
                )
                    .data(data)
                    .build()
            )
        }

    }

    override fun render(inbDataBase: ModuleItem) {
        super.render(inbDataBase)
        runSafely {
            // A non-module item, or a module without reserveInfo, returns early and leaves the
            // earlier list, adapter and view state as they were.
            if (inbDataBase !is PlayInfoData.Template.Module) return@runSafely
            val item = inbDataBase as PlayInfoData.Template.Module

            val infos = item.reserveInfo
            if (infos == null) return@runSafely
            // Copied into a mutable list and written back to the module, so later edits from
            // refreshReserve remain on the module.
            reserveInfos = infos.toMutableList()
            item.reserveInfo = reserveInfos

            val mReservationList = holder.findView<NBPlayerInfoItemRecyclerView>(
                ResourceIds.ViewIds.reservation
            )
            mReservationList.visibility = View.VISIBLE
            val viewContext: Context = context

            // A new layout manager and adapter are created on every render, with nothing reused
            // from earlier renders.
            mReservationList.layoutManager = LinearLayoutManager(viewContext, LinearLayoutManager.HORIZONTAL, false)
            // reserveInfos was just set from a non-null list, so the non-null assertion holds
            // here.
            adapter = ReservationAdapter(reserveInfos!!, theme, callback, ReserveClickListener(item, this))
            mReservationList.adapter = adapter
        }

    }
    /**
     * Both actions post the reservation and its module together as params: a tap on the card
     * (the adapter's onModuleShow) opens it, the reserve button (onModuleHide) reserves it.
     */
    class ReserveClickListener(
        private val module: PlayInfoData.Template.Module,
        private val template: NBReservationTemplate
    ) : ModuleVisibilityListener {
        override fun onModuleShow(data: PlayInfoData.Template.Module.ReservationData) {
            template.beacon.post(
                BeaconBuilder.create(
                    PlayerMessages::class.java,
                    "MSG_RESERVE_JUMP_CLICK"
                )
                    .params(
                        *arrayOf(
                            data,
                            module
                        )
                    ).build()
            )
        }

        override fun onModuleHide(data: PlayInfoData.Template.Module.ReservationData) {
            template.beacon.post(
                BeaconBuilder.create(
                    PlayerMessages::class.java,
                    "MSG_RESERVE_CLICK"
                )
                    .params(
                        *arrayOf(
                            data,
                            module
                        )
                    ).build()
            )
        }

    }
}
