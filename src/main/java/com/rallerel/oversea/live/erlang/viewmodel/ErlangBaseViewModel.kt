/*
 * Adds a generic saveValue that forwards each key and value to the inherited setValue2.
 */
package com.rallerel.oversea.live.erlang.viewmodel

import viewmodel.BaseViewModel

abstract class ErlangBaseViewModel: BaseViewModel() {

    fun <T> saveValue(key: String, t: T){
        setValue2(key,t)
    }

}
