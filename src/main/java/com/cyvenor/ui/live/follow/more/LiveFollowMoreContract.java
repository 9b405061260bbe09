/*
 * Declares the view side of the more-follows screen: on top of FollowView it adds loading,
 * reselect and list-display callbacks, called by LiveFollowMorePresenter and implemented by
 * LiveFollowMoreFragment.
 */
package com.cyvenor.ui.live.follow.more;

import androidx.annotation.Nullable;

import com.cyvenor.ui.live.follow.view.FollowView;
import com.cyvenor.ui.live.follow.model.FollowInfoItem;

import java.util.List;

/**
 * {{更多关注列表Presenter和View协议}}
 */

final class LiveFollowMoreContract {

    public interface MoreView extends FollowView {

        /**
         * 加载状态更改
         */
        void onLoadingChanged(boolean isLoading);

        /**
         * 重新选择{{目前为主动下拉刷新动作}}
         */
        void onReselect();

        void showFollowList(@Nullable List<FollowInfoItem> items);
    }

}
