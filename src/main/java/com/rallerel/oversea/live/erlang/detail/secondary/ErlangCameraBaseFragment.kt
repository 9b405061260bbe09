/*
 * Base for live-room camera-list fragments. The host injects the view model, beacon and close
 * callback through the bind methods; onInitializeData needs the view model already bound, or no
 * cameras are loaded and stand changes are not observed. Taps on cameras go through addCamera or
 * selectCameraFromList. Each tap is reported and then posted on the beacon as
 * MSG_CAMERA_CLICK_DATA, and only list selection passes through the rate limit in
 * shouldAllowClick. Camera IDs fed through idListener are deduplicated, queued and sent as one
 * joined exposure report when the list first scrolls or comes to rest. showGuideOverlay shows a
 * one-time guide that can add a camera.
 */
package com.rallerel.oversea.live.erlang.detail.secondary

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.beacon.SharedMessage
import app.core.AppContext
import app.extensions.runSafely
import app.layout.ErlangCameraClickEntity
import app.layout.CloseCallback
import app.live.entry.LiveEventReporter
import app.log4.LogController
import app.util7.PrefsKeys
import app.util7.ScreenUtil
import app.util7.ToastUtils
import com.rallerel.oversea.architecture.ui.BaseBindingFragment
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveCameraListEntity
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.rallerel.oversea.live.erlang.widget.ErlangCameraGuideView
import com.rallerel.oversea.report.ReportManager
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import res.AppResources

