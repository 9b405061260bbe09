/*
 * Keeps at most one floating player widget on screen inside the given container, and tracks which
 * widget that is. open first asks canOpen, which refuses delivery-resource actions and otherwise
 * closes whatever is showing. It then builds the widget for the action's view name, feeds it the
 * action data and attaches it. Finally it tells the PlayerControlHost callback to scale the
 * player, show the cover or lock, as the action's flags ask. close undoes those same flags only
 * when the name matches the current action, so each host change made in open has a matching
 * reversal. currentView, currentAction and currentViewName are the shared state the methods read
 * and clear.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import android.content.Context
import android.view.ViewGroup
import app.ads.PlayerControlHost
import app.log4.LogController
import app.model2.FloatResource
import com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDRIntroduceViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBAccelerateSpeedViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBCubeListViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBDoubleTapSeekViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBDownloadFragmentImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBSettingsPanelViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBDlnaViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBCastNoWifiTipImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBCastNoWifiTipPortImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NbWebViewWidget
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBDefinitionViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBSelectionViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBSpeedItemViewImpl
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPortraitSelectionPanel
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NbRecommendWidget
import com.rallerel.oversea.play.velvivex.module.player.layer.entity.NBFloatAction
import com.rallerel.oversea.play.velvivex.module.subtitle.NBSubtitlePlugin
import com.cyvenor.aop.RunCatching

public class NBFloatWidgetManager(ctx: Context, parentContainer: ViewGroup) {

    public val tag: String = "NBFloatWidgetManager"
    var context: Context
    var container: ViewGroup
    var callback: PlayerControlHost? = null

    /**
     * The action that opened currentView; close reads its flags so it undoes exactly the host
     * changes made when the widget was opened.
     */
    private var currentAction: NBFloatAction<*>? = null
    var currentView: PlayerWidget? = null
        private set
    private var pendingView: PlayerWidget? = null
    /**
     * Set last in open, after the widget is attached; closeCurrent and reset use it to find what
     * to close. clearIfCurrent leaves it set, so a later closeCurrent calls close with a name
     * whose action is already gone, and close then only handles pendingView.
     */
    private var currentViewName: String? = null

    init {
        context = ctx
        container = parentContainer
    }

    fun reset() {
        // Closing first lets close reverse the scale, cover and lock changes before the references
        // below are dropped.
        closeCurrent()
        if (currentView != null ) {
            currentView = null
        }
        if (currentAction != null) {
            currentAction = null
        }
        currentViewName = null
    }
    private fun closeCurrent() {
        currentViewName?.let { close(it) }
    }

    /**
     * Drops the references without calling closeUI or any callback, so the widget's view and any
     * scale, cover or lock state on the host stay as they are.
     */
    fun clearIfCurrent(viewName: String) {
        if ( currentView?.getName().orEmpty() == viewName) {
            currentView = null
            currentAction = null
        }
    }

    fun close(viewName: String) {
        LogController.logDebug("00", tag, "close:" + viewName)
        currentAction?.let {
            // A name that does not match the current action leaves the current widget and the host
            // state untouched.
            if (it.viewName.equals(viewName)) {
                currentView?.closeUI()
                callback?.afterClose(viewName)
                if(it.isScalePlayer){
                    callback?.scalePlayer(false)
                }
                if(it.isNeedCoverView||it.isShowCoverWithNoScale){
                    callback?.showOrHideCover(false)
                }
                if(it.isNeedLock){
                    callback?.lockOrNot(false)
                }
                currentView = null
                currentAction = null
            }
        }
        pendingView?.let {
            it.closeUI()
            pendingView = null
        }
    }

    fun canOpen(action: NBFloatAction<*>): Boolean {
        LogController.logDebug("00", tag, "toName:" + action.viewName);
        LogController.logDebug("00", tag, "curName:" + currentView);
        // Delivery-resource actions never open here; open reports this by passing true to its
        // callback.
        if (action.isFloatDeliveryResource) return false;
        // Closing goes through currentViewName, so a widget from an earlier open is closed and its
        // host flags reversed before the new one is built.
        if (currentView != null || currentAction != null) closeCurrent();
        return true;
    }

    // Maps the requested view name to the widget implementation that shows it
    @RunCatching
    private fun getNBFloatViewImpl(action: NBFloatAction<*>): PlayerWidget? {
        val viewName = action.viewName
        if (viewName == NBAccelerateSpeedViewImpl.NAME) {
            return NBAccelerateSpeedViewImpl()
        }
        if (viewName == NBDoubleTapSeekViewImpl.name()) {
            return NBDoubleTapSeekViewImpl(callback)
        }
        if (viewName == NbWebViewWidget.getKey()) {
            return NbWebViewWidget(callback)
        }
        if (viewName == NBDownloadFragmentImpl.name()) {
            return NBDownloadFragmentImpl(callback)
        }
        if (viewName == NBSpeedItemViewImpl.viewName()) {
            return NBSpeedItemViewImpl(callback)
        }
        if (viewName == NBDefinitionViewImpl.viewName()) {
            return NBDefinitionViewImpl(callback)
        }
        if (viewName == NBSelectionViewImpl.viewName()) {
            return NBSelectionViewImpl(callback)
        }
        if (viewName == NBPortraitSelectionPanel.viewName) {
            return NBPortraitSelectionPanel(callback)
        }
        if (viewName == NBSettingsPanelViewImpl.widgetName()) {
            return NBSettingsPanelViewImpl(callback)
        }
        if (viewName == NBHDRIntroduceViewImpl.getViewName()) {
            return NBHDRIntroduceViewImpl(callback)
        }
        if (viewName == NbRecommendWidget.getKey()) {
            return NbRecommendWidget(callback)
        }
        if (viewName == NBCubeListViewImpl.name()) {
            return NBCubeListViewImpl(callback)
        }
        if (viewName == NBCastNoWifiTipImpl.widgetName()) {
            return NBCastNoWifiTipImpl(callback)
        }
        if (viewName == NBCastNoWifiTipPortImpl.widgetName()) {
            return NBCastNoWifiTipPortImpl(callback)
        }
        // Only this widget needs a non-null host; without a callback it yields null and nothing
        // opens.
        if (viewName == NBSubtitlePlugin.TAG) {
            return callback?.let { NBSubtitlePlugin(it) }
        }
        if (viewName == "NBDlnaViewImpl") {
            return NBDlnaViewImpl();
        }
        // Unknown names return null, which open treats as nothing to show.
        return null
    }

    public fun open(
        action: NBFloatAction<*>,
        function: ((Boolean) -> Unit)? = null
    ) {
        val checkState = canOpen(action)
        LogController.logDebug("00", tag, "checkState:" + checkState);
        if (!checkState) {
            function?.invoke(true)
            return;
        }
        // If no widget matches, no state changes and the host is not notified, yet the callback
        // below still receives false.
        getNBFloatViewImpl(action)?.apply {
            currentView = this
            currentAction = action
            // Data goes in before openUI because widgets such as the HDR introduction build their
            // view from it.
            updateData(action.data)
            openUI(context, container)
            if(action.isScalePlayer){
                callback?.scalePlayer(true)
            }
            if(action.isNeedCoverView||action.isShowCoverWithNoScale){
                callback?.showOrHideCover(true)
            }
            if(action.isNeedLock){
                callback?.lockOrNot(true)
            }
            currentViewName = action.viewName
        }
        function?.invoke(false)
    }

    fun onStateChanged(resource: FloatResource?, isFree: Boolean) {
    }
}
