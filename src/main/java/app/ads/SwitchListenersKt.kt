/*
 * SettingPanelListener extensions handle attach, detach, switch toggles, item clicks and
 * auto-close type changes. Each body is Unit, so every argument is ignored, including the nullable
 * DanmuConfig, and the calls need no particular order.
 */
package app.ads

import android.view.View
import com.rallerel.imgo.widget.CustomSlideSwitch
import com.rallerel.oversea.play.velvivex.module.danmu.DanmuConfig
import com.rallerel.oversea.play.velvivex.module.player.layer.control.autoclose.NBAutoCloseManager

internal fun SettingPanelListener.onAttach() = Unit

internal fun SettingPanelListener.onDetach() = Unit

internal fun SettingPanelListener.onSwitchChanged(buttonView: CustomSlideSwitch, isOpen: Boolean) = Unit

internal fun SettingPanelListener.onItemClick(v: View, position: Int, data: DanmuConfig?) = Unit

internal fun SettingPanelListener.onAutoTypeChanged(autoCloseView: Int, newType: NBAutoCloseManager.AutoType) = Unit
