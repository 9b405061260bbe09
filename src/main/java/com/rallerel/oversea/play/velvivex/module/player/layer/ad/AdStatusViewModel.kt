/*
 * Holds observable Boolean LiveData channels for each kind of ad along with plain Boolean flags
 * that observers cannot watch. Because the LiveData fields are vars, replacing one leaves any
 * observer attached to the old instance.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 用于同步广告状态的模块
 */
class AdStatusViewModel : ViewModel() {

    var adLiveData = MutableLiveData<Boolean>()
    var adStateLiveData = MutableLiveData<Boolean>()

    var preAdLiveData = MutableLiveData<Boolean>()
    var pauseAdLiveData = MutableLiveData<Boolean>()
    var adEndLiveData = MutableLiveData<Boolean>()
    var adTrailLiveData = MutableLiveData<Boolean>()
    var adProgressLiveData = MutableLiveData<Boolean>()
    var adCloseLiveData = MutableLiveData<Boolean>()

    // 广告状态的存储
    var adReady = false
    var headerAdShown = false
    var midAdShown = false
    var pauseAdShown = false
    var fullscreenAdShown = false

}
