/*
 * Manages one floating fragment in a live-room activity's camera container, and decides whether
 * the camera entry view is shown. The instance records the fragment it last put up in
 * floatFragment. showFloatCamera and showTipFragment remove that fragment, swap in a new one and
 * record it. dismissFloatFragment and back presses remove it and clear the field. The companion
 * ties five view-model keys to a refresh callback, and refreshCameraEntry hides the entry at the
 * first failed check.
 */
package com.rallerel.oversea.live.erlang.detail

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.extensions.runSafely
import app.beacon.SharedMessage
import app.layout.CloseCallback
import entry.AdHandler
import app.log4.LogController
import com.rallerel.imgo.base.RootFragment
import backpress.BackPressedHost
import com.rallerel.oversea.live.databinding.ErlangCameraFloatLayoutBinding
import com.rallerel.oversea.live.erlang.bean.LiveInfoState
import com.rallerel.oversea.live.erlang.bean.LiveRoomState
import com.rallerel.oversea.live.erlang.constants.LiveMode
import com.rallerel.oversea.live.erlang.detail.secondary.ErlangCameraBaseFragment
import com.rallerel.oversea.live.erlang.detail.secondary.ErlangCameraFloatFragment
import com.rallerel.oversea.live.erlang.detail.secondary.ErlangCameraTipFragment
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveCameraListEntity
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import resources.AppResources
import backpress.BackPressedConsumer

