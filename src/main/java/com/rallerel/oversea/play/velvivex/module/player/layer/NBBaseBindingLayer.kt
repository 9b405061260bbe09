/*
 * Lazily inflates a view binding of the generic type VB into the layer's container and toggles the
 * root view's visibility by screen state: hidden in picture-in-picture, and by
 * updateMagicCubeVisibility also in magic-cube states.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import viewbinding.util.ViewBindingUtil

abstract class NBBaseBindingLayer<VB : ViewBinding> : NBBaseLayer() {

    /**
     * Inflation waits until the first read, so activity and container are read at that moment
     * rather than during construction.
     */
    @JvmField
    val binding: Lazy<VB> = lazy { createBinding(this) }

    val binding2: VB
        get() = binding.value

    private fun createBinding(layer: NBBaseBindingLayer<VB>): VB {
        val inflater = LayoutInflater.from(layer.activity)
        return ViewBindingUtil.inflateWithGenericInGroup(layer, inflater, layer.container, true)
    }

    fun isInMagicCubeState() = screenState.isMagicCubeState()

    fun isMagicCubeScreen(currentState: ScreenState) = currentState.isMagicCubeState()

    /**
     * 画中画时隐藏本布局
     */
    fun updatePipVisibility(currentState: ScreenState) {
        binding2.root.apply { visibility = if (currentState == ScreenState.PIP_STATE) View.GONE else View.VISIBLE }
    }

    /**
     * 画中画或魔方状态下隐藏本布局
     */
    fun updateMagicCubeVisibility(currentState: ScreenState) {
        // Hides the root if either check is true; for example, PIP_STATE gives GONE.
        binding2.root.apply { visibility = if (currentState == ScreenState.PIP_STATE || isMagicCubeScreen(currentState)) View.GONE else View.VISIBLE }
    }
}
