/*
 * Delivers session user-info changes to a weakly held observer on the main thread. A message with
 * what 1 carries a UserInfo or null. If the observer is active, the value is stored and dispatched
 * at once; otherwise it is only stored and the observer is marked dirty.
 */
package com.rallerel.oversea.architecture.session

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.rallerel.oversea.login_api.entity.UserInfo
import java.lang.ref.WeakReference

internal class SessionChangeHandler : Handler {

    /**
     * Weak reference, so once the observer is collected, messages are dropped.
     */
    private var observerRef: WeakReference<SessionChangeLifecycleObserver>? = null

    /**
     * Bound to the main looper, so observer fields are only touched on that thread.
     */
    constructor(observer: SessionChangeLifecycleObserver) : super(Looper.getMainLooper()) {
        observerRef = WeakReference(observer)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            1 -> {
                observerRef?.get()?.let { observer ->
                    if (observer.active) {
                        // 页面在展示
                        if (msg.obj == null || msg.obj is UserInfo) {
                            observer.userInfo = msg.obj as UserInfo?
                            observer.dispatchUserInfo(msg.obj as UserInfo?)
                        }
                    } else {
                        // 页面在非顶层
                        if (msg.obj == null || msg.obj is UserInfo) {
                            observer.userInfo = msg.obj as UserInfo?
                        }
                        // Set even when obj is neither null nor a UserInfo.
                        observer.dirty = true
                    }
                }
            }
        }

    }


}
