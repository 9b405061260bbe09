/*
 * A full-size overlay for the live room that shows either a cover image before the stream starts
 * or an end panel with a back button, inflated from ViewLiveRoomStateBinding and attached to
 * itself in each constructor. showRoomState picks the panel from a type string, and any other type
 * hides the whole view. Taps on the back button go through onEndBackClick to the
 * RoomStateCallback, which only the context-and-callback constructor sets, so views inflated from
 * XML have no callback.
 */
package com.rallerel.oversea.live.erlang.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.oversea.live.databinding.ViewLiveRoomStateBinding
import com.cyvenor.imagelib.ImageLoader

class ErlangLiveRoomStateView : SkinnableFrameLayout {

    private var binding: ViewLiveRoomStateBinding? = null


    //按钮事件回调
    private var callback: RoomStateCallback? = null

    /**
     * ErlangLiveRoomStateHandle passes its callback in through the third constructor.
     */
    interface RoomStateCallback {
        //点击了播放结束界面的返回按钮
        fun onEndBack();
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewLiveRoomStateBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding?.tvEndBack?.setOnClickListener { view ->
            onEndBackClick(this,view)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        binding = ViewLiveRoomStateBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding?.tvEndBack?.setOnClickListener { view ->
            onEndBackClick(this,view)

        }
    }

    constructor(context: Context, callback: RoomStateCallback?=null) : super(context) {
        binding = ViewLiveRoomStateBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding?.tvEndBack?.setOnClickListener { view ->
            onEndBackClick(this,view)
        }
        // The click listener reads callback when tapped, so assigning it after the listener is
        // registered still takes effect.
        this@ErlangLiveRoomStateView.callback = callback
    }

    fun showRoomState(type: String?, coverUrl: String?) {
        // ORDER shows the overlay and loads the cover into it, and hides the end panel.
        if (ORDER_TYPE == type) {
            visibility = VISIBLE
            binding?.ivCover?.run {
                visibility = VISIBLE
                ImageLoader.loadImage(this@run, coverUrl)
            }

            binding?.llEnd?.visibility = GONE

        } else if (END_TYPE == type) {
            // END hides the cover and shows the end panel.
            visibility = VISIBLE
            binding?.ivCover?.visibility = GONE
            binding?.llEnd?.visibility = VISIBLE
        } else {
            // A null or unknown type hides the whole overlay.
            visibility = GONE
        }
    }

    /**
     * 内置封面图加载
     */
    fun setCoverImage(coverUrl: String?) {
        // A null URL is ignored and the current image stays; unlike showRoomState, this never
        // changes visibility.
        if (coverUrl != null) {
            binding?.ivCover?.run {
                ImageLoader.loadImage(this@run, coverUrl)
            }
        }
    }

    companion object {

        const val ORDER_TYPE = "TYPE_ORDER"

        const val END_TYPE = "TYPE_END"


        /**
         * The view is passed in explicitly because companion members have no instance; nothing
         * happens when no callback was set.
         */
        private fun onEndBackClick(stateView:ErlangLiveRoomStateView,v: View) {
            stateView.callback?.onEndBack()
        }
    }
}
