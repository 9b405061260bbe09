package app.refresh.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import refresh.AudioListItem;

/**
 * Reports each move from one RefreshState to another. RestrictTo limits callers to the library
 * group and subclasses.
 */
public interface StateChangedListener {
    /**
     * 状态改变监听器
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull AudioListItem refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
