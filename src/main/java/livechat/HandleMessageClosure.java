package livechat;

import android.os.Message;

import com.rallerel.oversea.live.scene.detail.mvp.LiveHotChatPresenter;

import app.aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HandleMessageClosure extends JoinPointInvoker {
    public HandleMessageClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args){
        // state must hold the presenter, the Message and the JoinPoint in that order, or these
        // casts throw.
        LiveHotChatPresenter.handleChatMessage((LiveHotChatPresenter)state[0],
                (Message)state[1], (JoinPoint)state[2]);
        return null;
    }
}
