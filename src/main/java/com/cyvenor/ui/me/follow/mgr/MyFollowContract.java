/*
 * Declares the View2 callbacks that the follow-list page implements and the int codes that
 * MyFollowItem stores as its follow state.
 */
package com.cyvenor.ui.me.follow.mgr;

import androidx.annotation.Nullable;

import com.cyvenor.mvp.MvpView;

import java.util.List;

final class MyFollowContract {

    /**
     * 关注列表页与Presenter的交互
     */
    public interface View2 extends MvpView {

        /**
         * 显示关注列表
         */
        void showList(@Nullable List<MyFollowItem> data);

        /**
         * 附加（加载更多）
         */
        void appendList(@Nullable List<MyFollowItem> data);

        /**
         * 更新关注状态并实时调整粉丝数量
         */
        void updateFollowState(@Nullable String uid, boolean followed);
    }

    /**
     * State codes: STATE_NONE (0) is set by markSelf and drawn as a progress view, and new items
     * start at STATE_FOLLOWED.
     */
    public static final class Status {

        public static final int STATE_NONE = 0;
        // 未关注
        public static final int STATE_UNFOLLOWED = 1;
        // 已经关注
        public static final int STATE_FOLLOWED = 2;

        public @interface Type2 {
        }

        private Status() {
        }
    }

    private MyFollowContract() {
    }
}
