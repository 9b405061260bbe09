/*
 * Base view model whose putValue hands each key and nullable value to the inherited put.
 */
package com.rallerel.oversea.live.erlang.viewmodel

import app.viewmodel.StickyViewModel

/**
 * 基础组件viewModel
 */
abstract class BaseViewModel() : StickyViewModel() {

    //透过一层投递值
    fun <T : Any?> putValue(key: String, value: T?) {
        this.put(key, value)
    }

}
