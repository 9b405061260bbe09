/*
 * Controls the cube entry icon in the landscape bottom control bar, together with its red dot and
 * a guide bubble. setExpandResource accepts a resource only outside teen mode and only when its
 * businessId is the cube-entrance delivery type, and it preloads that resource's images.
 * checkCubeShow then picks one of three presentations (a one-item list, a New entry with an
 * animator, or a multi-item list entry), binds the click handler and sends exposure reports.
 * Clicks post player messages through messageBus and send click reports through NBCommonReporter.
 * scheduleGuideUpdate shows and fills the guide when shouldShowGuide passes, and onDismiss hides
 * it and posts a hide-control message.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.cube

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.oversea.play.databinding.LayerControlLandBottomBinding
import com.rallerel.oversea.play.velvivex.module.guide.NBCubeEntryGuideRecord
import com.rallerel.oversea.play.velvivex.module.guide.NBCubeEntryRecord
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.external.constants.VodConstants
import com.rallerel.oversea.report.data.cv.lob.CpidCvLob
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import app.extensions.loadImageUrl
import app.extensions.runSafely
import kotlin.jvm.internal.Ref
import com.rallerel.oversea.play.velvivex.module.guide.GuideDismissListener
import app.log4.LogController
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.model2.CubeResource
import app.model2.ExpandResource
import app.player.viewmodel.PlayerViewModel
import app.res.ResourceIds
import app.preview.PlayerViewModel as PlayerStateViewModel

class NBCubeControlLogic(
        var binding: LayerControlLandBottomBinding,
        var messageBus: BeaconSender<PlayerMessages>?,
        var playState: PlayerViewModel?,
        var playerHelper: PlayerStateViewModel?
) : GuideDismissListener, RedDotChangeListener {

    /**
     * Inflated from binding.vsGuide the first time the guide is shown and null until then, so
     * every access is null-safe.
     */
    private var guideView: View? = null
    /**
     * Holds only a resource accepted by setExpandResource; null means the entry stays unbound.
     */
    private var expandResource: ExpandResource? = null
    /**
     * Created on first need by preLoadImage or by the New branch of checkCubeShow, then reused;
     * releaseAnimator cancels it.
     */
    private var scaleAnimator: NBCubeScaleAnimator? = null

    @RunCatching
    fun checkCubeShow() {
        // Portrait videos return here and leave any current visibility as it is.
        if (VideoOrientationContainer.isPortraitVideoFlag()) {
            return
        }
        // While DLNA playback is active, both the guide and the entry are hidden.
        if (playerHelper?.isDlnaPlaying() == true) {
            if (guideView != null) {
                guideView?.visibility = View.GONE
            }
            binding.releaseContainer.visibility = View.GONE
            return
        }
        // Clears the dot and the animator state before a branch decides what to show;
        // onRedDotChanged can turn the dot on again.
        binding.redDot.visibility = View.GONE
        scaleAnimator?.reset()
        expandResource?.let { expandResource ->
            var type = "1"
            var pagetype = "1"
            var entranceid = ""
            val releaseList = expandResource.cubeArray
            if (releaseList != null && releaseList.size == 1) {
                //仅有一条命中数据，直接展示即可
                val resource = releaseList.firstOrNull()
                binding.releaseContainer.visibility = View.VISIBLE
                resource?.let {
                    // In the one-item case the icon uses that item's own resourceUrl, not the
                    // parent's image. No exposure report is sent here, because the reports sit in
                    // the else branch.
                    binding.ivIcon.loadImageUrl(it.resourceUrl) {
                        applyDefaultPlaceholderAlt(this)
                    }
                }
                // On each click, the current type, pagetype and entranceid are wrapped in
                // Ref.ObjectRef holders to fit the companion handler's parameters.
                binding.releaseContainer.setOnClickListener {
                    onEntryClick(expandResource, this@NBCubeControlLogic, Ref.ObjectRef<String>().apply { element = type }, Ref.ObjectRef<String>().apply { element = pagetype }, Ref.ObjectRef<String>().apply { element = entranceid }, it)
                }
            } else {
                if (expandResource.isNew) {
                    //【New入口】
                    type = "2"
                    // Here cubeArray is null, empty or holds two or more items, and only the first
                    // item is used. With no item nothing is shown or bound, yet the exposure
                    // reports below still run.
                    val cubeResource = expandResource.cubeArray?.takeIf { it.isNotEmpty() }?.firstOrNull()
                    cubeResource?.let { cube ->
                        entranceid = expandResource.businessId.toString()
                        binding.releaseContainer.visibility = View.VISIBLE
                        val backUrl = this.expandResource?.resourceUrl
                        val frontUrl = cube.resourceUrl
                        // pagetype becomes "2" only when both the background URL and the front URL
                        // exist. Otherwise the container is visible but no image is loaded in this
                        // branch.
                        if (backUrl != null && frontUrl != null) {
                            if (scaleAnimator == null) {
                                scaleAnimator = NBCubeScaleAnimator(binding.ivIcon, this)
                            }
                            // This call passes false, while preLoadImage passes true to the same
                            // method.
                            scaleAnimator?.loadDrawable(binding.ivIcon.context, backUrl, cube, false)
                            pagetype = "2"
                        }
                        binding.releaseContainer.setOnClickListener {
                            onSingleEntryClick(cube, this@NBCubeControlLogic, Ref.ObjectRef<String>().apply { element = type }, Ref.ObjectRef<String>().apply { element = pagetype }, Ref.ObjectRef<String>().apply { element = entranceid }, expandResource, it)
                        }
                    }
                } else {
                    //【范式入口】
                    val collectionInfo = StringBuilder()
                    // Joins the item businessIds with commas, so ids 5, 7 and 9 give "5,7,9". A
                    // null cubeArray leaves entranceid as "".
                    expandResource.cubeArray?.let {
                        for (resource in it) {
                            if (resource != it.last()) {
                                collectionInfo.append(resource.businessId.toString() + ",")
                            } else {
                                collectionInfo.append(resource.businessId.toString())
                            }
                        }
                        entranceid = collectionInfo.toString()
                    }
                    binding.releaseContainer.visibility = View.VISIBLE
                    expandResource.resourceUrl?.let {
                        binding.ivIcon.loadImageUrl(it) {
                            applyDefaultPlaceholder(this)
                        }
                    }
                    binding.releaseContainer.setOnClickListener {
                        onListEntryClick(expandResource, this@NBCubeControlLogic, Ref.ObjectRef<String>().apply { element = type }, Ref.ObjectRef<String>().apply { element = pagetype }, Ref.ObjectRef<String>().apply { element = entranceid }, it)
                    }
                }
                // Both reports run for the New and list branches, but not for the one-item case.
                NBCommonReporter.reportCvOnPage("c_interacticonpop", "v_play", buildCvLob(type, pagetype, entranceid))
                NBCommonReporter.reportDeliveryExposure(expandResource.lob)
            }

        }
    }

    @RunCatching
    fun setExpandResource(expandResource: ExpandResource?) {
        // In teen mode the resource is dropped, but views that are already visible are not hidden.
        val config = AgeDataModel.getInstance().isTeenMode()
        if (config) {
            //青少年模式
            this.expandResource = null
            return
        }
        // Null, or any other businessId, clears the resource and hides both the guide and the
        // entry.
        if (expandResource != null && expandResource.businessId == VodConstants.DeliveryType.CUBE_ENTRANCE.state) {
            this.expandResource = expandResource
            preLoadImage()
        } else {
            this.expandResource = null
            if (guideView != null) {
                guideView?.visibility = View.GONE
            }
            binding.releaseContainer.visibility = View.GONE
        }
    }

    /**
     * 拿到新的魔方expandResource数据后，提前加载魔方图片和放大后图片的drawable
     */
    @RunCatching
    private fun preLoadImage() {
        expandResource?.let {
            // A New entry preloads through the animator, with the first item as the front image.
            // Other entries make the container visible right away and load the parent image with a
            // size option only, without a placeholder.
            if (it.isNew) {
                val cubeResource = it.cubeArray?.takeIf { data -> data.isNotEmpty() }?.firstOrNull()
                cubeResource?.let { cube ->
                    val backUrl = expandResource?.resourceUrl
                    val frontUrl = expandResource?.cubeArray?.firstOrNull()?.resourceUrl
                    if (backUrl != null && frontUrl != null) {
                        if (scaleAnimator == null) {
                            scaleAnimator = NBCubeScaleAnimator(binding.ivIcon, this)
                        }
                        scaleAnimator?.loadDrawable(binding.ivIcon.context, backUrl, cube, true)
                    }
                }
            } else {
                binding.releaseContainer.visibility = View.VISIBLE
                expandResource?.resourceUrl?.let { url ->
                    binding.ivIcon.loadImageUrl(url) {
                        applyLoadOptions(this)
                    }
                }
            }
        }
    }

    fun scheduleGuideUpdate() {
        runSafely { updateGuideVisibility(this) }
    }

    /**
     * Called when the guide is dismissed. Besides hiding the guide, it posts the hide-control
     * message.
     */
    override fun onDismiss() {
        guideView?.visibility = View.GONE
        sendHideControl()
    }

    fun isCubeEntrance(): Boolean {
        return expandResource != null && expandResource?.businessId == VodConstants.DeliveryType.CUBE_ENTRANCE.state
    }

    fun shouldShowGuide(): Boolean {
        // Showing the guide needs a resource with a non-empty toast, NBCubeEntryGuideRecord
        // allowing it, a non-null playState, no ad running and a non-portrait video. Any failed
        // check returns false.
        val showGuide = expandResource != null && !TextUtils.isEmpty(expandResource?.toast)
                && NBCubeEntryGuideRecord.instance.shouldShow()
        return if (showGuide) {
            if (playState == null) return false
            if (playState?.isAdRunning == true || VideoOrientationContainer.isPortraitVideoFlag()) {
                return false
            }
            return true
        } else {
            false
        }
    }

    fun releaseAnimator() {
        scaleAnimator?.cancel()
    }

    fun sendHideControl() {
        // The message carries "type_layer_control" as its string and is sent with zero delay.
        messageBus?.post(BeaconBuilder
                .newBuilder(PlayerMessages::class.java, "MSG_HIDE_CONTROL")
                .withString("type_layer_control")
                .delay(0L)
                .build())
    }

    @RunCatching
    override fun onRedDotChanged(cube: CubeResource?) {
        // The dot shows only for a non-null new cube for which NBCubeEntryRecord.showDot returns
        // true; in every other case it is hidden.
        if (cube != null && cube.isNewResource() && NBCubeEntryRecord.instance.showDot(cube.id)) {
            binding.redDot.visibility = View.VISIBLE
        } else {
            binding.redDot.visibility = View.GONE
        }
    }

    companion object {
        /**
         * applyDefaultPlaceholder and applyDefaultPlaceholderAlt set the same placeholder and
         * size, while applyLoadOptions sets only the size.
         */
        private fun applyDefaultPlaceholder(builder: ImageRequestOptions.OptionsBuilder) {
            builder.withPlaceholderResId(ResourceIds.DrawableIds.nb_cube_default)
            builder.withSize(3)
        }

        private fun applyLoadOptions(builder: ImageRequestOptions.OptionsBuilder) {
            builder.withSize(3)
        }

        private fun applyDefaultPlaceholderAlt(builder: ImageRequestOptions.OptionsBuilder) {
            builder.withPlaceholderResId(ResourceIds.DrawableIds.nb_cube_default)
            builder.withSize(3)
        }

        private fun updateGuideVisibility(logic: NBCubeControlLogic) {
            val showGuide = logic.shouldShowGuide()
            // The ViewStub is inflated at most once; later calls only toggle the stored view.
            if (showGuide && logic.guideView == null) {
                logic.guideView = logic.binding.vsGuide.inflate()
            }
            logic.guideView?.visibility = if (showGuide) View.VISIBLE else View.GONE
            if (showGuide) {
                logic.expandResource?.toast?.let { guideText ->
                    runSafely {
                        setGuideText(guideText, logic)
                    }
                }
                // Every call that shows the guide marks it complete in the record and sends a
                // guide exposure report.
                NBCubeEntryGuideRecord.instance.setShowComplete(logic)
                NBCommonReporter.reportCvOnPage("c_interactmagicnewguidepop", "v_play", CpidCvLob())
            }
        }

        //文案拆分逻辑 && 之前为短文案，之后是二号字全部显示的文字
        private fun setGuideText(guideText: String, logic: NBCubeControlLogic) {
            var split: List<String>? = null
            // "Tip&&Longer text" sets tvGuide to "Tip" and tvSecond to "Longer text". "A&&B&&C"
            // uses only "A" and "B". Text without "&&" goes wholly into tvGuide and clears
            // tvSecond.
            if (guideText.contains("&&")) {
                val guideTextList = guideText.split("&&")
                if (guideTextList.size > 1) split = guideTextList
                if (split != null) {
                    logic.guideView?.findViewById<TextView>(ResourceIds.ViewIds.tvGuide)?.text = split[0]
                    logic.guideView?.findViewById<TextView>(ResourceIds.ViewIds.tvSecond)?.text = split[1]
                }
            } else {
                logic.guideView?.findViewById<TextView>(ResourceIds.ViewIds.tvGuide)?.text = guideText
                logic.guideView?.findViewById<TextView>(ResourceIds.ViewIds.tvSecond)?.text = ""
            }
        }

        private fun onEntryClick(expandResource: ExpandResource, logic: NBCubeControlLogic, type: Ref.ObjectRef<String>, pagetype: Ref.ObjectRef<String>, entranceid: Ref.ObjectRef<String>, it: View) {
            // With a null or empty cubeArray the click only logs an error; nothing is posted or
            // reported.
            if (expandResource.cubeArray == null || expandResource.cubeArray!!.isEmpty()) {
                LogController.logError("00", "NBCubeControlLogic", "cubeArray is empty")
                return
            }
            // Posts the whole cube array with MSG_SHOW_FULLSCREEN_CUBE_LIST, then reports both the
            // entry click and the delivery click.
            logic.messageBus?.post(BeaconBuilder.newBuilder(PlayerMessages::class.java, "MSG_SHOW_FULLSCREEN_CUBE_LIST")
                    .withArray(expandResource.cubeArray?.toTypedArray())
                    .build())
            NBCommonReporter.reportClickCubeEntry(type.element, pagetype.element, entranceid.element)
            NBCommonReporter.reportDeliveryClick(expandResource.businessId.toString(), expandResource.lob)
            return
        }

        private fun onSingleEntryClick(cube: CubeResource, logic: NBCubeControlLogic, type: Ref.ObjectRef<String>, pagetype: Ref.ObjectRef<String>, entranceid: Ref.ObjectRef<String>, expandResource: ExpandResource, view: View) {
            // There is no empty check here, since the cube was already taken from the list. After
            // the reports, the id of a new resource is passed to recordDotShow.
            postCubeMessages(cube, logic.messageBus)
            NBCommonReporter.reportClickCubeEntry(type.element, pagetype.element, entranceid.element)
            NBCommonReporter.reportDeliveryClick(expandResource.businessId.toString(), expandResource.lob)
            if (cube.isNewResource()) {
                NBCubeEntryRecord.instance.recordDotShow(cube.id)
            }
            return
        }

        /**
         * Same guard, message and reports as onEntryClick. The two differ only in which branch of
         * checkCubeShow binds them.
         */
        private fun onListEntryClick(expandResource: ExpandResource, logic: NBCubeControlLogic, type: Ref.ObjectRef<String>, pagetype: Ref.ObjectRef<String>, entranceid: Ref.ObjectRef<String>, it: View) {
            if (expandResource.cubeArray == null || expandResource.cubeArray!!.isEmpty()) {
                LogController.logError("00", "NBCubeControlLogic", "cubeArray is empty")
                return
            }
            logic.messageBus?.post(BeaconBuilder.newBuilder(PlayerMessages::class.java, "MSG_SHOW_FULLSCREEN_CUBE_LIST")
                    .withArray(expandResource.cubeArray?.toTypedArray())
                    .build())
            NBCommonReporter.reportClickCubeEntry(type.element, pagetype.element, entranceid.element)
            NBCommonReporter.reportDeliveryClick(expandResource.businessId.toString(), expandResource.lob)
            return
        }
    }
}
