/*
 * Declares the state-change callback with non-null parameters and marks it restricted to library,
 * library-group and subclass use, so lint flags calls from other code.
 */
package app.refresh.listener;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface StateChangedListener extends OnStateChangedListener {
    /**
     * 状态改变监听器
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
