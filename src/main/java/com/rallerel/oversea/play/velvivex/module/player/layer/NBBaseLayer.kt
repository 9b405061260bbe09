/*
 * Provides the base for player layers. A host calls bind with a container, fragment and view-model
 * owner. bind fills the view models, a page messenger and a message observer before the subclass
 * hooks initData and initObservers run. Each layer keeps the current screen state, copies it into
 * the player view model as a full-screen flag, and can compute a bottom panel height from the
 * display's notch data. The observer registered in bind is detached in onDestroy, so bind must
 * come first.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer

import app.player.viewmodel.PlayerViewModel as PlayerActivityViewModel
import android.os.Bundle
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
import com.rallerel.oversea.play.velvivex.module.messages.MessageObserverWrapper
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconDispatcher
import com.cyvenor.mgfp.beacon.BeaconSender
import notch.NotchHelper.NotchInfo
import app.extensions.runSafely
import app.kv.KeyValueEntry
import play.orientation.OrientationBinder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.util7.ScreenUtil
import app.preview.PlayerViewModel

abstract class NBBaseLayer : OrientationBinder {
    /**
     * 底部区域高度
     */
    var panelHeight: Int = 0
    var orientationContainer: VideoOrientationContainer? = null

    /**
     * 层级所在容器
     */
    protected lateinit var container: ViewGroup
    lateinit var activity: RootActivity
    protected lateinit var lifecycleOwner: LifecycleOwner

    /**
     * The owner handed in by bind; obtainOwnerViewModel and ownerViewModel resolve view models
     * against this store rather than against the activity.
     */
    protected lateinit var mViewModelOwner: ViewModelStoreOwner
    lateinit var playerFragmentVM: PlayerViewModel
    protected lateinit var activityVM: PlayerActivityViewModel
    protected lateinit var infoShareVM: NBInfoShareViewModel
    lateinit var pageMessenger: BeaconSender<PlayerMessages>
    private lateinit var messageObserver: MessageObserverWrapper<PlayerMessages>

    protected fun initPanelHeight() {
        // Needs activity, so only after bind. With a notch, the base is the larger of top inset
        // and notch height, otherwise 15dp; 20dp are then added. Example: topInset 80 px and
        // notchHeight 90 px at density 3 give 90 + 60 = 150 px.
        if (panelHeight == 0) {
            panelHeight =
                    if (NotchInfo.hasNotch) {
                        NotchInfo.topInset.coerceAtLeast(NotchInfo.notchHeight)
                    } else {
                        //什么都没有时高度
                        ScreenUtil.dip2px(activity, 15f)
                    }
            panelHeight += ScreenUtil.dip2px(activity, 20f)
        }
    }

    protected fun isControlShow(): Boolean {
        // Reads the CONTROL_SHOW entry of the player view model, or false when it holds none.
        return playerFragmentVM.getValueOrDefault("CONTROL_SHOW", false)
    }

    var screenState: ScreenState = ScreenState.HALF_STATE

    override fun onSaveInstanceState(bundle: Bundle?) {
        // Do nothing
    }

    /**
     * Keeps the state for isFullScreen and publishes a FULLSCREEN entry that is true only for
     * FULL_STATE, so other readers of the player view model see the same flag.
     */
    fun updateScreenState(currentState: ScreenState) {
        screenState = currentState
        playerFragmentVM.sendIntent(
            KeyValueEntry(
                "FULLSCREEN",
                currentState == ScreenState.FULL_STATE
            )
        )
    }

    override fun bind(
        orientationContainer: VideoOrientationContainer?,
        container: ViewGroup,
        fragment: Fragment,
        viewModelStoreOwner: ViewModelStoreOwner,
        fragmentManager: FragmentManager
    ) {
        this.orientationContainer = orientationContainer
        this.container = container
        activity = fragment.requireActivity() as RootActivity
        lifecycleOwner = fragment
        this.mViewModelOwner = viewModelStoreOwner
        // These view models are scoped to the activity, so all layers in it share the same
        // instances; activity must be set first.
        playerFragmentVM = obtainViewModel(PlayerViewModel::class.java)
        activityVM = obtainViewModel(PlayerActivityViewModel::class.java)
        infoShareVM = obtainViewModel(NBInfoShareViewModel::class.java)
        pageMessenger = obtainPageMessenger(PlayerMessages::class.java)
        // The wrapper receives this layer, the interceptors held by the activity view model and
        // the messenger it will observe.
        messageObserver = MessageObserverWrapper(this, activityVM.interceptors, pageMessenger)
        // Registered with observeForever, not against a lifecycle owner; the only removal in this
        // class is in onDestroy.
        pageMessenger.observeForever(messageObserver)
        // Subclass hooks run last, once every lateinit field above is set, with initData always
        // before initObservers.
        initData()
        initObservers()
    }

    abstract fun initData()

    abstract fun initObservers()

    /**
     * Resolves the same activity-scoped messenger as obtainPageMessenger, taking the message type
     * from the reified parameter.
     */
    protected inline fun <reified T : BeaconBuilder> createPageMessenger(): BeaconSender<T> {
        return BeaconDispatcher.get(activity, T::class.java)
    }

    /**
     * Same activity-scoped lookup as obtainViewModel, but run through runSafely.
     */
    protected inline fun <reified T : ViewModel> activityViewModel() = runSafely {
        ViewModelProvider(activity).get(T::class.java)
    }

    /**
     * Same lookup as obtainOwnerViewModel against the bound owner, run through runSafely.
     */
    protected inline fun <reified T : ViewModel> ownerViewModel() = runSafely {
        ViewModelProvider(mViewModelOwner).get(T::class.java)
    }

    protected fun <T : BeaconBuilder> obtainPageMessenger(msgClass: Class<T>): BeaconSender<T> {
        return BeaconDispatcher.get(activity, msgClass)
    }

    /**
     * Open so a subclass can resolve from another store; bind uses it for all three of its view
     * models.
     */
    protected open fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(activity).get(modelClass)
    }

    fun isFullScreen(): Boolean {
        return screenState == ScreenState.FULL_STATE
    }

    protected fun <T : ViewModel> obtainOwnerViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(mViewModelOwner).get(modelClass)
    }

    /**
     * Runs on ON_DESTROY once the layer is registered as a lifecycle observer. Calling it before
     * bind() throws, since pageMessenger is lateinit; overrides should call super to detach the
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        pageMessenger.removeObserver(messageObserver)
    }

    companion object {

        const val TYPE_MAIN_ACTIVITY = "type_main_activity"

        const val TYPE_PLAY_FRAGMENT = "type_play_fragment"

        const val TYPE_LAYER_PLAYER = "type_layer_player"

        const val TYPE_LAYER_AD = "type_layer_ad"

        const val TYPE_LAYER_AUDIO = "type_layer_audio"

        const val TYPE_LAYER_BARRAGE = "type_layer_barrage"

        const val TYPE_LAYER_FLOAT_BUSINESS = "type_layer_float_business"

        const val TYPE_LAYER_CONTROL = "type_layer_control"

        const val TYPE_LAYER_REMIND = "type_layer_remind"

        const val TYPE_DLNA = "type_dlna"

    }
}
