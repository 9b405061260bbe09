/*
 * Drives a credits card view and routes model results and its own delayed UI actions through one
 * `MainMeHandler`, which calls back into `handlerMessage`. `getData` asks `CreditsCardModel` to
 * request data, and `handlerMessage` treats codes 13 and 14 as the balance and goods results. An
 * invalid payload for either calls `view.failed` with 1 or 2. The jump and restore methods post
 * codes 15 to 17 with delays of 300 or 500 ms, so the view acts only after that pause.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;

import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.main.me.handler.MainMeHandler;
import com.cyvenor.personalcenter.main.me.handler.MainMeMessage;
import com.cyvenor.personalcenter.main.me.model.CreditsCardModel;
import com.cyvenor.personalcenter.main.me.model.CreditsGoodsEntity;
import com.cyvenor.personalcenter.main.me.model.CreditsQueryEntity;
import com.cyvenor.personalcenter.main.me.view.CreditsCardView;

public class CreditsCardPresenter extends BasePresenter<CreditsCardView> {

    private MainMeHandler handler;
    private CreditsCardModel model;

    public CreditsCardPresenter(@NonNull Context context, @NonNull CreditsCardView view) {
        super(context, view);
        // One handler, built around this presenter, is shared with the model, so network results
        // and delayed UI actions are handled in one place.
        handler = new MainMeHandler(this);
        model = new CreditsCardModel(handler);
    }

    @WithTryCatchRuntime
    public void getData() {
        model.requestData();
    }

    @WithTryCatchRuntime
    public void jumpToGoodDetailPage(final String pageUrl) {
        // The URL travels in a `MainMeMessage` and is opened 300 ms later by case 15. Calling this
        // twice queues two openings.
        handler.sendMessageDelayed(Message.obtain(handler, 15, MainMeMessage.create(pageUrl)), 300);
    }

    @WithTryCatchRuntime
    public void restoreGoodsPosition() {
        // Empty messages are used because the view already holds whatever it needs to restore.
        // Codes 16 and 17 both wait 500 ms.
        handler.sendEmptyMessageDelayed(16, 500);
    }

    @WithTryCatchRuntime
    public void restoreScroll() {
        handler.sendEmptyMessageDelayed(17, 500);
    }

    @Override
    @WithTryCatchRuntime
    public void handlerMessage(int what, MainMeMessage message) {
        switch (what) {
            case 13:
                // The `instanceof` test also rejects a null `data`. A missing message or a payload
                // of the wrong type reports failure code 1 for the balance.
                if (message != null && (message.data instanceof CreditsQueryEntity.DataBean)) {
                    CreditsQueryEntity.DataBean response = (CreditsQueryEntity.DataBean) message.data;
                    view.refreshCredits(response.balance);
                } else {
                    view.failed(1);
                }

                break;
            case 14:
                // The same check is made for goods, and failure code 2 lets the view tell the two
                // requests apart.
                if (message != null && (message.data instanceof CreditsGoodsEntity)) {
                    CreditsGoodsEntity response = (CreditsGoodsEntity) message.data;
                    view.refreshGoods(response);
                } else {
                    view.failed(2);
                }
                break;
            case 15:
                // A payload that is not a String is ignored without telling the view.
                if (message != null && (message.data instanceof String)) {
                    // Opens the web page route with the URL as the `url` extra, navigating from
                    // the presenter's context.
                    new RouterBuilder()
                            .withPath("/mgtv/WebActivity")
                            .withString("url", (String) message.data)
                            .build().navigateFrom(context);
                }

                break;
            case 16:
                view.executeRestoreGoodsPosition();

                break;
            case 17:
                view.executeRestoreScroll();

                break;
        }
    }

}