abstract class ErlangCameraBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    var callback: CloseCallback? = null
    var viewModel : ErlangLiveViewModel? = null
    /**
     * This stays null until bindBeacon is called; while it is null, the ?. calls skip every post
     * silently.
     */
    var beacon: BeaconSender<SharedMessage>? = null


    /**
     * This is set only when the view model holds a camera list whose cameras field is non-null,
     * and stays null otherwise.
     */
    protected var cameras: List<ErlangCameraInfoEntity>? = null
    protected var standCameras: List<ErlangCameraInfoEntity>? = null

    /**
     * The tap history for throttling holds at most six entries. Up to five are accepted taps, a
     * sixth may be a refused tap, and the list is cleared when its window expires.
     */
    private val clickRecords: MutableList<ErlangCameraClickEntity> = ArrayList()


    /**
     * It is false by default, so showGuideOverlay does nothing until a subclass or the host turns
     * it on.
     */
    var guideEnabled = false
    /**
     * This set is never cleared, so each camera ID is queued at most once for the life of the
     * fragment.
     */
    private var addedIdSet: MutableSet<String> = HashSet()

    private var pendingIds: MutableList<String> = mutableListOf<String>()
    private var scrolled = false

    /**
     * Example: IDs A, B, A arrive, giving the set {A, B} and the queue [A, B]; the repeated A is
     * dropped.
     */
    protected var idListener: CameraIdListener  = object : CameraIdListener {
        override fun onCameraIdAdded(id: String) {
            if (addedIdSet.add(id)) {
                pendingIds.add(id)
            }
        }
    }

    /**
     * This is null while no view model is bound.
     */
    protected val screenState: ScreenState?
        get() {
            return viewModel?.getScreenState()
        }

    protected val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Flushing once scrolling settles sends the IDs exposed during a fling in one report.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                submitPendingIds()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only the first onScrolled event flushes; after that, flushes wait for the idle
            // state.
            if (!scrolled) {
                scrolled = true
                submitPendingIds()
            }
        }
    }


    override fun onInitializeData(savedInState: Bundle?) {
        super.onInitializeData(savedInState)
        runSafely {
            if (null != viewModel) {
                // The stand list and its observer are set up only when this camera list is
                // present. The casts fail if the stored values have other types.
                val obj = viewModel!!.getValue2("ERLANG_CAMERA_DATA") as ErlangLiveCameraListEntity?
                if (obj != null && obj.cameras != null) {
                    cameras = obj.cameras
                    standCameras = if (null != viewModel) (viewModel!!.getValue2("ERLANG_CAMERA_STAND_CHANGE") as List<ErlangCameraInfoEntity>?) else null
                    if (null != viewModel) {
                        // Each stand list the observer delivers replaces standCameras before the
                        // subclass hook runs, so the hook sees the new list.
                        viewModel!!.observeData(
                            this,
                            "ERLANG_CAMERA_STAND_CHANGE"
                        ) { it: List<ErlangCameraInfoEntity> ->
                            standCameras = it
                            onStandCamerasUpdated()
                        }
                    }
                }
            }
        }
    }

    /**
     * This is called after standCameras has been replaced by a stand-change update.
     */
    protected abstract fun onStandCamerasUpdated()

    fun bindViewModel(viewModel: ErlangLiveViewModel) {
        this.viewModel = viewModel
    }

    fun bindBeacon(beacon: BeaconSender<SharedMessage>) {
        this.beacon = beacon
    }

    fun bindCloseCallback(callback: CloseCallback) {
        this.callback = callback
    }

    /**
     * Adding is refused with a toast while ERLANG_IS_DLNAING is true, and it is not rate-limited.
     * arg 1 marks an add, while list selection posts arg 0.
     */
    fun addCamera(entity: ErlangCameraInfoEntity) {
        runSafely {
            if (null != viewModel && viewModel!!.getValueOrDefault("ERLANG_IS_DLNAING", false)) {
                ToastUtils.showBottomResourceToast(AppResources.StringRes2.string_dlnaing_add_camera)
                return@runSafely
            }
            reportClick("add_camera", entity)
            beacon?.post(
                BeaconBuilder.create(
                    SharedMessage::class.java,
                    "MSG_CAMERA_CLICK_DATA"
                )
                    .data(entity)
                    .arg(1)
                    .sender("fragment")
                    .build()
            )
        }
    }

    protected fun selectCameraFromList(entity: ErlangCameraInfoEntity) {
        runSafely {
            // The click is reported even when the throttle then refuses it.
            reportClick("camera_list", entity)
            if (shouldAllowClick(entity)) {
                beacon?.post(
                    BeaconBuilder.create(
                        SharedMessage::class.java,
                        "MSG_CAMERA_CLICK_DATA"
                    )
                        .data(entity)
                        .arg(0)
                        .sender("fragment")
                        .build()
                )
            }
        }
    }

    /**
     * This report carries no extras.
     */
    protected fun reportCameraListUp() {
        viewModel?.reportClick(
            "camera_list_up",
            null,
            false
        )
    }

    private fun reportClick(reportId: String, entity: ErlangCameraInfoEntity) {
        runSafely {
            val extra: MutableMap<String, String> = HashMap()
            extra["clickliveid"] =
                entity.cameraId ?: ""
            viewModel?.reportClick(reportId, extra, false)
        }
    }

    /**
     * Example: a queue of [c1, c2, c3] is sent as "c1#c2#c3". The queue is cleared even when no
     * view model is bound, and because addedIdSet still holds those IDs they are never queued
     * again.
     */
    private fun submitPendingIds() {
        runSafely {
            if (pendingIds.isEmpty()) {
                return@runSafely
            }
            val combinedIds = StringBuilder()
            for (id in pendingIds) {
                if (combinedIds.isNotEmpty()) {
                    combinedIds.append("#")
                }
                combinedIds.append(id)
            }

            if (null != viewModel) {
                LiveEventReporter.reportCameraList(viewModel!!, combinedIds.toString())
            }

            pendingIds.clear()
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal and a null and a non-null value as different, so
     * a null stand ID matches only a null argument.
     */
    private fun isOnStandList(playingCameraId: String): Boolean {
        if (!standCameras.isNullOrEmpty()) {
            for (standCamera in standCameras!!) {
                if (TextUtils.equals(standCamera.cameraId, playingCameraId)) {
                    return true
                }
            }
        }

        return false
    }

    // Throttles camera switching: too many clicks in a short time show a tip and are refused.
    private fun shouldAllowClick(entity: ErlangCameraInfoEntity): Boolean {
        // Any exception allows the click. For example, a null cameraId passes the main-stand check
        // against "" and then throws at the !!.
        try {
            val playingCameraId = entity.cameraId
            val standCameraMainId =
                (if (null != viewModel) viewModel!!.getValue2("ERLANG_CAMERA_STAND_MAIN_ID") else null) as String? ?: ""
            // Tapping the camera that is already the main stand is refused with no toast and is
            // not recorded.
            if (TextUtils.equals(playingCameraId, standCameraMainId)) {
                LogController.logDebug("170", TAG, "same with main stand : $standCameraMainId")
                return false
            }

            // Cameras already on the stand are allowed and do not count toward the rate limit.
            if (isOnStandList(
                    playingCameraId!!
                )
            ) {
                LogController.logDebug("170", TAG, "playing")
                return true
            }

            if (clickRecords.isEmpty()) {
                clickRecords.add(
                    ErlangCameraClickEntity(
                        playingCameraId,
                        System.currentTimeMillis()
                    )
                )
                LogController.logDebug("170", TAG, "list is empty")
                return true
            }
            // While fewer than five taps are recorded, each tap is allowed. If the oldest record
            // is more than five seconds old, the history restarts first. Example: taps at 0, 1, 2,
            // 3 and 4 s fill the list to five.
            if (clickRecords.size < 5) {
                val lastClickTime: Long = clickRecords.get(0).curTime
                if (System.currentTimeMillis() - lastClickTime > (5 * 1000)) {
                    clickRecords.clear()
                }

                clickRecords.add(
                    ErlangCameraClickEntity(
                        playingCameraId,
                        System.currentTimeMillis()
                    )
                )
                LogController.logDebug("170", TAG, "size < 5")
                return true
            } else if (clickRecords.size == 5) {
                // With five records, a tap within five seconds of the oldest gets a toast, is
                // recorded as the sixth and is refused. Example: oldest at 0 s and a tap at 4 s is
                // refused; a tap at 6 s clears the history and is allowed.
                val lastClickTime: Long = clickRecords.get(0).curTime
                if (System.currentTimeMillis() - lastClickTime > (5 * 1000)) {
                    clickRecords.clear()
                    clickRecords.add(
                        ErlangCameraClickEntity(
                            playingCameraId,
                            System.currentTimeMillis()
                        )
                    )
                    LogController.logDebug("170", TAG, "size = 5 && time > 5")
                    return true
                } else {
                    ToastUtils.showBottomResourceToast(AppResources.StringRes2.camera_click_rate_tip)
                    clickRecords.add(
                        ErlangCameraClickEntity(
                            playingCameraId,
                            System.currentTimeMillis()
                        )
                    )
                    LogController.logDebug("170", TAG, "size = 5 && time < 5")
                    return false
                }
            } else if (clickRecords.size == 6) {
                // Index 5 is the refused tap, so this is a three-second cooldown from it. Taps
                // refused here are not recorded, so they do not extend the cooldown. Example:
                // refused at 4 s; a tap at 6 s is refused and one at 7.5 s is allowed, restarting
                // the history.
                val lastClickTime: Long = clickRecords.get(5).curTime
                if (System.currentTimeMillis() - lastClickTime > (3 * 1000)) {
                    clickRecords.clear()
                    clickRecords.add(
                        ErlangCameraClickEntity(
                            playingCameraId,
                            System.currentTimeMillis()
                        )
                    )
                    LogController.logDebug("170", TAG, "size = 6 && time > 3")
                    return true
                } else {
                    ToastUtils.showBottomResourceToast(AppResources.StringRes2.camera_click_rate_tip)
                    LogController.logDebug("170", TAG, "size = 6 && time < 3")
                    return false
                }
            } else {
                LogController.logDebug("170", TAG, "allow click")
                return true
            }
        } catch (e: Exception) {
            LogController.logDebug("170", TAG, "catch e : " + e.message)
            return true
        }
    }

    protected fun showGuideOverlay(
        parentView: FrameLayout,
        target1: View,
        target2: View
    ) {
        runSafely({
            // Checks run in a fixed order: lifecycle, guideEnabled, the view model's first-time
            // flag (skipped when no view model is bound), the stored count and the camera count.
            // Any failing check ends the call without changing anything.
            if (null == context || isDetached || isDestroyed) {
                return@runSafely
            }

            if (!guideEnabled) {
                return@runSafely
            }

            if (null != viewModel) {
                val isTimeAllow = viewModel!!.isCameraFirstTimeShow()
                if (!isTimeAllow) {
                    return@runSafely
                }
            }

            val count = PrefsKeys.getInt(
                "ERLANG_CAMERA_GUIDE_COUNT",
                0
            )
            // The stored count is written only from the guide's listener, so the guide stays
            // eligible until the user answers it once.
            if (count >= 1) {
                return@runSafely
            }
            // With four or fewer cameras, neither flag nor count changes, so a later call can
            // still show the guide.
            if (null != cameras && cameras!!.size > 4) {
                // The first-time flag is cleared as soon as the guide is built, before the user
                // answers.
                viewModel?.clearCameraFirstTimeShow()
                // The layout is inflated without a parent and passed to the builder as the tip
                // view.
                val mockView: View = LayoutInflater.from(context)
                    .inflate(
                        AppResources.LayoutIds.layout_erl_live_camera_guide,
                        null
                    )
                val guideView = ErlangCameraGuideView.Builder(context)
                    .setShape(ErlangCameraGuideView.GuideShape.RECTANGULAR)
                    .setListener { confirmed ->
                        if (confirmed) {
                            // Confirming adds the second camera in the list through addCamera, so
                            // the DLNA refusal and the add_camera report apply there too.
                            val camera =
                                if (null == cameras) null else cameras!!.get(
                                    1
                                )
                            if (null != camera) {
                                addCamera(camera)
                            }

                            // The value 1 reports a confirmation and 2 a dismissal.
                            viewModel?.reportClick("", 1, null, true)
                        } else {
                            viewModel?.reportClick("", 2, null, true)
                        }

                        PrefsKeys.putInt(
                            "ERLANG_CAMERA_GUIDE_COUNT",
                            1
                        )
                    }
                    .setParentView(parentView)
                    .setTargetView(target1)
                    .setTipView(mockView)
                    .setOffsetX(
                        ScreenUtil.toPixelsFromDp(
                            AppContext.getContext(),
                            7f
                        )
                    )
                    .setTipSize(
                        intArrayOf(
                            ScreenUtil.toPixelsFromDp(
                                AppContext.getContext(),
                                220f
                            ), ScreenUtil.toPixelsFromDp(
                                AppContext.getContext(),
                                255f
                            )
                        )
                    )
                    .setCornerRadius(
                        ScreenUtil.toPixelsFromDp(
                            AppContext.getContext(),
                            6f
                        )
                    )
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            AppContext.getContext(),
                            AppResources.Color2.color_000000_80
                        )
                    )
                guideView.build().show()


                // The exposure report is sent right after the guide is shown, independent of the
                // user's answer.
                ReportManager.getInstance()
                    .reportCv("", "live_multiScreenList", viewModel?.getBaseCvLob())

            }
        })

    }

    /**
     * idListener implements this so that IDs of cameras shown in the list enter the deduplicated
     * exposure queue.
     */
    interface CameraIdListener {
        fun onCameraIdAdded(id: String)
    }
}