class ErlangFragmentFloatHelper(
    val activity: AppCompatActivity,
    val viewModel: ErlangLiveViewModel,
    val messenger: BeaconSender<SharedMessage>
) : BackPressedConsumer {

    /**
     * Fragment last shown by showFloatCamera or showTipFragment. It is set to null after every
     * removal attempt, even when no transaction runs.
     */
    private var floatFragment: RootFragment? = null

    init {
        // The helper takes part in back handling only when the activity implements
        // BackPressedHost.
        if (activity is BackPressedHost) {
            activity.registerBackPressedConsumer(this)
        }
    }

    //恢复时候去隐藏
    //隐藏摄像头
    @RunCatching
    private fun hideFloatCameraByRestore(fm: FragmentManager) {
        // Finds whatever sits in the camera container, whether or not it is the tracked float
        // fragment; floatFragment itself is left unchanged here.
        fm.findFragmentById(AppResources.ViewIds.camera_container)?.run {
            hideFragment(fm, this)
        }
    }

    @RunCatching
    private fun hideFoldFloatCameraByRestore(fm: FragmentManager) {
        fm.findFragmentById(AppResources.ViewIds.fold_camera_container)?.run {
            hideFragment(fm, this)
        }
    }

    //隐藏分享
    @RunCatching
    private fun hideShareFragmentByRestore(fm: FragmentManager) {
        // The share fragment is found by tag, not by container id; if no fragment has that tag,
        // nothing is removed.
        fm.findFragmentByTag("share")?.let {
            hideFragment(fm, it)
        }
    }

    //隐藏投票
    @RunCatching
    private fun hideVoteFragmentByRestore(fm: FragmentManager) {
        fm.findFragmentById(AppResources.ViewIds.flVoteContainer)?.let {
            hideFragment(fm, it)
        }
    }

    /**
     * commitAllowingStateLoss schedules the removal instead of running it, so the fragment may
     * still be attached right after this returns.
     */
    @RunCatching
    fun hideFragment(fm: FragmentManager, fragment: Fragment) {
        fm.beginTransaction().apply {
            remove(fragment)
        }.commitAllowingStateLoss()
    }

    private fun removeFloatFragment(helper: ErlangFragmentFloatHelper) {
        val activity = helper.activity
        val fragment = helper.floatFragment
        if (fragment != null) {
            // When the fragment is detached or not visible, or the activity is finishing, no
            // transaction runs and the reference is only dropped.
            if (fragment.isDetached || !fragment.isVisible || activity.isFinishing) {
                helper.floatFragment = null
                return
            }

            // Removal commits synchronously with the same slide animations, so the container is
            // already empty before replaceCameraFragment adds the next fragment.
            activity.supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    AppResources.Anim.fragment_slide_in_bottom,
                    AppResources.Anim.fragment_slide_out_up
                )
                remove(fragment)
            }.commitNowAllowingStateLoss()
        }

        helper.floatFragment = null
    }

    private fun buildTipFragment(helper: ErlangFragmentFloatHelper) {
        val fragment = ErlangCameraTipFragment().apply {
            setViewModel(helper.viewModel)
            setCloseCallback(object : CloseCallback {
                override fun onClose() {
                    // Closing the tip goes through the same removal path as a back press, which
                    // also clears floatFragment.
                    helper.dismissFloatFragment()
                }
            })
        }

        // showFragment dismisses the current floatFragment first, so the new fragment is recorded
        // only afterwards. Recording it earlier would make that dismissal act on the new tip
        // instead of the old one.
        helper.showFragment(fragment)
        helper.floatFragment = fragment
    }

    /**
     * Only HALF_STATE builds a fragment; in any other state floatFragment keeps its previous
     * value.
     */
    private fun buildFloatCamera(helper: ErlangFragmentFloatHelper) {
        if(helper.viewModel.getScreenState() != ScreenState.HALF_STATE){ //大屏状态 不显示开关摄像头悬浮窗等
            return
        }
        val fragment: ErlangCameraBaseFragment<ErlangCameraFloatLayoutBinding> =
            ErlangCameraFloatFragment().apply {
                beacon = helper.messenger
                viewModel = helper.viewModel
                callback = FloatCameraCallback(helper)
            }
        helper.showFragment(fragment)
        helper.floatFragment = fragment
    }

    private fun showFragment(fragment: Fragment) {
        runSafely {
            replaceCameraFragment(this, fragment)
        }
    }

    /**
     * The previous float fragment is removed with its own animation before replace() runs. Then
     * replace clears anything else still in camera_container, tracked or not.
     */
    private fun replaceCameraFragment(helper: ErlangFragmentFloatHelper, fragment: Fragment) {
        helper.dismissFloatFragment()

        val activity = helper.activity
        activity.supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                AppResources.Anim.fragment_slide_in_bottom,
                AppResources.Anim.fragment_slide_out_up
            )
            replace(AppResources.ViewIds.camera_container, fragment)
        }.commitNowAllowingStateLoss()
    }

    private class FloatCameraCallback(private val helper: ErlangFragmentFloatHelper) :
        CloseCallback {

        override fun onClose() {
            // Unlike the tip's close callback, closing the float camera first posts a
            // camera-view-hide message aimed at "detail".
            helper.messenger.post(BeaconBuilder.of(SharedMessage::class.java, "MSG_CAMERA_VIEW_HIDE")
                .target("detail").build())
            helper.dismissFloatFragment()
        }
    }

    fun dismissFloatFragment() {
        runSafely { removeFloatFragment(this) }
    }

    fun showFloatCamera() {
        runSafely { buildFloatCamera(this) }
    }

    fun showTipFragment() {
        runSafely { buildTipFragment(this) }
    }

    // 返回键视图消费者接口
    override fun handleBackPressed(): Boolean {
        // The back press is consumed only while a tracked float fragment is visible. Otherwise
        // false is returned and back handling continues past this consumer.
        floatFragment?.let {
            if (it.isVisible) {
                dismissFloatFragment()
                return true
            }
        }
        return false
    }

    @RunCatching
    fun hideFloatByRestore() {
        // These are four independent lookups, each removed in its own scheduled commit;
        // floatFragment is not touched.
        activity.supportFragmentManager.let {
            hideFloatCameraByRestore(it)
            hideVoteFragmentByRestore(it)
            hideShareFragmentByRestore(it)
            hideFoldFloatCameraByRestore(it)
        }
    }

    companion object {

        private const val TAG = "CameraEntry"

        /**
         * The camera list is ignored; any emission on this key triggers a refresh.
         */
        private fun notifyOnCameraList(function: () -> Unit, it: ErlangLiveCameraListEntity) {
            function.invoke()
        }

        /**
         * This is the only notifier that filters: a null config skips the refresh, while a
         * non-null config runs it.
         */
        private fun notifyOnConfig(function: () -> Unit, entity: LiveConfigEntity?) {
            entity?.let {
                function.invoke()
            }
        }

        private fun notifyOnInfoState(function: () -> Unit, it: LiveInfoState) {
            function.invoke()
        }

        private fun notifyOnRoomState(function: () -> Unit, it: LiveRoomState) {
            function.invoke()
        }

        private fun notifyOnScreenState(function: () -> Unit, it: ScreenState) {
            function.invoke()
        }

        fun observeCameraState(
            lifecycleOwner: LifecycleOwner, refresh: () -> Unit,
            erlangLiveViewModel: ErlangLiveViewModel
        ) {
            // All five observers share one refresh callback, so a change on any of these keys
            // re-runs the whole check.
            erlangLiveViewModel.observeData(lifecycleOwner, "ERLANG_LIVE_CONFIG") { it: LiveConfigEntity? ->
                notifyOnConfig(refresh, it)
            }

            erlangLiveViewModel.observeData(lifecycleOwner, "ERLANG_CAMERA_DATA") { it: ErlangLiveCameraListEntity ->
                notifyOnCameraList(refresh, it)
            }

            erlangLiveViewModel.observeData(lifecycleOwner, "MSG_INFO_ROOM_STATE") { it: LiveInfoState ->
                notifyOnInfoState(refresh, it)
            }

            erlangLiveViewModel.observeData(lifecycleOwner, "ERLANG_ROOM_STATE") { it: LiveRoomState ->
                notifyOnRoomState(refresh, it)
            }

            erlangLiveViewModel.observeData(lifecycleOwner, "ERLANG_LIVE_SCREEN_STATE") { it: ScreenState ->
                notifyOnScreenState(refresh, it)
            }
        }

        fun bindCameraEntry(
            entryView: AdHandler,
            erlangLiveViewModel: ErlangLiveViewModel,
            activityMessenger: BeaconSender<SharedMessage>,
            autoPullCameraFloat: () -> Unit
        ) {
            // autoPullCameraFloat is called only when every check in refreshCameraEntry passes and
            // the screen is full or folded.
            runSafely {
                refreshCameraEntry(
                    erlangLiveViewModel,
                    entryView,
                    autoPullCameraFloat,
                    activityMessenger
                )
            }
        }

        private fun refreshCameraEntry(
            viewModel: ErlangLiveViewModel?,
            entryView: AdHandler,
            autoPullCameraFloat: () -> Unit,
            activityMessenger: BeaconSender<SharedMessage>
        ) {
            // With a null viewModel the mode is null, not VERTICAL, and the screen-state check
            // that follows then hides the entry.
            val mode = viewModel?.getValueOrDefault("ERLANG_LIVE_ROOM_MODE", LiveMode.NORMAL)
            if (mode == LiveMode.VERTICAL) {
                entryView.onHide()
                return
            }

            val screenState = viewModel?.getScreenState()
            if (screenState == null) {
                LogController.logDebug("170", TAG, "refreshCameraEntry : ScreenState null")
                entryView.onHide()
                return
            }

            // Comparing with != true also counts a null result as not living.
            if (viewModel?.isLivingMode() != true) {
                LogController.logDebug("170", TAG, "refreshCameraEntry : Room state not living")
                entryView.onHide()
                return
            }

            // A missing live config hides the entry with no log message.
            viewModel.getValue2<LiveConfigEntity>("ERLANG_LIVE_CONFIG") ?: kotlin.run {
                entryView.onHide()
                return
            }

            // Missing data or a missing camera list counts as 0. For example, 1 camera gives size
            // 1 and hides the entry, while 2 or more pass.
            val size = viewModel.getValue2<ErlangLiveCameraListEntity>("ERLANG_CAMERA_DATA")?.cameras?.size ?: 0
            if (size < 2) {
                LogController.logDebug("170", TAG, "refreshCameraEntry : Camera size < 2")
                entryView.onHide()
                return
            }

            // States are compared by value. FULL_STATE, HALF_STATE_FOLD and FULL_STATE_FOLD pull
            // the float camera and show the entry; any other state, such as HALF_STATE, hides it.
            if (
                screenState.value == ScreenState.FULL_STATE.value
                || screenState.value == ScreenState.HALF_STATE_FOLD.value
                || screenState.value == ScreenState.FULL_STATE_FOLD.value

            ) {
                autoPullCameraFloat()
                entryView.onShow()
            } else {
                LogController.logDebug("170", TAG, "refreshCameraEntry : Portrait Screen")
                entryView.onHide()
            }

            // Reached only after the final show or hide decision; every earlier return hides the
            // entry without posting this refresh.
            activityMessenger.post(BeaconBuilder.of(
                SharedMessage::class.java,
                "msg_refresh_camera_view"
            ).build())
        }
    }
}
