/*
 * Holds ad state for a view model scope: plain Boolean fields that cannot be observed, and
 * MutableLiveData holders, created with no initial value, that observers can watch.
 */
package ad3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AdViewModel: ViewModel() {

    var adOffPre = false
    var userPaused = false
    var pauseFullscreen = false
    var adCorner = false
    var preAdRunning = false


    var adProcess = MutableLiveData<Boolean>()
    var adRunning = MutableLiveData<Boolean>()

    var corner = MutableLiveData<Boolean>()
    var preAdRunning_ = MutableLiveData<Boolean>()
    var atmosphereBarrage_ = MutableLiveData<Boolean>()
    var endTrailAdRunning_ = MutableLiveData<Boolean>()
    var endAdRunning_ = MutableLiveData<Boolean>()
    var pauseAdRunning_ = MutableLiveData<Boolean>()
}
