/*
 * Lets the members screen receive the results of its network requests. There is one method per
 * kind of response, plus onFailure for failed requests, which names the request id and URL.
 */
package com.cyvenor.ui.fantuan.grade;

import com.cyvenor.ui.fantuan.entity.EmptyEntity;
import com.cyvenor.ui.fantuan.entity.FansContributionEntity;
import com.cyvenor.ui.fantuan.entity.FansInfoEntity;
import com.cyvenor.ui.fantuan.entity.FansIsMemberEntity;
import com.cyvenor.ui.fantuan.entity.ManagerOrCreativeEntity;
import com.cyvenor.ui.fantuan.entity.PeriodListEntity;

/**
 * 获取成员列表接口回调
 */

public interface FantuanMembersCallback {

    /**
     * dataIsNull flags a response that arrived without usable data, so the receiver can show an
     * empty state instead of reading the entity.
     */
    void onFantuanLeaderMembers(ManagerOrCreativeEntity managerEntity, boolean dataIsNull);
    void onCreativeMembers(ManagerOrCreativeEntity creativeEntity, boolean dataIsNull);
    /**
     * requestId tells the receiver which fans-info request this answer belongs to when several are
     * in flight.
     */
    void onFansInfo(FansInfoEntity entity, boolean success, int requestId);
    void onContributionMembers(FansContributionEntity entity, boolean success);
    /**
     * Carries the response code next to the entity, so the receiver can branch on the code itself.
     */
    void onIsMember(int code, FansIsMemberEntity entity);

    // 周期数据
    void onPeriodList(PeriodListEntity entity);

    // 处理申请结果
    void onApplyResult(int code, EmptyEntity entity);

    /**
     * Reports which request failed by its id and the URL that was called.
     */
    void onFailure(int requestId, String url);
}
