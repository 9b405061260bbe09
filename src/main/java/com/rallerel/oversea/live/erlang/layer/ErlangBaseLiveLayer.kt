/*
 * Base class for the live-room layers. attachToFragment wires each layer to its fragment: it
 * stores the containers and owners, takes view models from three scopes (the player's owner, the
 * hosting activity and the fragment), and subscribes to two message channels. The first channel is
 * keyed by this layer's key and delivers to the layer itself. The second is shared per activity
 * and reaches onChangedForActivity. Every lateinit field is set only there, so attachToFragment
 * must run before anything reads them, and onDestroy or remove undoes both subscriptions.
 */
package com.rallerel.oversea.live.erlang.layer

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.live.erlang.mission.viewmodel.ErlangMissionViewModel
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLivePlayViewModel
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconDispatcher
import com.cyvenor.mgfp.beacon.BeaconListener2
import com.cyvenor.mgfp.beacon.BeaconSender
import extensions.createLazy
import app.extensions.runSafely
import app.beacon.LayersMessage
import app.beacon.SharedMessage

/**
 *
 *  直播图层基类
 *
 */
abstract class ErlangBaseLiveLayer(var key: String) : ErlangLiveScreenLayer {

    companion object {
        const val TYPE_CONTROL_LAYER = "type_erl_live_layer_control"
        const val TYPE_PLAY_LAYER = "type_erl_live_layer_play"
        const val TYPE_AD_LAYER = "type_erl_live_layer_ad"
        const val TYPE_BARRAGE_LAYER = "type_erl_live_layer_barrage"
        const val TYPE_DLNA_LAYER = "type_erl_live_layer_dlna"
        const val TYPE_REMIND_LAYER = "type_erl_live_layer_remind"
        const val TYPE_ICON_LAYER = "TYPE_LIVE_LAYER_ICON"
    }

    /**
     * Set only in attachToFragment, so reading it earlier throws
     * UninitializedPropertyAccessException; the same holds for every lateinit field below.
     */
    lateinit var activity: RootActivity

    /** The page the layer lives in, as the context its views are built with. */
    val context: Context
        get() = activity

    /**
     * The layer channel is looked up by this layer's key string, while the activity channel is
     * looked up by the activity object and so is common to all layers of one activity.
     */
    lateinit var layerMessenger: BeaconSender<LayersMessage>
    lateinit var activityMessenger: BeaconSender<SharedMessage>

    lateinit var activityViewModel: ErlangLiveViewModel

    lateinit var missionViewModel: ErlangMissionViewModel

    lateinit var livePlayViewModel: ErlangLivePlayViewModel

    lateinit var lifeCycleOwner: LifecycleOwner
    /**
     * The fragment scopes page view models; the separately passed player owner scopes play view
     * models, so layers given the same player owner share those instances.
     */
    lateinit var mPageViewModelOwner: ViewModelStoreOwner
    lateinit var mPlayViewModelOwner: ViewModelStoreOwner
    lateinit var mContainer: ViewGroup

    /**
     * Nullable and only stored here; it may be null when the caller has no root container.
     */
    var rootContainer: ViewGroup? = null

    override fun attachToFragment(
        rootContainer: ViewGroup?,
        container: ViewGroup,
        fragment: Fragment,
        viewModelStoreOwner: ViewModelStoreOwner,    //播放器的 ViewModelStoreOwner
        fragmentManager: FragmentManager
    ) {
        this.rootContainer = rootContainer
        this.mContainer = container
        // This cast fails if the fragment has no activity yet or the activity is not a
        // RootActivity. activity must be set before the activity-scoped view models and messenger
        // below are obtained.
        activity = fragment.activity as RootActivity
        mPageViewModelOwner = fragment
        mPlayViewModelOwner = viewModelStoreOwner
        lifeCycleOwner = fragment
        // ErlangLivePlayViewModel comes from the player owner, while the live and mission view
        // models come from the activity.
        livePlayViewModel = obtainPlayViewModel(ErlangLivePlayViewModel::class.java)
        activityViewModel = obtainActivityViewModel(ErlangLiveViewModel::class.java)
        missionViewModel = obtainActivityViewModel(ErlangMissionViewModel::class.java)
        layerMessenger = obtainMessenger(LayersMessage::class.java, key)
        // The layer registers itself, so LayersMessage items sent on its key reach its own
        // onChanged.
        layerMessenger.observeForever(this@ErlangBaseLiveLayer)
        activityMessenger = obtainActivityMessenger(SharedMessage::class.java)
        activityMessenger.observeForever(activityObserver)
        // These hooks run last, after every field above is set, so subclass code in them can use
        // the view models and messengers.
        initData()
        initObservers()
    }

    /**
     * A property initializer, so it already exists when attachToFragment subscribes it; null
     * messages are dropped before onChangedForActivity.
     */
    private val activityObserver = object : BeaconListener2<SharedMessage> {
        override fun observerType() = "layers"
        override fun onChanged(message: SharedMessage?) {
            message?.let {
                onChangedForActivity(message)
            }
        }
    }

    abstract fun initData()
    abstract fun onChangedForActivity(message: SharedMessage?)
    abstract fun initObservers()

    fun <T : BeaconBuilder> obtainActivityMessenger(msgClass: Class<T>): BeaconSender<T> {
        return BeaconDispatcher.get(activity, msgClass)
    }

    fun <T : BeaconBuilder> obtainMessenger(msgClass: Class<T>, key: String): BeaconSender<T> {
        return BeaconDispatcher.get(key, msgClass)
    }

    /**
     * Open so a subclass can resolve activity view models from another store.
     */
    open fun <T : ViewModel> obtainActivityViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(activity)[modelClass]
    }

    fun <T : ViewModel> obtainPageViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(mPageViewModelOwner)[modelClass]
    }

    fun <T : ViewModel> obtainPlayViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(mPlayViewModelOwner)[modelClass]
    }

    /**
     * The lambda reads mPlayViewModelOwner, so the returned Lazy must not be resolved before
     * attachToFragment has run.
     */
    inline fun <reified T : ViewModel> playViewModelLazy(): Lazy<T> =
        createLazy { ViewModelProvider(mPlayViewModelOwner).get(T::class.java) }

    inline fun <reified T : ViewModel> pageViewModelLazy(): Lazy<T> =
        createLazy { ViewModelProvider(mPageViewModelOwner).get(T::class.java) }

    /**
     * Runs on ON_DESTROY when the layer is registered as a lifecycle observer, and also through
     * remove.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // 释放图层：解除消息监听并移除本图层的消息通道
        runSafely {
            activityMessenger.removeObserver(activityObserver)
            layerMessenger.removeObserver(this@ErlangBaseLiveLayer)
            // After both observers are removed, the key's channel is fetched again and dropped by
            // the same key.
            BeaconDispatcher.get(key, LayersMessage::class.java)
                .removeChannelByKey(key)
        }
    }

    /**
     * Explicit removal and lifecycle destruction share one teardown, so if both happen onDestroy
     * runs twice.
     */
    override fun remove() {
        onDestroy()
    }
}
