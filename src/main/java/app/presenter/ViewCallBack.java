/*
 * Turns each result into a Message whose what is messageWhat and whose obj is the Result2. The
 * Message is sent through the referenced presenter's handler to reach onHandleMessage; nothing is
 * sent once the presenter is gone.
 */
package app.presenter;

import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ReferencedCallBack;

/**
 * 将请求结果作为消息发送给持有的 Presenter
 */
public abstract class ViewCallBack<Entity> extends ReferencedCallBack<Entity, BasePresenter> {

    public int messageWhat;

    public ViewCallBack(BasePresenter reference, int messageWhat) {
        super(reference);
        this.messageWhat = messageWhat;
    }

    @Override
    public void handleResult(@NonNull Result2<Entity> result) {
        BasePresenter reference = getReferent();
        if (reference == null) {
            return;
        }
        Message msg = reference.obtainMessage(messageWhat);
        msg.obj = result;
        reference.sendMessage(msg);
    }

    public final int getMessageWhat() {
        return messageWhat;
    }

}
