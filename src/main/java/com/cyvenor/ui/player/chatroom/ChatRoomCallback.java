/*
 * Declares result callbacks for the chat room's requests: each sub-interface adds one success
 * method for one kind of result, and all of them inherit onError, so a caller handles failure the
 * same way whatever it asked for.
 */
package com.cyvenor.ui.player.chatroom;

import com.rallerel.player.bean.EmptyEntity;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerRecommendEntity;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.bean.RefreshEntity;

public interface ChatRoomCallback {

    /**
     * Shared failure path for every sub-interface, given a numeric code and a message.
     */
    void onError(int code, String msg);

    interface VideoInfoCallback extends ChatRoomCallback {

        void onVideoInfoLoaded(PlayerInfoEntity.VideoInfo videoInfo);
    }

    interface FollowCallback extends ChatRoomCallback {

        void onFollowResult(EmptyEntity entity);
    }

    interface DanmakuCallback extends ChatRoomCallback {

        void onDanmakuResult(EmptyEntity entity);
    }

    interface CollectCallback extends ChatRoomCallback {

        void onCollectResult(EmptyEntity entity);
    }

    interface RecommendCallback extends ChatRoomCallback {

        void onRecommendLoaded(PlayerRecommendEntity recommendEntity);
    }

    interface VideoRecommendCallback extends ChatRoomCallback {

        void onVideoRecommendLoaded(PlayerVideoEntity.VideoRecommendInfo videoRecommendInfo);
    }

    interface RefreshCallback extends ChatRoomCallback {

        void onRefreshLoaded(RefreshEntity.Data data);
    }

}
