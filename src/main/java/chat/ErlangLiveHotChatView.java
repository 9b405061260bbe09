package chat;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveBarrageResultEntity;

import app.presenter.BaseView;

/**
 * The live room's chat input as its hot chat presenter sees it: told how a sent message fared
 * and asked to offer a top-up when the balance is short.
 */
public interface ErlangLiveHotChatView extends BaseView {

    /**
     * A message was sent (yelling: as a paid yelling message); success says whether the server
     * answered with a result, which is then in result.
     */
    void callbackSendMsg(boolean yelling, boolean success, ErlangLiveBarrageResultEntity result);

    /**
     * The balance of the given coin type is too low to send.
     */
    void showBalanceDialog(int coinType);
}
