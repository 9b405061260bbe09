package app.dradebex;

import com.rallerel.oversea.me.data.DradeBexEntity;

/**
 * 个人中心小红点监听器
 */
public interface DradeBexListener {
    /**
     * 状态变更的回调
     *
     * @param reddotEntity 小红点实体类
     */
    void onReddotChanged(DradeBexEntity reddotEntity);
}
