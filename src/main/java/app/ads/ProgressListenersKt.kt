/*
 * Seven SpeedPanelListener extensions cover speed, named value, size, alpha, tag, scale and reset.
 * Each returns Unit and ignores its arguments, so calling any of them changes no state.
 */
package app.ads

internal fun SpeedPanelListener.onSpeedChanged(speed: Float, type: Int) = Unit

internal fun SpeedPanelListener.onNamedValue(value: Float, name: String) = Unit

internal fun SpeedPanelListener.onSizeChanged(strokeWidth: Float, type: Int) = Unit

internal fun SpeedPanelListener.onAlphaChanged(alpha: Float) = Unit

internal fun SpeedPanelListener.onTagChanged(name: String?) = Unit

internal fun SpeedPanelListener.onScaleChanged(scale: Float) = Unit

internal fun SpeedPanelListener.onReset() = Unit
