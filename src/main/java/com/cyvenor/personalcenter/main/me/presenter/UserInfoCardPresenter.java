/*
 * Presents the user info card: loadCheckIn asks CreditsUrlModel for credits data, and a what code
 * 7 reply carrying a CreditsUrlEntity with non-null data updates the view's check-in entry; other
 * codes and payloads are ignored.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import android.content.Context;

import com.cyvenor.personalcenter.main.me.handler.CreditsCardHandler;
import com.cyvenor.personalcenter.main.me.handler.MeMessage;
import com.cyvenor.personalcenter.main.me.model.CreditsUrlEntity;
import com.cyvenor.personalcenter.main.me.model.CreditsUrlModel;
import com.cyvenor.personalcenter.main.me.view.UserInfoCardView;

/**
 * 用户信息卡片Presenter
 */

public class UserInfoCardPresenter extends BasePresenter<UserInfoCardView> {
    private final CreditsUrlModel model;
    public UserInfoCardPresenter(Context context, UserInfoCardView view) {
        super(context, view);
        model = new CreditsUrlModel(new CreditsCardHandler(this));
    }

    public void loadCheckIn() {
        // 拉取积分相关的数据
        model.loadCreditsUrl();
    }

    @Override
    public void handlerMessage(int what, MeMessage message) {
        if (what == 7) {
            // instanceof also screens out a null obj, but message itself must be non-null here.
            if (message.obj instanceof CreditsUrlEntity) {
                CreditsUrlEntity entity = (CreditsUrlEntity) message.obj;
                if (entity.data != null) {
                    // 签到入口
                    view.updateCheckIn(entity.data);
                }
            }
        }
    }
}
