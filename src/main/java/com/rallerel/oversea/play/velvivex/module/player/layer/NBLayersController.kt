/*
 * Builds the player area and routes screen changes to its layers. initLayer first creates a
 * VideoOrientationContainer sized for a 16:9 picture and adds it to the given root. It then stacks
 * seven layers inside it, each in its own full-size FrameLayout, binding each to the fragment and
 * registering it as a lifecycle observer. The container reports state changes back here, and they
 * are passed to every layer in list order. Entering magic cube state inserts an interactive
 * control layer beside the control panel, and entering full screen removes it again.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.math.MathUtils
import androidx.fragment.app.Fragment
import com.rallerel.oversea.play.velvivex.module.contentscroll.MGScrollContentBehavior
import com.rallerel.oversea.play.velvivex.module.player.layer.ad.NBAdLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.NBBarrageLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.business.NBBusinessFloatLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlInteractiveLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlPanelLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.dlna.DlnaControlLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.player.NBPlayerLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.NBRemindLayer
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching
import app.model2.CubeResource
import app.responsive.DeviceState
import extensions.tryRun
import play.orientation.OrientationBinder
import app.res.ResourceIds
import play.screen.ScreenStateListener
import app.util7.ScreenUtil
import app.preview.PlayerViewModel

open class NBLayersController : ScreenStateListener {
    /**
     * Order matters: it sets the order in which onStateChange reaches the layers, and the magic
     * control layer is inserted into it and removed from it by position.
     */
    private val layers: MutableList<OrientationBinder> = ArrayList()
    /**
     * Set in initLayers and reused when the magic control layer is later added or removed.
     */
    private var fragment: Fragment? = null
    var orientationContainer: VideoOrientationContainer? = null
        private set
    /**
     * Must be set through bindViewModel before initLayer; otherwise the container gets null, no
     * custom width applies and touches are not forwarded.
     */
    private var playerFragmentVM: PlayerViewModel? = null
    /**
     * Remembered so its child index can locate where the magic control layer goes.
     */
    private var controlPanelContainer: FrameLayout? = null

    @RunCatching
    private fun initRootView(group: ViewGroup): Int {
        // The static flag is cleared each time a new container is built.
        VideoOrientationContainer.sPortraitVideoFlag = false
        orientationContainer = VideoOrientationContainer(group.context, false, false, false, playerFragmentVM)
        val context = group.context

        val customWidth = playerFragmentVM?.getRootLayoutParams()?.width

        if (customWidth != null && customWidth > 0) {
            orientationContainer?.largeScreenContentWidth = customWidth
        }

        // A positive custom width from the view model wins over the screen width.
        val containerWidth = when {
            customWidth != null && customWidth > 0 -> customWidth
            else -> ScreenUtil.getScreenWidth(context)
        }

        val screenHeight = ScreenUtil.getScreenHeight(context)
        // 16:9 height capped at half the screen, with integer division. Example: width 1080,
        // screen height 2340 gives 607, under the 1170 cap; width 2560, height 1600 gives 1440,
        // capped to 800.
        var curHeight = 9 * containerWidth / 16
        val maxHeight = (0.5f * screenHeight).toInt()
        if (curHeight > maxHeight) {
            curHeight = maxHeight
        }
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, curHeight)

        orientationContainer?.let {
            ViewUtils.addViewWithParams(group, it, layoutParams)
            it.stateChangeListener = this
            // Clears any system UI visibility flags on the container.
            it.systemUiVisibility = 0
            it.setBackgroundColor(context.resources.getColor(ResourceIds.ColorIds.color_000000))

            // Touches go to the view model's listener; when there is none, the event is reported
            // as not consumed.
            it.setOnTouchListener { v, event ->
                playerFragmentVM?.getTouchListener()?.onTouch(v, event) ?: false
            }
        }

        return curHeight
    }

    @RunCatching
    private fun checkAndAddMagicControlLayer(group: ViewGroup) {
        // indexOfChild returns -1 while controlPanelContainer is not a child of the group, so
        // nothing happens before initLayers has run.
        val controlContainerIndex = group.indexOfChild(controlPanelContainer)
        if (controlContainerIndex >= 0) {
            // the interactive layer goes right after the control panel container
            val controlLayerIndex = controlContainerIndex + 1
            val oldControlPanel = layers[controlLayerIndex]
            // An interactive layer already at that position is destroyed and detached first, so
            // repeated calls do not stack a second one.
            if (oldControlPanel is NBControlInteractiveLayer) {
                oldControlPanel.onDestroy()
                // Removing it as an observer keeps the fragment's later ON_DESTROY from calling
                // its onDestroy a second time.
                this.fragment?.lifecycle?.removeObserver(oldControlPanel)
                layers.removeAt(controlLayerIndex)
                group.removeViewAt(controlLayerIndex)
            }
            val controlLayer = FrameLayout(group.context)
            group.addView(controlLayer, controlLayerIndex, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val layer = NBControlInteractiveLayer()
            this.layers.add(controlLayerIndex, layer)
            // Without a stored fragment the view is inserted and the layer listed, but it is never
            // bound.
            this.fragment?.let { fragment ->
                layer.bind(this.orientationContainer, controlLayer, fragment, fragment, fragment.childFragmentManager)
                fragment.lifecycle.addObserver(layer)
            }
        }
    }

    @RunCatching
    private fun checkAndRemoveMagicControlLayer(group: ViewGroup) {
        val controlContainerIndex = group.indexOfChild(controlPanelContainer)
        if (controlContainerIndex >= 0) {
            val controlLayerIndex = controlContainerIndex + 1
            val oldControlPanel = layers[controlLayerIndex]
            if (oldControlPanel is NBControlInteractiveLayer) {
                // Controls are hidden before onDestroy detaches the layer's message observer.
                oldControlPanel.hideControls()
                oldControlPanel.onDestroy()
                this.fragment?.lifecycle?.run {
                    removeObserver(oldControlPanel)
                }
                layers.removeAt(controlLayerIndex)
                group.removeViewAt(controlLayerIndex)
            }
        }
    }

    private fun initLayers(rootViewGroup: ViewGroup?, fragment: Fragment) {
        this.fragment = fragment
        // A null root adds nothing, but the fragment is still stored.
        rootViewGroup?.run {
            layers.add(NBPlayerLayer())
            layers.add(NBBarrageLayer())
            layers.add(NBAdLayer())
            layers.add(DlnaControlLayer())
            layers.add(NBControlPanelLayer())
            layers.add(NBBusinessFloatLayer())
            layers.add(NBRemindLayer())
            // The AI ad container is added right after the player layer's container, so it draws
            // above the video and below every later layer; the ad layer, added later in the loop,
            // receives it.
            val aiAdContainer = FrameLayout(rootViewGroup.context)
            aiAdContainer.setId(ResourceIds.ViewIds.id_ai_ad_container)
            layers.forEach {
                val layerContainer = FrameLayout(rootViewGroup.context)
                if (it is NBControlPanelLayer) {
                    controlPanelContainer = layerContainer
                }
                rootViewGroup.addView(layerContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // The fragment serves as lifecycle owner, view-model store owner and fragment
                // manager source for each layer.
                it.bind(this@NBLayersController.orientationContainer, layerContainer, fragment, fragment, fragment.childFragmentManager)
                fragment.lifecycle.addObserver(it)
                if (it is NBPlayerLayer) {
                    rootViewGroup.addView(aiAdContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
                if (it is NBAdLayer) {
                    it.setAiContainer(aiAdContainer)
                }
            }
        }
    }

    /**
     * Adds the interactive control layer, then asks the container for its magic cube state; null
     * without a container.
     */
    fun updateMagicCubeState(cubeResource: CubeResource): ScreenState? {
        orientationContainer?.let {
            checkAndAddMagicControlLayer(it)
        }
        return orientationContainer?.switchToMagicCubeState(cubeResource)
    }

    /**
     * Removes the interactive control layer, then calls enterFullScreen on the container and
     * returns its state.
     */
    fun getCurrentState(): ScreenState? {
        orientationContainer?.let {
            checkAndRemoveMagicControlLayer(it)
        }
        return orientationContainer?.enterFullScreen()
    }

    fun changeScreenState(operation: (ScreenState) -> Unit) {
        orientationContainer?.changeScreenState(operation)
    }


    @RunCatching
    fun initLayer(rootViewContainer: ViewGroup, fragment: Fragment): Int {
        // initRootView must run first because it creates the container that initLayers fills; the
        // returned value is the computed container height.
        val curHeight = initRootView(rootViewContainer)
        initLayers(orientationContainer, fragment)
        return curHeight
    }

    override fun onStateChange(currentState: ScreenState) {
        // The reporter is updated before any layer. Base layers store the state and publish the
        // flag before their own onStateChange runs.
        NBCommonReporter.setScreenState(currentState)
        layers.forEach {
            (it as? NBBaseLayer)?.updateScreenState(currentState)
            it.onStateChange(currentState)
        }
    }

    fun setScreenLocked(lock: Boolean) {
        orientationContainer?.updateScreenLock(lock)
    }

    fun getDisplayState(): ScreenState? {
        return orientationContainer?.enterLandscapeFullscreen()
    }

    fun resetOrientation() {
        orientationContainer?.lockScreenForCube()
    }

    fun setLayoutLocked(isScreenLocked: Boolean, isLayoutLocked: Boolean) {
        orientationContainer?.switchPortraitVideo(isScreenLocked, isLayoutLocked)
    }

    fun bindViewModel(viewModel: PlayerViewModel) {
        playerFragmentVM = viewModel
    }

    fun getScreenStateFor(isPortrait: Boolean): ScreenState? {
        return orientationContainer?.updateSplitOrFullState(isPortrait)
    }

    fun resolveScreenState(deviceState: DeviceState): ScreenState? {
        return orientationContainer?.onDeviceStateChanged(deviceState)
    }

    fun requestPortrait() {
        (orientationContainer as ScreenOrientationContainer?)?.setPortrait()
    }

    fun requestLandscape() {
        (orientationContainer as ScreenOrientationContainer?)?.setLandScape()
    }

    /**
     * Resizes the container by a scroll delta and returns how much was taken. A positive dy
     * shrinks it. Example with bounds 400..800: height 700 and dy 150 give 550 and 150 consumed;
     * dy 400 clamps to 400 and consumes 300; dy -200 clamps to 800 and returns -100.
     */
    fun adjustContainerHeight(dy: Int, behavior: MGScrollContentBehavior?): Int {
        return orientationContainer?.let { container ->
            var consumed = 0
            tryRun {
                val layoutParams = container.layoutParams
                val currentHeight = layoutParams.height
                val newHeight = currentHeight - dy
                val minHeight = VideoOrientationContainer.halfStateHeight
                val maxHeight = VideoOrientationContainer.portraitHeight
                // Heights outside the half/portrait range, such as in full screen, are left as
                // they are and 0 is returned.
                if (currentHeight in minHeight..maxHeight) {
                    val boundedHeight = MathUtils.clamp(newHeight, minHeight, maxHeight)
                    if (currentHeight != boundedHeight) {
                        layoutParams.height = boundedHeight
                        consumed = currentHeight - boundedHeight
                        container.layoutParams = layoutParams
                        // The behavior is given the new height so that it tracks the container's
                        // current size.
                        behavior?.apply { lastFirstChildHeight = boundedHeight }
                    }
                }
            }
            consumed
        } ?: 0
    }
}
