package com.rallerel.oversea.live.erlang.layer

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import viewbinding.util.ViewBindingUtil

/**
 * The binding is inflated on first access and attached to mContainer, so attachToFragment must
 * have set activity and mContainer first.
 */
abstract class ErlangBaseBindingLayer<VB : ViewBinding>(key: String) : ErlangBaseLiveLayer(key) {

    /**
     * 获取 ViewBinding 对象，创建后附加到 mContainer
     */
    val binding: VB by lazy {
        ViewBindingUtil.inflateWithGenericInGroup(
            target = this,
            inflater = LayoutInflater.from(activity),
            viewGroup = mContainer,
            attachToParent = true,
        )
    }

    override fun initData() {
    }

    override fun initObservers() {
    }

    fun isMainPlay(): Boolean {
        return livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") == true
    }
}
