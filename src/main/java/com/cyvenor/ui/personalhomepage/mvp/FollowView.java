/*
 * Screen callbacks for FollowPresenter: a success and a failure method for each of the fans,
 * follows and fantuan lists, plus success and failure methods for follow changes. The
 * follow-change methods get back the id, position and isAdd that the request was made with.
 */
package com.cyvenor.ui.personalhomepage.mvp;

import com.cyvenor.ui.personalhomepage.entity.FansFollowEntity;
import com.cyvenor.ui.personalhomepage.entity.FantuanItemEntity;

public interface FollowView {

    /*-------------------------------- NetWork action --------------------------------*/

    void onFansSuccess(FansFollowEntity response, boolean isRefresh);

    /**
     * errCode is 0 with a null msg when the response body was null. Otherwise it is the request's
     * errorCode with an empty msg.
     */
    void onFansFailure(int errCode, String msg, boolean isRefresh);

    void onFollowSuccess(FansFollowEntity response, boolean isRefresh);

    void onFollowFailure(int errCode, String msg, boolean isRefresh);

    void onFantuanSuccess(FantuanItemEntity response, boolean isRefresh);

    void onFantuanFailure(int errCode, String msg, boolean isRefresh);

    void onAddOrRemoveFollowSuccess(String artistId, int position ,boolean isAdd);

    void onAddOrRemoveFollowFailure(String artistId, int position ,boolean isAdd);

    void onAddOrRemoveFantuanFailure(String fantuanId, int position ,boolean isAdd);

    void onAddOrRemoveFantuanSuccess(String fantuanId, int position ,boolean isAdd);

}
