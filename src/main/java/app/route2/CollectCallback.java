package app.route2;

import com.rallerel.oversea.play_api.CollectCheckNewEntity;

/**
 * 模块外收藏过程回调接口
 */
public interface CollectCallback {

    /**
     * 取消收藏成功
     */
    void removeSuccess();

    /**
     * 收藏失败
     */
    void collectFail();

    /**
     * 收藏成功
     */
    void collectSuccess();

    /**
     * 收藏状态
     * @param status 收藏状态
     */
    void onCollectStatus(int status);

    /**
     * 开始 收藏/取消收藏
     */
    void onCollectStart();

    /**
     * 收藏/取消收藏 操作完毕
     */
    void onCollectCancel();

    /**
     * 是否收藏
     */
    void isCollect(CollectCheckNewEntity checkNewEntity, boolean success);
}
