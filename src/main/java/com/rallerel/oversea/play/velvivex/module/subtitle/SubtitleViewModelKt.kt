package com.rallerel.oversea.play.velvivex.module.subtitle

import intents.KeyValueIntent
import app.viewmodel.StickyViewModel

/**
 * Stores the value by dispatching a KeyValueIntent rather than setting it directly.
 */
fun StickyViewModel.putSharedValue(key:String,value:Any?){
    dispatchIntent(KeyValueIntent(key,value))
}
