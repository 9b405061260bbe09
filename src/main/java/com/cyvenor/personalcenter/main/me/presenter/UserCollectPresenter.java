/*
 * Presents the user's collects: loadCollects asks MeCollectModel, whose handler is bound to this
 * presenter, and handlerMessage passes what code 8 lists and code 9 update info to the view.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.CollectUpdateInfoEntity;
import com.cyvenor.personalcenter.main.me.handler.CreditsCardHandler;
import com.cyvenor.personalcenter.main.me.handler.MeMessage;
import com.cyvenor.personalcenter.main.me.model.MeCollectModel;
import com.cyvenor.personalcenter.main.me.view.UserCollectView;

import java.util.List;

/**
 * 用户收藏Presenter
 */

public class UserCollectPresenter extends BasePresenter<UserCollectView> {
    private final MeCollectModel model;

    public UserCollectPresenter(@NonNull Context context, @NonNull UserCollectView view) {
        super(context, view);
        model = new MeCollectModel(new CreditsCardHandler(this));
    }

    @Override
    public void handlerMessage(int what, @Nullable MeMessage message) {
        switch (what) {
            case 8:
                // A null message or a non-List obj is skipped; the list goes on as a raw List with
                // its element type unchecked.
                if (message != null && message.obj != null && (message.obj instanceof List)) {
                    view.updateCollects((List) message.obj);
                }
                break;
            case 9:
                if (message != null) {
                    // Any non-null message is forwarded: a null obj reaches the view as null,
                    // while an obj of another type makes the cast throw.
                    CollectUpdateInfoEntity updateInfo = (CollectUpdateInfoEntity) message.obj;
                    view.updateCollectInfo(updateInfo);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取用户收藏列表
     */
    public void loadCollects() {
        model.loadCollects();
    }
}
