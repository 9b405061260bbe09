/*
 * Feeds a live camera's settings into a view model and drives a layers controller, acting as both
 * the owner of that view model's store and an observer of a fragment's lifecycle. initLayers
 * attaches to the fragment once, passes the camera values to the view model, then sets up the
 * layers and requests the source. Later camera updates and stand switches resave values and
 * forward to the controller. Destruction clears the store and detaches from the lifecycle, and a
 * main-looper handler relays user-info changes to the controller.
 */
package com.rallerel.oversea.live.erlang.layer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLivePlayViewModel
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import java.lang.ref.WeakReference

/**
 * The constructor values are copied into mutable properties in init, so updateCameraInfo can
 * overwrite them later.
 */
class ErlangLivePlayView(activityId: String?, cameraId: String?, isMain: Boolean, payIcon: String?) : ViewModelStoreOwner, LifecycleObserver {

    companion object {
        const val TAG = "[ErlangLivePlayView]"
        const val MSG_USER_INFO_CHANGE = 1
    }

    var activityId: String? = null
    var cameraId: String? = null
    var isMain: Boolean = true
    var payIcon: String? = null
    private var fragment: Fragment? = null

    private val layersController by lazy {
       ErlangLayersController()
    }

    private val store by lazy {
        ViewModelStore()
    }

    override fun getViewModelStore() = store

    /**
     * The view model lives in this object's own store, not the fragment's, so it lasts until
     * onDestroy clears that store.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ErlangLivePlayViewModel::class.java)
    }

    /**
     * The handler holds the view only weakly, so messages queued on the main looper keep no strong
     * reference to it.
     */
    private val handler:InnerHandler by lazy {
        InnerHandler(WeakReference(this))
    }

    init {
        this.activityId = activityId
        this.cameraId = cameraId
        this.isMain = isMain
        this.payIcon = payIcon
    }

    @RunCatching
    fun initLayers(rootView: ViewGroup, fragment: Fragment) {
        // Only the first fragment is kept and observed; a later call with another fragment still
        // passes that fragment to the controller but is not observed.
        if (null == this.fragment) {
            this.fragment = fragment
            this.fragment?.lifecycle?.addObserver(this)
        }
        viewModel.saveValue("ERLANG_PLAY_ACTIVITYID", activityId)
        viewModel.saveValue("ERLANG_PLAY_CAMERAID", cameraId)
        viewModel.saveValue("ERLANG_PLAY_IS_MAIN", isMain)
        viewModel.saveValue("ERLANG_PAY_ICON", payIcon)
        layersController.initLayer(rootView, fragment ,this)
        layersController.requestSource()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @RunCatching
    fun onDestroy() {
        store.clear()
        fragment?.lifecycle?.removeObserver(this)
    }

    @RunCatching
    fun onRemove() {
        // The controller is torn down first, then onDestroy clears the store and removes the
        // observer, so a later ON_DESTROY no longer reaches this object.
        layersController.onDestroy()
        onDestroy()
    }

    @RunCatching
    fun onSetAssistantCameraStand() {
        // Only the view model value changes; the isMain property keeps its earlier value.
        viewModel.saveValue("ERLANG_PLAY_IS_MAIN", false)
        layersController.onSetAssistantCameraStand()
    }

    @RunCatching
    fun onSetMainCameraStand() {
        viewModel.saveValue("ERLANG_PLAY_IS_MAIN", true)
        layersController.onSetMainCameraStand()
    }

    @RunCatching
    fun onStateChange(vip: Boolean, screenState: ScreenState) {
        layersController.onStateChange(vip, screenState)
    }

    @RunCatching
    fun setOnSourceGetListener(onSourceGetListener: OnSourceGetListener) {
        viewModel.setListener(onSourceGetListener)
    }

    @RunCatching
    fun updateCameraInfo(activityId: String?, cameraId: String?, payIcon: String?) {
        // Both the view model and the payIcon property receive the new payIcon.
        this.activityId = activityId
        this.cameraId = cameraId
        this.payIcon = payIcon
        // isMain is not resaved, so the last stand set through the stand methods stays in place.
        viewModel.saveValue("ERLANG_PLAY_ACTIVITYID", activityId)
        viewModel.saveValue("ERLANG_PLAY_CAMERAID", cameraId)
        viewModel.saveValue("ERLANG_PAY_ICON", payIcon)
        layersController.requestSource()
    }

    interface OnSourceGetListener {
        fun onSourceGet(cameraId: String)
    }


    class InnerHandler(val ref: WeakReference<ErlangLivePlayView>) :  Handler(Looper.getMainLooper()) {

        @RunCatching
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val view = ref.get()
            // Messages with any other what value, or arriving after the view was collected, are
            // ignored.
            if (null != view && msg.what == MSG_USER_INFO_CHANGE) {//用户信息更改
                view.layersController.userInfoChange()
            }
        }
    }
}
