/*
 * Presents the followed-fantuan card: loadFantuanList forwards isRefresh to FantuanFollowModel,
 * whose CreditsCardHandler is bound to this presenter, and a what code 11 reply carrying a
 * FantuanFollowEntity updates the view's list.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import android.content.Context;

import com.cyvenor.personalcenter.main.me.bean.FantuanFollowEntity;
import com.cyvenor.personalcenter.main.me.handler.CreditsCardHandler;
import com.cyvenor.personalcenter.main.me.handler.MeMessage;
import com.cyvenor.personalcenter.main.me.model.FantuanFollowModel;
import com.cyvenor.personalcenter.main.me.view.MyFantuanCardView;

public class FantuanCardPresenter extends BasePresenter<MyFantuanCardView> {
    private final FantuanFollowModel model;

    public FantuanCardPresenter(Context context, MyFantuanCardView view) {
        super(context, view);
        model = new FantuanFollowModel(new CreditsCardHandler(this));
    }

    public void loadFantuanList(boolean isRefresh) {
        model.loadFantuanList(isRefresh);
    }

    @Override
    public void handlerMessage(int what, MeMessage message) {
        if (what == 11) {
            if (message.obj instanceof FantuanFollowEntity) {
                FantuanFollowEntity followEntity = (FantuanFollowEntity) message.obj;
                // An arg1 equal to 1 becomes true in the view call and any other value false; a
                // null or differently typed obj has already been skipped by instanceof, and no
                // other what code does anything.
                view.updateMyFantuanList(followEntity, message.arg1 == 1);
            }
        }
    }
}
