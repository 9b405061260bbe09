/*
 * Shares a keyed value by sending it as a KeyValueEntry intent.
 */
package com.rallerel.oversea.play.velvivex.module.subtitle

import app.kv.KeyValueEntry
import viewmodel.BaseViewModel

fun BaseViewModel.putSharedValue(key:String,value:Any?){
    sendIntent(KeyValueEntry(key,value))
}
