/*
 * Relays user-info changes from the global SessionManager to listeners registered here, gated by
 * the owner's lifecycle. The callback is registered with SessionManager in init and removed on
 * ON_DESTROY. With postToMain, the callback posts a runnable that stores and dispatches the info
 * right away. Otherwise, it sends a what = 1 message to SessionChangeHandler. ON_PAUSE and ON_STOP
 * clear active, and ON_RESUME dispatches the stored userInfo again if dirty is still set.
 */
package com.rallerel.oversea.architecture.session

import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.rallerel.oversea.login_api.entity.UserInfo
import com.rallerel.oversea.session.global.SessionManager
import app.extensions.runSafely
import sessionapi.OnSessionChangedListener

class SessionChangeLifecycleObserver(
    lifecycleOwner: LifecycleOwner,
    private val postToMain: Boolean = false
) : LifecycleObserver {

    var userInfo: UserInfo? = null
    /**
     * Cleared on every dispatch; if it is still true at ON_RESUME without postToMain, userInfo is
     * dispatched again.
     */
    var dirty = false
    var active = true
    private val listeners: MutableList<OnSessionChangedListener?> = mutableListOf()
    private val handler : SessionChangeHandler = SessionChangeHandler(this)

    /**
     * Declared before init, so it is already non-null when init registers it, because Kotlin runs
     * initializers and init blocks in textual order.
     */
    private var sessionCallback: OnSessionChangedListener? = OnSessionChangedListener { info ->
        if (postToMain) {
            handler.post {
                userInfo = info
                dispatchUserInfo(userInfo)
            }
        } else {
            // 以消息形式投递用户信息 (what = 1)
            handler.sendMessage(Message().apply {
                what = 1
                obj = info
            })
        }
    }

    fun addListener(listener: OnSessionChangedListener?) {
        // Duplicates, including a second null, are ignored, so no listener is notified twice per
        // dispatch.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun dispatchUserInfo(info: UserInfo?) {
        // With postToMain the active check is skipped, so listeners hear changes even while the
        // owner is paused or stopped.
        if (postToMain || active) {
            dirty = false
            notifyListeners(info)
        }
    }

    private fun notifyListener(listener: OnSessionChangedListener?, userInfo: UserInfo?) {
        listener?.onUserInfoChanged(userInfo)
    }

    private fun notifyListeners(userInfo: UserInfo?) = listeners.forEach {
        runSafely {
            notifyListener(it, userInfo)
        }
    }

    fun removeListener(listener: OnSessionChangedListener?) {
        listeners.remove(listener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        SessionManager.getInstance().removeListener(sessionCallback);
        // Cleared after unregistering, and the listeners are dropped too, so later dispatches
        // reach nobody.
        sessionCallback = null
        listeners.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        active = true
        if (dirty && !postToMain) dispatchUserInfo(userInfo)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        active = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        active = false
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        SessionManager.getInstance().addListener(sessionCallback)
    }

}
