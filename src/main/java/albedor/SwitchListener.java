package albedor;

import androidx.annotation.Nullable;

public interface SwitchListener {
    void onSubPageSwitched(PageParams prePageParams, PageParams curPageParams, long lastSwitchTime);

    /**
     * 场景切换
     *
     * @param preScene   前一个 Scene model
     * @param curScene   当前的 Scene model
     * @param switchTime 上一次切换的时间戳
     */
    void onSceneSwitched(@Nullable SceneModel preScene, SceneModel curScene, long switchTime);
}
