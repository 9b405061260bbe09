/*
 * View callback reporting a barrage send result: system origin, success flag and result entity.
 */
package app.livechat;

import app.presenter.BaseView;

import com.rallerel.oversea.live.scene.bean.LiveBarrageResultEntity;

public interface BarrageResultCallback extends BaseView {

    void onBarrageResult(boolean fromSys, boolean success, LiveBarrageResultEntity item);
}
